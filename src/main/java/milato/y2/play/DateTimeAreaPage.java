/*
 * Holds one line of a date/time area: the device-side pattern text sent in a DateTimeUnitType, and
 * the matching Java patterns used to measure and paint a local preview. DateTimeArea calls
 * arrange, then alignment, then draw or generate. arrange sets the position and baseline that the
 * other methods read.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Date;

import milato.y2.Y2ResourceManager;
import milato.y2.common.AlignmentType;
import milato.y2.common.Y2Color;
import milato.y2.common.Y2Font;
import milato.y2.message.xml.unit.DateTimeUnitType;

public class DateTimeAreaPage {

	private final DateTimePattern[] patterns;
	private DateTimeUnitType unit;
	private Color fgColor;
	private Y2Font font;
	private int contentX;
	private int contentY;

	private int contentWidth;
	private int contentHeight;

	private int baseline;

	/**
	 * At least one pattern is required, since patterns[0] is read. The unit content joins the
	 * device patterns with spaces, so YYYY_MM_DD1 and HH_MM give "%Y-%m-%d %H:%M".
	 */
	DateTimeAreaPage(DateTimePattern... patterns) {
		this.patterns = patterns;

		this.unit = new DateTimeUnitType();
		this.unit.setContent(patterns[0].rfc2822);
		for (int i = 1; i < patterns.length; i++) {
			this.unit.setContent(this.unit.getContent() + " "+ patterns[i].rfc2822);
		}
		
		this.fgColor = Color.red;
		this.font = new Y2Font();
	}

	public DateTimeAreaPage fgColor(Color fgColor) {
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

	/**
	 * Fills and returns the same unit object created in the constructor, so repeated calls
	 * overwrite it rather than create new ones.
	 */
	public DateTimeUnitType generate(DateTimeArea area, Y2ResourceManager mgr) {

		unit.setContentX(this.contentX);
		unit.setContentY(this.contentY);

		unit.setFontName(this.font.getName());
		unit.setFontSize(this.font.getSize());
		unit.setFontSizeType(font.getSizeType().value);
		unit.setFontAttributes(this.font.getStyle().result());
		unit.setFontColor(Y2Color.toString(this.fgColor));

		return this.unit;
	}

	void draw(Graphics2D g2d, int drawX, int drawY) {
		g2d.setColor(getFgColor());
		g2d.setFont(getFont().jdkFont());

		// One Date is used for every pattern, so all parts of the line show the same instant.
		Date now = new Date();
		String text = patterns[0].format(now);
		for (int i = 1; i < patterns.length; i++) {
			text = text + " "+ patterns[i].format(now);
		}
		int x = drawX + this.contentX;
		int y = drawY + this.baseline;

		g2d.drawString(text, x, y);
	}

	void arrange(Rectangle rect) {
		// The scratch image only supplies a Graphics2D for font metrics; its size does not limit
		// the measured width.
		BufferedImage contentImage = new BufferedImage(300, 64, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(getFgColor());
		g2d.setFont(getFont().jdkFont());

		FontMetrics fm = g2d.getFontMetrics();

		Date now = new Date();
		String text = patterns[0].format(now);
		for (int i = 1; i < patterns.length; i++) {
			text = text + " "+ patterns[i].format(now);
		}
				
		this.contentWidth = fm.stringWidth(text);
		this.contentHeight = g2d.getFontMetrics().getHeight();

		this.contentX = 0;
		// contentY is the bottom of this line, stacked under the height already used, and baseline
		// lifts it by the leading and descent. For example, used height 16, line height 16,
		// leading 0 and descent 4 give contentY 32 and baseline 28.
		this.contentY = rect.height + this.contentHeight;

		this.baseline = this.contentY - fm.getLeading() - fm.getDescent();

		rect.width = Math.max(rect.width, this.contentWidth);
		rect.height += this.contentHeight;
		g2d.dispose();
	}

	/**
	 * Adds to the contentX that arrange reset to 0, so it must run once after each arrange; NEAR,
	 * or any other value, leaves contentX at 0. CENTER uses integer division: an area of 120 and
	 * content of 81 give an offset of 19.
	 */
	void alignment(AlignmentType horizontalAlignment, int areaWidth) {

		if (horizontalAlignment == AlignmentType.CENTER) {
			this.contentX += (areaWidth - this.contentWidth) / 2;
		} else if (horizontalAlignment == AlignmentType.FAR) {
			this.contentX = this.contentX + areaWidth - this.contentWidth;
		}
	}

}
