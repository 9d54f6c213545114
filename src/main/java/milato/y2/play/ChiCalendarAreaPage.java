/*
 * Describes one line of a calendar area: a mode string, a sample text, a colour and a font.
 * arrange measures the sample text with the font's metrics and places the line below the lines
 * already stacked in the shared rectangle. draw paints the sample text at the computed baseline.
 * generate copies mode, offsets, font and colour into one reused CalendarUnitType.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import milato.y2.Y2ResourceManager;
import milato.y2.common.Y2Color;
import milato.y2.common.Y2Font;
import milato.y2.message.xml.unit.CalendarUnitType;

public class ChiCalendarAreaPage {
	
	private final String mode;
	private final String sampleText;
	
	/**
	 * Created once and reused, so every generate call overwrites and returns the same object.
	 */
	private CalendarUnitType unit;
	
	private Color fgColor;
	private Y2Font font;
	
	private int contentX;
	private int contentY;
	
	private int contentWidth;
	private int contentHeight;
	private int baseline;
	

	/**
	 * Pages start red with a default Y2Font.
	 */
	ChiCalendarAreaPage(String mode, String sampleText) {
		this.mode = mode;
		this.sampleText = sampleText;

		this.unit = new CalendarUnitType();
		
		this.fgColor = Color.red;
		this.font = new Y2Font();
	}
	
	public ChiCalendarAreaPage fgColor(Color fgColor) {
		setFgColor(fgColor);
		return this;
	}
	
	public Color getFgColor() {
		return fgColor;
	}

	public void setFgColor(Color fgColor) {
		this.fgColor = fgColor;
	}

	public Y2Font getFont() {
		return font;
	}
	
	int getContentX() {
		return contentX;
	}

	void setContentX(int contentX) {
		this.contentX = contentX;
	}

	int getContentY() {
		return contentY;
	}

	void setContentY(int contentY) {
		this.contentY = contentY;
	}

	public CalendarUnitType generate(ChiCalendarArea area, Y2ResourceManager mgr) {
		
		unit.setMode(mode);
		
		unit.setContentX(contentX);
		unit.setContentY(contentY);

		unit.setFontName(font.getName());
		unit.setFontSize(font.getSize());
		unit.setFontSizeType(font.getSizeType().value);
		unit.setFontAttributes(font.getStyle().result());
		
		unit.setFontColor(Y2Color.toString(fgColor));
		
		return unit;
	}
	

	/**
	 * The y passed to drawString is a baseline, so this uses baseline rather than contentY, which
	 * marks the bottom of the line.
	 */
	void draw(Graphics2D g2d, int drawX, int drawY) {
		g2d.setColor(getFgColor());
		g2d.setFont(getFont().jdkFont());
		
		int x = drawX + contentX;
		int y = drawY + baseline;
		g2d.drawString(sampleText, x,y);
	}
	
	
	void arrange(Rectangle rect) {
		
		// The scratch image only supplies a Graphics2D for font metrics and is disposed at the
		// end.
		BufferedImage contentImage = new BufferedImage(300,64,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(getFgColor());
		g2d.setFont(getFont().jdkFont());
		
		FontMetrics fm = g2d.getFontMetrics();
		
		contentWidth = fm.stringWidth(sampleText);
		contentHeight =g2d.getFontMetrics().getHeight();
		
		contentX = 0;
		// contentY is this line's bottom edge: the height stacked so far plus its own height.
		contentY = rect.height + contentHeight;
		
		// Lifts the text from the bottom edge by leading and descent. For example, contentY 40,
		// leading 2 and descent 4 give a baseline of 34.
		baseline = contentY  - fm.getLeading() - fm.getDescent();  

		// Widens the shared rectangle to the widest line and grows its height so the next page
		// starts below this one.
		rect.width = Math.max(rect.width, contentWidth);
		rect.height += contentHeight;
		g2d.dispose();
	}

}
