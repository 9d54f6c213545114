/*
 * Makes an image page for a text area, backed by either a file path or an in-memory image with a
 * format name. It keeps its own stay time and animation speed, which the owning area may
 * overwrite. generate uploads the image through the resource manager and returns a single image
 * unit numbered after the units of earlier pages. draw loads the image if needed and scales it to
 * the area's size for preview.
 */
package milato.y2.play;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import milato.y2.Y2Exception;
import milato.y2.Y2ResourceManager;
import milato.y2.common.Y2ImageIO;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.unit.AbstractTextUnitType;
import milato.y2.message.xml.unit.ImageUnitType;

public class TextAreaImagePage implements TextArea.Page {
	private final TextArea area;
	private final String file;
	private final BufferedImage image;
	/**
	 * Set only with an in-memory image; null for file-backed pages.
	 */
	private final String imageFormat;
	
	private int stayTime;
	
	private int animationSpeed;
	
	TextAreaImagePage(TextArea area, String file) {
		this.area = area;
		this.file = file;
		this.image = null;
		this.imageFormat = null;
		this.stayTime = 5;
		this.animationSpeed = 8;
	}
	
	TextAreaImagePage(TextArea area, BufferedImage image, String imageFormat) {
		this.area = area;
		this.file = null;
		this.image = image;
		this.imageFormat = imageFormat;
		this.stayTime = 5;
		this.animationSpeed = 8;
	}
	
	public TextAreaImagePage stayTime(int stayTime) {
		setStayTime(stayTime);
		return this;
	}

	@Override
	public int getStayTime() {
		return stayTime;
	}

	@Override
	public void setStayTime(int stayTime) {
		// Negative values become 0; zero is kept, unlike the area's minimum of 1.
		this.stayTime = Math.max(0, stayTime);
	}
	
	public TextAreaImagePage animationSpeed(int animationSpeed) {
		setAnimationSpeed(animationSpeed);
		return this;
	}

	@Override
	public int getAnimationSpeed() {
		return animationSpeed;
	}

	@Override
	public void setAnimationSpeed(int animationSpeed) {
		// Clamped to 1..16, e.g. 0 becomes 1.
		this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
	}

	@Override
	public List<AbstractTextUnitType> generate(Y2ResourceManager mgr, int unitQty, boolean lastPage) throws Y2Exception {
		String remote = null;
		if ( image != null ) {
			try {
				byte[] binary = Y2ImageIO.write(image, imageFormat);
				remote = mgr.writeShare(binary, imageFormat, Y2HttpClient.FileType.BINARY);
			} catch (IOException e) {
				// Encoding failures are rethrown as Y2Exception carrying the manager's URL.
				throw new Y2Exception(mgr.getUrl(), e);
			}
		}
		else {
			remote = mgr.writeShare(file, Y2HttpClient.FileType.BINARY);
		}
		
		ImageUnitType unit = new ImageUnitType(unitQty+1, remote);
		unit.setStayTime(this.stayTime);
		unit.setStuntSpeed(this.animationSpeed);
		// The last page carries the area width here; every other page carries 0.
		unit.setLastPicMoveWidth(lastPage?area.getWidth():0);
		// A fixed-size one-element list; TextArea copies it into the panel with addAll.
		return Arrays.asList(new AbstractTextUnitType[] {unit});
	}

	@Override
	public void draw(Graphics2D g2d, int drawX, int drawY) {
		try {
			BufferedImage image = this.image;
			if ( image == null ) {
				// File-backed pages read the file on every draw call.
				image = ImageIO.read(new File(file));
			}
			// Scaled to the owning area's size; any exception from reading or scaling is caught
			// and nothing is drawn.
			image = Y2ImageIO.scale(image, area.getWidth(), area.getHeight());
			g2d.drawImage(image, drawX, drawY, null);
		}
		catch(Exception e) {
		}
	}
}
