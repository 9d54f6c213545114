/*
 * Builds a picture area whose pages each wrap one image, held either as a file path or as an
 * in-memory BufferedImage, plus a PicUnitType carrying that page's playback settings. The area
 * keeps default animation type, speed and stay time, copies them into each new page and pushes
 * later changes to every existing page. Preview drawing shows only the first page. generate
 * uploads every page's image through the resource manager and collects the pages' units into one
 * picture panel in insertion order.
 */
package milato.y2.play;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import milato.y2.Y2ResourceManager;
import milato.y2.common.Y2ImageIO;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.panel.PanelType;
import milato.y2.message.xml.panel.PicturePanelType;

public class PicArea extends Area {
	/**
	 * Accepted formats in uppercase. contains is case-sensitive, so callers must pass uppercase
	 * names to the image overload of addPage.
	 */
	private static final ArrayList<String> FILE_TYPES = new ArrayList<>();
	
	static {
		FILE_TYPES.add("GIF");
		FILE_TYPES.add("BMP");
		FILE_TYPES.add("PNG");
		FILE_TYPES.add("JPG");
		FILE_TYPES.add("JPEG");
	}
	
	/**
	 * Pages in the order they were added; a page's list index is also its unit order.
	 */
	private List<PicAreaPage> pages = new ArrayList<>();
	private int animationType = 52;
	private int animationSpeed =  8;
	private int stayTime = 5;

	public PicArea(int x, int y, int width, int height) {
		this(x, y, width, height, 100);
	}
	
	public PicArea(int x, int y, int width, int height, int transparency) {
		super(x, y, width, height, transparency);
	}
	
	/**
	 * Fluent form of the two setters; both values reach every existing page.
	 */
	public PicArea animation(int animationType, int animationSpeed) {
		setAnimationType(animationType);
		setAnimationSpeed(animationSpeed);
		return this;
	}

	public int getAnimationType() {
		return animationType;
	}

	public void setAnimationType(int animationType) {
		this.animationType = animationType;
		// Overwrites any per-page type set earlier, so area-level calls win over page-level ones.
		for (PicAreaPage page : pages) {
			page.setAnimationType(this.animationType);
		}
	}

	public int getAnimationSpeed() {
		return animationSpeed;
	}

	public void setAnimationSpeed(int animationSpeed) {
		// Clamped to 1..16, e.g. 0 becomes 1 and 20 becomes 16, before being copied to every page.
		this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
		for (PicAreaPage page : pages) {
			page.setAnimationSpeed(this.animationSpeed);
		}
	}
	
	public PicArea stayTime(int stayTime) {
		setStayTime(stayTime);
		return this;
	}
	
	public int getStayTime() {
		return stayTime;
	}

	public void setStayTime(int stayTime) {
		// Values below 1 become 1; every page is then reset to this time.
		this.stayTime = Math.max(stayTime, 1);
		for (PicAreaPage page : pages) {
			page.stayTime(this.stayTime);
		}
	}
	
	/**
	 * Adds a page backed by a file path; the type comes from the text after the last dot,
	 * uppercased, so "photo.jpeg" gives "JPEG" and "a." gives an empty, rejected type.
	 */
	public PicAreaPage addPage(String file) {
		int i = file.lastIndexOf(".");
		if ( i < 0 ) {
			throw new IllegalArgumentException("file name without file extension");
		}
		String fileType = file.substring(file.lastIndexOf(".")+1).toUpperCase();
		if (!FILE_TYPES.contains(fileType)){
			throw new IllegalArgumentException(fileType + " not supported");
		}
		// The order is the current page count, so the first page gets 0, the second 1.
		PicAreaPage page = new PicAreaPage(this, pages.size(), file, fileType);
		page.animation(animationType, animationSpeed).stayTime(stayTime);
		pages.add(page);
		return page;
	}
	
	/**
	 * Adds a page from an in-memory image; imageFormat is checked unchanged, so "png" is rejected
	 * while "PNG" is accepted.
	 */
	public PicAreaPage addPage(BufferedImage image, String imageFormat) {
		if (!FILE_TYPES.contains(imageFormat)){
			throw new IllegalArgumentException(imageFormat + " not supported");
		}
		PicAreaPage page = new PicAreaPage(this, pages.size(), image, imageFormat);
		page.animation(animationType, animationSpeed).stayTime(stayTime);
		pages.add(page);
		return page;
	}

	@Override
	public void draw(Graphics2D g2d, int x, int y) {
		if (pages.size() > 0) {
			// Only the first page stands in for the whole area in a preview.
			pages.get(0).draw(g2d, x, y);
		}
	}

	@Override
	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		PicturePanelType panel = new PicturePanelType();
		apply(panel);
		for (PicAreaPage page : pages) {
			String remote = null;
			// In-memory images are encoded in the page's format and the bytes uploaded; otherwise
			// the file at the path is uploaded.
			if ( page.image != null ) {
				byte[] binary = Y2ImageIO.write(page.image, page.fileType);
				remote = mgr.writeShare(binary, page.fileType, Y2HttpClient.FileType.BINARY);
				
			} else {
				remote = mgr.writeShare(page.file, Y2HttpClient.FileType.BINARY);
			}
			// The page's own unit object is updated in place with the upload result and then added
			// to the panel.
			page.unit.setFile(remote);
			panel.getUnits().add(page.unit);
		}
		return panel;
	}

}
