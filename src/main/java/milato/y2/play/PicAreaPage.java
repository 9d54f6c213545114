/*
 * Holds one page of a picture area: its image source, the owning area and a PicUnitType that
 * stores the page's animation type, speed, stay time, order and file type. Setters write directly
 * into the unit and getters read back from it, so the unit is the only copy of these settings. The
 * owning PicArea reads the package-private fields when generating and fills in the unit's file.
 */
package milato.y2.play;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import milato.y2.common.Y2ImageIO;
import milato.y2.message.xml.unit.PicUnitType;

/**
 * Page of picture area.
 * 
 */
public class PicAreaPage {
	final PicArea area;
	final String file;
	final String fileType;
	final BufferedImage image;
	final PicUnitType unit;
	
	/**
	 * File-backed page: image stays null, so drawing and upload both go through the path.
	 */
	PicAreaPage(PicArea area, int order, String file, String fileType) {
		this.area = area;
		this.file = file;
		this.image = null;
		this.fileType = fileType;
		this.unit = new PicUnitType();
		this.unit.setOrder(order);
		this.unit.setFileType(fileType);
	}
	
	/**
	 * Image-backed page: file stays null, so drawing and upload use the in-memory image.
	 */
	PicAreaPage(PicArea area, int order, BufferedImage image, String fileType) {
		this.area = area;
		this.file = null;
		this.image = image;
		this.fileType = fileType;
		this.unit = new PicUnitType();
		this.unit.setOrder(order);
		this.unit.setFileType(fileType);
	}
	
	public PicAreaPage animation(int animationType, int animationSpeed) {
		setAnimationType(animationType);
		setAnimationSpeed(animationSpeed);
		return this;
	}
	
	public int getAnimationType() {
		return unit.getStuntType();
	}

	public void setAnimationType(int animationType) {
		unit.setStuntType(animationType);
	}

	public int getAnimationSpeed() {
		return unit.getStuntSpeed();
	}

	public void setAnimationSpeed(int animationSpeed) {
		// Stored clamped to 1..16, matching the area's own clamp.
		unit.setStuntSpeed(Math.min(Math.max(animationSpeed, 1), 16));
	}

	public PicAreaPage stayTime(int time) {
		setStayTime(time);
		return this;
	}
	
	public int getStayTime() {
		return unit.getStayTime();
	}
	
	public void setStayTime(int stayTime) {
		// Stored as at least 1.
		unit.setStayTime(Math.max(stayTime, 1));
	}	
	
	void draw(Graphics2D g2d, int drawX, int drawY) {
		try {
			BufferedImage image = this.image;
			if ( image == null ) {
				// File pages are read from disk on every draw call.
				image = ImageIO.read(new File(file));
			}
			// Scaled to the owning area's size, then drawn at the given point; any failure is
			// printed and nothing is drawn.
			image = Y2ImageIO.scale(image, area.getWidth(), area.getHeight());
			g2d.drawImage(image, drawX, drawY, null);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

}
