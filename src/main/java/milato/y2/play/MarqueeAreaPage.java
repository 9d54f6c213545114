/*
 * Holds one text page of a marquee area: a TextUnitType created once with its order and content,
 * plus its colours, font, speed and alignment. generate copies the current settings into that same
 * unit object and returns it, so repeated calls update and return one shared instance. draw
 * renders the content as a single line for previews.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import milato.y2.Y2ResourceManager;
import milato.y2.common.AlignmentType;
import milato.y2.common.Y2Color;
import milato.y2.common.Y2Font;
import milato.y2.message.xml.unit.AbstractTextUnitType;
import milato.y2.message.xml.unit.TextUnitType;

public class MarqueeAreaPage {
	private final MarqueeArea area;
	private final TextUnitType unit;
	
	private Y2Font font;
	private Color bgColor;
	private Color fgColor;
	private int animationSpeed;

	private AlignmentType horizontalAlignment;
	
	MarqueeAreaPage(MarqueeArea area,int order,String content){	
		this.area=area;
		
		this.unit=new TextUnitType(order,content);

		this.font=new Y2Font();
		this.bgColor=Color.black;
		this.fgColor=Color.red;
		this.animationSpeed=8;
		this.horizontalAlignment=AlignmentType.NEAR;
	}
	
	public MarqueeAreaPage bgColor(Color bgColor){
		this.setBgColor(bgColor);
		return this;
	}
	
	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}
	
	public MarqueeAreaPage fgColor(Color fgColor){
		this.setFgColor(fgColor);
		return this;
	}

	public Color getFgColor() {
		return fgColor;
	}

	public void setFgColor(Color fgColor) {
		this.fgColor = fgColor;
	}
	
	public MarqueeAreaPage animationSpeed(int animationSpeed){
		this.setAnimationSpeed(animationSpeed);
		return this;
	}
	
	public int getAnimationSpeed() {
		return animationSpeed;
	}

	public void setAnimationSpeed(int animationSpeed) {
		// Clamps into 1..16, the same range the owning area applies.
		this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
	}
	
	public MarqueeAreaPage horizontalAlignment(AlignmentType horizontalAlignment){
		this.setHorizontalAlignment(horizontalAlignment);
		return this;
	}

	public AlignmentType getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(AlignmentType horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}
	
	public MarqueeAreaPage font(Y2Font font){
		this.setFont(font);
		return this;
	}
	
	public Y2Font getFont() {
		return font;
	}

	public void setFont(Y2Font font) {
		this.font = font;
	}
	
	public AbstractTextUnitType generate(Y2ResourceManager mgr){
		unit.setBgColor(Y2Color.toString(bgColor));
		unit.setFontColor(Y2Color.toString(fgColor));		
		
		unit.setFontName(font.getName());
		unit.setFontSize(font.getSize());
		unit.setFontAttributes(font.getStyle().result());
		unit.setFontSizeType(font.getSizeType().value);	
		
		unit.setStuntSpeed(this.animationSpeed);
		
		// CENTER gives Center, FAR gives Right, and any other value, NEAR included, gives Left.
		switch(horizontalAlignment){
		case CENTER:
			unit.setFontAlignment("Center");
			break;
		case FAR:
			unit.setFontAlignment("Right");
			break;
		default:   
			unit.setFontAlignment("Left");
			break;
		}
		
		return unit;
	}
	
	void draw(Graphics2D g2d,int drawX,int drawY){
		g2d.setColor(getFgColor());
		// The background colour only affects later clearRect calls; drawString paints no
		// background.
		g2d.setBackground(getBgColor());
		g2d.setFont(getFont().jdkFont());
		
		FontMetrics fm=g2d.getFontMetrics();
		// The y coordinate is the text baseline. Height minus descent minus leading equals the
		// ascent, so ascent 15, descent 4 and leading 1 give height 20 and a baseline at drawY+15,
		// which puts the top of the text at drawY.
		g2d.drawString(unit.getContent(), drawX, drawY+fm.getHeight()-fm.getDescent()-fm.getLeading());
	}
}
