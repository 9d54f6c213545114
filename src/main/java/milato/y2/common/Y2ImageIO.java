/*
 * Static helpers around javax.imageio that save an image as a PNG file, resize it, and encode it
 * to or decode it from byte arrays in memory.
 */
package milato.y2.common;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class Y2ImageIO {
	
	public static boolean savePNG(BufferedImage image, String filePath) {
		File outputfile = new File(filePath);
        try {
			ImageIO.write(image, "png", outputfile);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	
	public static BufferedImage scale(BufferedImage image, int targetWidth, int targetHeight) {
        Image newImage = image.getScaledInstance(targetWidth, targetHeight, Image.SCALE_DEFAULT);
        // The target is TYPE_INT_RGB, so any alpha channel in the source is lost in the scaled
        // copy.
        BufferedImage target = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_RGB);
        Graphics g = target.createGraphics();
        g.drawImage(newImage, 0, 0, null);
        g.dispose();
        return target;
    }
	
	public static byte[] write(BufferedImage image, String imageType)   
        throws IOException {  
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		ImageIO.write(image, imageType, baos);  
		baos.flush();  
		byte[] imageBytes = baos.toByteArray();  
		baos.close();
		return imageBytes;
    }  
  
	public static BufferedImage read(byte[] image)   
        throws IOException {
		ByteArrayInputStream in = new ByteArrayInputStream(image);
        try {  
        	// ImageIO.read returns null when no installed reader recognizes the bytes, so callers
        	// get null rather than an exception in that case.
        	return ImageIO.read(in);
        } finally {  
            in.close();  
        }
    }
}
