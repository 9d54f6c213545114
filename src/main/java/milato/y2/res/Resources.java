/*
 * Loads images bundled on the classpath, with paths resolved relative to this class's package; the
 * class only has static methods.
 */
package milato.y2.res;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 资源文件管理类，jar包中含有的资源，这里统一进行读取
 */
public final class Resources {
	
	private Resources(){}
	
	/**
	 * 获取时钟图片，编号限定在1到7之间
	 */
	public static BufferedImage clock(int no) throws IOException{
		// For example, clock(0) reads c01.jpg and clock(9) reads c07.jpg.
		no=Math.min(Math.max(no, 1),7);
		return ImageIO.read(Resources.class.getResource(String.format("clock/c%02d.jpg", no)));
	}
	
	/**
	 * 获取边框图片，编号限定在1到17之间
	 */
	public static BufferedImage border(int no) throws IOException{
		no=Math.min(Math.max(no, 1),17);
		// The %02d pattern pads to two digits, so border(3) reads border/b03.bmp and border(20)
		// reads b17.bmp.
		return ImageIO.read(Resources.class.getResource(String.format("border/b%02d.bmp", no)));
	}

}
