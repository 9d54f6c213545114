/*
 * Holds a border image and its animation settings and turns them into a single border unit. The
 * border's thickness is the image height, and its texture width is the image width. generate
 * uploads the image as PNG through the resource manager and fills the unit created in the
 * constructor. Repeated calls therefore change and return that same unit object. Defaults are
 * duration 30, clockwise animation, speed 8 and blink grade 4.
 */
package milato.y2.play;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import milato.y2.Y2ResourceManager;
import milato.y2.common.Y2ImageIO;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.unit.BorderUnitType;

public class AreaBorderStyle {
	public enum AnimationType{
		FREEZE,CW,CCW
	}
	
	private int duration;
	private BufferedImage borderImage;	
	private BufferedImage textureImage;
	private AnimationType animationType;
	/* 1-16 */
	private int animationSpeed;
	/* 0-8 */
	private int blinkGrade;
	private BorderUnitType unit;
	
	AreaBorderStyle(int order,BufferedImage borderImage) {
		this.unit=new BorderUnitType();
		unit.setOrder(order);
		
		this.borderImage=borderImage;
		// The texture starts as the border image itself.
		this.textureImage=borderImage;
		
		duration=30;
		animationType=AnimationType.CW;
		animationSpeed=8;
		blinkGrade=4;
	}	
	
	public int getBorderWidth() {
		return this.borderImage.getHeight();
	}
	
	public int getTextureWidth() {
		return this.textureImage.getWidth();
	}
	
	public AreaBorderStyle duration(int duration) {
		setDuration(duration);
		return this;
	}
	
	public int getDuration() {
		return duration;
	}
	
	public void setDuration(int duration) {
		this.duration=duration;
	}
	
	public AreaBorderStyle animation(AnimationType st,int speed) {
		setAnimationType(st);
		setAnimationSpeed(speed);
		return this;
	}
	
	public AreaBorderStyle animationType(AnimationType st) {
		setAnimationType(st);
		return this;
	}
	
	public AnimationType getAnimationType() {
		return this.animationType;
	}
	
	public void setAnimationType(AnimationType animationType) {
		this.animationType=animationType;
	}
	
	public AreaBorderStyle animationSpeed(int animationSpeed) {
		setAnimationSpeed(animationSpeed);
		return this;
	}
	
	public int getAnimationSpeed() {
		return this.animationSpeed;
	}
	
	public void setAnimationSpeed(int animationSpeed) {
		// Clamps to 1..16.
		this.animationSpeed=Math.min(Math.max(1, animationSpeed), 16);
	}
	
	public AreaBorderStyle blinkGrade(int blinkGrade) {
		setBlinkGrade(blinkGrade);
		return this;
	}
	
	public int getBlinkGrade() {
		return blinkGrade;
	}
	
	public void setBlinkGrade(int blinkGrade) {
		// Clamps to 0..8.
		this.blinkGrade=Math.max(Math.min(blinkGrade, 8),0);
	}

	public void draw(Graphics2D g2d, int x, int y,int w,int h) {
		// A stroke is centred on its path, so the rectangle is offset by half the width and shrunk
		// by the full width to keep the stroke inside w x h. For width 8 on 100x50, the rectangle
		// is drawn at (4,4) with size 92x42.
		int bw1=getBorderWidth()/2;
		
		g2d.setColor(Color.lightGray);
		g2d.setStroke(new BasicStroke(getBorderWidth()));
		g2d.drawRect(x+bw1, y+bw1, w-this.getBorderWidth(), h-this.getBorderWidth());
		return;		
	}
	
	public BorderUnitType generate(Y2ResourceManager mgr) throws Exception {
		String file1=mgr.writeShare(Y2ImageIO.write(borderImage,"png"), "png", Y2HttpClient.FileType.BINARY);
		// Only one file is uploaded; the second file reference is sent empty.
		String file2="";
		
		this.unit.setDuration(duration);
		this.unit.setFile1(file1);
		this.unit.setFile2(file2);
		this.unit.setStuntSpeed(animationSpeed);
		this.unit.setBorderWidth(borderImage.getHeight());
		this.unit.setTextureWidth(borderImage.getWidth());
		this.unit.setFlickerGrade(blinkGrade);		
		// Maps each animation type to its stunt code. A null animation type makes this switch
		// throw NullPointerException.
		switch(animationType) {
			case FREEZE: this.unit.setStuntType(62);break;
			case CW: this.unit.setStuntType(63);break;
			case CCW: this.unit.setStuntType(64);break;
			default: this.unit.setStuntType(62);break;
		}
		
		return this.unit;
	}
}
