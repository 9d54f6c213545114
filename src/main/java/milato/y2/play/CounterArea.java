/*
 * Shows a counter that counts down to, or up from, a target date and time, rendered from a display
 * pattern string. arrange measures the pattern with the current font to set contentX by horizontal
 * alignment and contentY as the text baseline. draw paints the pattern text as written, and
 * generate writes target, colours, font, offsets and pattern into a CountPanelType. Both generate
 * and preview run arrange first, so the stored offsets match the current settings.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import milato.y2.Y2ResourceManager;
import milato.y2.common.AlignmentType;
import milato.y2.common.Y2Color;
import milato.y2.common.Y2Font;
import milato.y2.message.xml.panel.CountPanelType;
import milato.y2.message.xml.panel.PanelType;

/**
 * 表示一个计数器控件的类。
 */
public class CounterArea extends Area {
	/**
	 * NEAR is the default here, and arrange then leaves contentX at 0.
	 */
	private AlignmentType horizontalAlignment = AlignmentType.NEAR;
	
	/**
	 * Fixed at construction. generate sends it as target type "end" when true and "start" when
	 * false.
	 */
	private final boolean countDown;
	private int duration;
	private Color fgColor;
	private Color bgColor;
	/**
	 * targetTime(...) resets this to an empty string, while targetDateTime(...) fills it.
	 */
	private String targetDate;
	private String targetTime;

	private Y2Font font;
	private String displayPattern;

	private int contentX;
	private int contentY;


	public CounterArea(int x, int y, int width, int height, boolean countDown) {
		this(x,y,width,height,countDown,100);
	}
	
	
	/**
	 * 
	 * 初始化CounterArea类的新实例。
	 * @param x 窗口左上角X坐标。
	 * @param y 窗口左上角Y坐标。
	 * @param width 窗口宽度。
	 * @param height 窗口高度。
	 * 
	 */
	public CounterArea(int x, int y, int width, int height,boolean countDown, int transparency) {
		super(x,y,width,height, transparency);
		this.countDown=countDown;
		this.duration = 5;
		this.fgColor = Color.white;
		this.bgColor = Color.black;
		this.targetDate = "";
		this.targetTime = "12:00:00";

		this.font = new Y2Font();
		this.displayPattern = "dd天hh时mm分ss秒";
	}
	
	public CounterArea horizontalAlignment(AlignmentType horizontalAlignment) {
		setHorizontalAlignment(horizontalAlignment);
		return this;
	}
	public AlignmentType getHorizontalAlignment() {
		return horizontalAlignment;
	}


	public void setHorizontalAlignment(AlignmentType horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}


	public CounterArea duration(int duration) {
		setDuration(duration);
		return this;
	}
	
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public CounterArea fgColor(Color fgColor) {
		setFgColor(fgColor);
		return this;
	}
	
	public Color getFgColor() {
		return fgColor;
	}

	public void setFgColor(Color fgColor) {
		this.fgColor = fgColor;
	}

	public CounterArea bgColor(Color bgColor) {
		setBgColor(bgColor);
		return this;
	}
	
	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	public Y2Font getFont() {
		return font;
	}

	public void setFont(Y2Font font) {
		this.font = font;
	}


	/**
	 * Zero-pads each field to two digits, so 9, 5, 0 become "09:05:00". Values are not
	 * range-checked, and one above 99 prints with more digits.
	 */
	public CounterArea targetTime(int h24, int min, int sec) {
		targetDate="";
		targetTime=String.format("%02d:%02d:%02d", h24,min,sec);
		return this;
	}

	public CounterArea targetDateTime(int y, int m, int d, int h24, int min, int sec) {
		// The year is padded to four digits and month and day to two, so month 3 and day 8 become
		// "-03-08".
		targetDate= String.format("%04d-%02d-%02d", y,m, d);
		targetTime= String.format("%02d:%02d:%02d",h24, min, sec);
		return this;
	}
	public CounterArea displayPattern(String displayPattern) {
		setDisplayPattern(displayPattern);
		return this;
	}
	
	public String getDisplayPattern() {
		return displayPattern;
	}

	public void setDisplayPattern(String displayPattern) {
		this.displayPattern = displayPattern;
	}

	/*
	 * (non-Javadoc)
	 * @see milato.y2.play.Area#draw(java.awt.Graphics2D, int, int)
	 */
	@Override
	public void draw(Graphics2D g2d, int x, int y) {
		// arrange sets contentX; contentY is then recomputed from this g2d's metrics, which can
		// differ from the scratch image's.
		arrange();
		g2d.setColor(this.getFgColor());
		g2d.setFont(this.getFont().jdkFont());
		FontMetrics fm = g2d.getFontMetrics();
		// The baseline sits at line height minus leading and descent. With height 19, leading 1
		// and descent 4, it is 14.
		contentY = fm.getHeight() - fm.getLeading() - fm.getDescent(); 
		g2d.drawString(this.displayPattern,  x+contentX, y+contentY);
	}

	/* (non-Javadoc)
	 * @see milato.y2.play.Area#preview()
	 */
	@Override
	public BufferedImage preview() {
		System.out.println("preview");
		arrange();
		return super.preview();
	}
	
	@Override
	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		// Layout runs first so the contentX and contentY sent reflect the current font, pattern,
		// alignment and width.
		arrange();
		CountPanelType content = new CountPanelType();
		apply(content);
		content.setDuration(this.duration);
		content.setBgColor(Y2Color.toString(this.bgColor));
		content.setTargetType(countDown?"end":"start");
		content.setTargetDate(this.targetDate);
		content.setTargetTime(this.targetTime);
		
		content.setFontColor(Y2Color.toString(this.fgColor));
		content.setFontName(font.getName());
		content.setFontSize(font.getSize());
		content.setFontAttributes(font.getStyle().result());
		content.setFontSizeType(font.getSizeType().value);
		
		content.setContentX(this.contentX);
		content.setContentY(this.contentY);
		
		content.setContent(this.displayPattern);

		content.setConvert("yes");
		
		return content;
	}
	
	private void arrange() {
		// The scratch image only provides font metrics and is disposed once the text width is
		// known.
		BufferedImage contentImage = new BufferedImage(300,64,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = contentImage.createGraphics();
		g2d.setColor(this.getFgColor());
		g2d.setFont(this.getFont().jdkFont());
		FontMetrics fm = g2d.getFontMetrics();
		
		this.contentX = 0;
		this.contentY = fm.getHeight() - fm.getLeading() - fm.getDescent(); 

		int contentWidth =fm.stringWidth(displayPattern);
		g2d.dispose();
		
		// CENTER splits the spare width, so a 200-wide area with 120-wide text gives 40, and FAR
		// gives 80. Text wider than the area makes contentX negative.
		if(horizontalAlignment==AlignmentType.CENTER) {
			this.contentX=(getWidth()-contentWidth)/2;
		}else if (horizontalAlignment==AlignmentType.FAR) {
			this.contentX=getWidth()-contentWidth;
		}
		System.out.println(String.format("%s(%x),%s,%s", contentX,getX(),contentY,getWidth()));
	}

	
}
