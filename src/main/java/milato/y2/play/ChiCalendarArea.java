/*
 * Collects the calendar pages shown in one area, at most one each for heavenly stem, lunar
 * calendar and solar term. Pages sit in a list in the order they were switched on, and that order
 * sets both the drawing order and the order of units in the generated panel. Before generating,
 * previewing or drawing, arrange stacks the pages from the top so each one's position reflects its
 * current font.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import milato.y2.Y2ResourceManager;
import milato.y2.common.Y2Color;
import milato.y2.message.xml.panel.CalendarPanelType;
import milato.y2.message.xml.panel.PanelType;

public class ChiCalendarArea extends Area {
	
	private Color bgColor;
	/**
	 * Holds the visible pages in the order they were enabled; the three fields below point into
	 * this list, and a null field means that page is not in it.
	 */
	private List<ChiCalendarAreaPage> pages;
	
	private ChiCalendarAreaPage heavenlyStem;
	private ChiCalendarAreaPage lunarCalendar;
	private ChiCalendarAreaPage solarTerm;
	
	public ChiCalendarArea(int x, int y) {
		this(x,y,0,0, 100);
	}

	public ChiCalendarArea(int x, int y, int width, int height) {
		this(x,y, width, height,100);
	}

	public ChiCalendarArea(int x, int y, int width, int height, int transparency) {
		super(x, y, width, height, transparency);
		pages = new ArrayList<>();
		bgColor = Color.black;
	}
	
	public ChiCalendarArea bgColor(Color bgColor) {
		setBgColor(bgColor);
		return this;
	}
	
	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * Calling with true several times keeps the single page already created, and calling with
	 * false removes it and returns null. The returned page lets the caller set its colour or font.
	 */
	public ChiCalendarAreaPage showHeavenlyStem(boolean show) {
		if(show) {
			if(heavenlyStem==null) {
				heavenlyStem=new ChiCalendarAreaPage("heavenlystem","天干地支");
				pages.add(heavenlyStem);
			}
		}else {
			if(heavenlyStem!=null) {
				pages.remove(heavenlyStem);
				heavenlyStem=null;
			}
		}
		
		return heavenlyStem;
	}
	
	public ChiCalendarAreaPage showLunarCalendar(boolean show) {
		if(show) {
			if(lunarCalendar==null) {
				lunarCalendar=new ChiCalendarAreaPage("lunarcalendar","九月廿一");
				pages.add(lunarCalendar);
			}
		}else {
			if(lunarCalendar!=null) {
				pages.remove(lunarCalendar);
				lunarCalendar=null;
			}
		}
		
		return lunarCalendar;
	}
	
	public ChiCalendarAreaPage showSolarTerm(boolean show) {
		if(show) {
			if(solarTerm==null) {
				solarTerm=new ChiCalendarAreaPage("solarterms","春分");
				pages.add(solarTerm);
			}
		}else {
			if(solarTerm!=null) {
				pages.remove(solarTerm);
				solarTerm=null;
			}
		}
		
		return solarTerm;
	}
		
	/**
	 * Clears the three references as well as the list, so a later show call builds a fresh page
	 * instead of reusing one that is no longer listed.
	 */
	public void clear() {
		pages.clear();
		heavenlyStem=null;
		lunarCalendar=null;
		solarTerm=null;
	}
	
	@Override
	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		// Runs layout first so the offsets copied into each unit match the pages' current fonts.
		arrange();
		
		CalendarPanelType content = new CalendarPanelType();
		apply(content );
		content.setBgColor(Y2Color.toString(this.bgColor));
		
		for (ChiCalendarAreaPage p : pages) {
			content.getUnits().add(p.generate(this,mgr));
		}
		
		return content;
	}

	/*
	 * (non-Javadoc)
	 * @see milato.y2.play.Area#preview()
	 */
	@Override
	public BufferedImage preview() {
		arrange();
		return super.preview();
	}
	
	@Override
	public void draw(Graphics2D g2d, int drawX, int drawY) {
		arrange();
		for (ChiCalendarAreaPage p : pages) {
			p.draw(g2d, drawX, drawY);
		}
	}

	// stacks the pages vertically, one line per page
	private void arrange() {
		Rectangle rect = new Rectangle(0,0,getWidth(),0);
		for (ChiCalendarAreaPage p : pages) {
			p.arrange(rect);
		}
	}

}
