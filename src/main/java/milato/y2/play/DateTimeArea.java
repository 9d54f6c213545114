/*
 * Lays out a vertical stack of date/time lines, one per page, and produces the panel that carries
 * them. generate, preview and draw each run arrange first. arrange measures every page with the
 * current time, stacks the pages top to bottom, resizes the area to fit when auto-sizing, and then
 * shifts each line for the horizontal alignment.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import milato.y2.Y2ResourceManager;
import milato.y2.common.AlignmentType;
import milato.y2.common.Y2Color;
import milato.y2.message.xml.panel.PanelType;
import milato.y2.message.xml.panel.TimePanelType;

public class DateTimeArea extends Area {
	//
	// date, date time, time
	// area is vertical.
	//
	private Color bgColor;

	private AlignmentType horizontalAlignment;

	private List<DateTimeAreaPage> pages = new ArrayList<DateTimeAreaPage>();
	private boolean autoSize;

	/**
	 * Chains to the full constructor, which sets autoSize to false, so autoSize must be set to
	 * true after that call; the area starts at zero size and takes its size from arrange.
	 */
	public DateTimeArea(int x, int y) {
		this(x, y, 0, 0, 100);
		this.autoSize = true;
		this.bgColor = Color.black;
	}

	public DateTimeArea(int x, int y, int width, int height) {
		this(x, y, width, height, 100);
	}

	public DateTimeArea(int x, int y, int width, int height, int transparency) {
		super(x, y, width, height, transparency);
		horizontalAlignment = AlignmentType.NEAR;
		autoSize = false;
		this.bgColor = Color.black;
	}

	public DateTimeArea bgColor(Color bgColor) {
		setBgColor(bgColor);
		return this;
	}

	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	public DateTimeArea horizontalAlignment(AlignmentType horizontalAlignment) {
		setHorizontalAlignment(horizontalAlignment);
		return this;
	}

	public AlignmentType getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(AlignmentType horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	/**
	 * Each call adds one line below the lines already added; the patterns given in one call share
	 * a line, separated by spaces.
	 */
	public DateTimeAreaPage addUnits(DateTimePattern... formats) {
		DateTimeAreaPage page = new DateTimeAreaPage(formats);
		pages.add(page);
		return page;
	}

	public void clear() {
		pages.clear();
	}

	@Override
	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		arrange();

		TimePanelType panel = new TimePanelType();
		apply(panel);
		panel.setBgColor(Y2Color.toString(this.bgColor));

		for (DateTimeAreaPage page : pages) {
			panel.getUnits().add(page.generate(this, mgr));
		}

		return panel;
	}

	@Override
	public BufferedImage preview() {
		arrange();
		return super.preview();
	}

	@Override
	public void draw(Graphics2D g2d, int drawX, int drawY) {

		arrange();

		for (DateTimeAreaPage page : pages) {
			page.draw(g2d, drawX, drawY);
		}
	}

	private void arrange() {
		int areaWidth = autoSize ? 0 : getWidth();
		Rectangle rect = new Rectangle(0, 0, areaWidth, 0);

		for (DateTimeAreaPage page : pages) {
			page.arrange(rect);
		}

		if (autoSize) {
			areaWidth = rect.width;
			resize(rect.width, rect.height, false);
		}

		// arrange alignment;
		for (DateTimeAreaPage page : pages) {
			page.alignment(horizontalAlignment, areaWidth);
		}

	}
}
