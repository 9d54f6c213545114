/*
 * Builds a text area from an ordered list of pages, which may hold text or images, all placed into
 * one text panel. The area keeps an animation type for the panel and a speed and stay time that it
 * copies into text pages when they are added and into all pages when changed later. generate asks
 * each page in turn for its units, passing the count of units produced so far and whether the page
 * is last, so unit numbering stays continuous across pages.
 */
package milato.y2.play;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import milato.y2.Y2Exception;
import milato.y2.Y2ResourceManager;
import milato.y2.message.xml.panel.PanelType;
import milato.y2.message.xml.panel.TextPanelType;
import milato.y2.message.xml.unit.AbstractTextUnitType;

/**
 * Text area is composed of panel and pages.
 * Text area only supports single TextPanelType.
 */
public class TextArea extends Area {
	/**
	 * Contract for one page; generate may return several units, and textUnitOrder is the number of
	 * units already produced by earlier pages.
	 */
	public static interface Page {
		public int getStayTime();
		public void setStayTime(int stayTime);
		
		public int getAnimationSpeed();
		public void setAnimationSpeed(int animationSpeed);
		
		public List<AbstractTextUnitType> generate(Y2ResourceManager mgr, int textUnitOrder, boolean lastPage) throws Y2Exception ;
		public void draw(Graphics2D g2d, int drawX, int drawY);
	}
	
	/**
	 * Applied only at panel level in generate; it is never copied into pages.
	 */
	private int animationType;
	private int animationSpeed;
	private int stayTime;
	private final List<Page> pages = new ArrayList<>();
	
	public TextArea(int x, int y, int width, int height) {
		this(x, y, width, height, 100);
	}
	
	public TextArea(int x, int y, int width, int height, int transparency) {
		super(x, y, width, height, transparency);
		this.animationType = 52;
		this.animationSpeed = 8;
		this.stayTime = 5;
	}
	
	public TextArea animationType(int animationType) {
		setAnimationType(animationType);
		return this;
	}
	
	public int getAnimationType() {
		return animationType;
	}

	public void setAnimationType(int animationType) {
		this.animationType = animationType;
	}
	
	public int getAnimationSpeed() {
		return animationSpeed;
	}
	
	public void setAnimationSpeed(int animationSpeed) {
		// Clamped to 1..16 and then copied to every page.
		this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
		for (Page p : pages) {
			p.setAnimationSpeed(this.animationSpeed);
		}
	}
	
	/**
	 * Set stay time of the area and all of its pages.
	 * @param stayTime time amount, at least 1.
	 */
	public TextArea stayTime(int stayTime) {
		setStayTime(stayTime);
		return this;
	}
	
	public int getStayTime() {
		return stayTime;
	}
	
	public void setStayTime(int stayTime) {
		// At least 1, then copied to every page, replacing any per-page value.
		this.stayTime = Math.max(1, stayTime);
		for (Page p : pages) {
			p.setStayTime(this.stayTime);
		}
	}
	
	public TextAreaTextPage addTextSection(String content) {
		TextAreaTextPage p = new TextAreaTextPage(this, content);
		// Text pages start with the area's current speed and stay time.
		p.setAnimationSpeed(this.animationSpeed);
		p.setStayTime(this.stayTime);
		pages.add(p);
		return p;
	}
	
	public TextAreaImagePage addImageSection(String file) {
		// Image pages keep their own defaults until an area-level setter is called afterwards.
		TextAreaImagePage p = new TextAreaImagePage(this, file);
		pages.add(p);
		return p;
	}
	
	public TextAreaImagePage addImageSection(BufferedImage image, String imageFormat) {
		TextAreaImagePage p = new TextAreaImagePage(this, image, imageFormat);
		pages.add(p);
		return p;
	}
	
	public void clear() {
		// Removes every page; the area's settings are kept.
		pages.clear();
	}

	@Override
	public void draw(Graphics2D g2d, int x, int y) {
		if ( pages.size()>0 ) {
			// Only the first page is drawn in a preview.
			pages.get(0).draw(g2d, x, y);
		}
	}

	@Override
	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		TextPanelType panel = new TextPanelType("image");
		panel.setStuntType(animationType);
		apply(panel);
		
		int unitCount = 0;
		// Example: if page 0 returns 3 units, page 1 is called with 3, and an image page then
		// numbers its unit 4.
		for (int i=0, n=pages.size(); i < n; i++) {
			Page page = pages.get(i);
			// True only for the final index, so a single-page area passes true once.
			boolean lastPage = ( i == n -1 );
			List<AbstractTextUnitType> units = page.generate(mgr, unitCount, lastPage);
			panel.getUnits().addAll(units);
			unitCount += units.size();
		}
		return panel;
	}
}
