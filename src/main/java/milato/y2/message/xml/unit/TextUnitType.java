/*
 * Marquee text unit as a JAXB element under a text panel. Order and content are fixed by the
 * public constructor, the rest come from setters, and every field is written as an attribute.
 * fontSize and stuntSpeed are written as 0 when never set; null strings are left out.
 */
package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Marquee text with its colors, font and scroll speed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TextUnitType extends AbstractTextUnitType {

	@XmlAttribute
	private int order;

	@XmlAttribute
	private String content;

	@XmlAttribute
	private String bgColor;

	@XmlAttribute
	private String fontColor;

	@XmlAttribute
	private String fontName;

	@XmlAttribute
	private int fontSize;

	@XmlAttribute
	private String fontSizeType;

	@XmlAttribute
	private String fontAttributes;

	@XmlAttribute
	private String fontAlignment;

	@XmlAttribute
	private int stuntSpeed;

	/**
	 * For JAXB.
	 */
	protected TextUnitType() {
	}

	public TextUnitType(int order, String content) {
		this.order = order;
		this.content = content;
	}

	/**
	 * Only content can be read back; the other fields have setters only.
	 */
	public String getContent() {
		return content;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * @param fontSizeType - "pixel" or "point".
	 */
	public void setFontSizeType(String fontSizeType) {
		this.fontSizeType = fontSizeType;
	}

	public void setFontAttributes(String fontAttributes) {
		this.fontAttributes = fontAttributes;
	}

	/**
	 * @param fontAlignment - "Left", "Center" or "Right".
	 */
	public void setFontAlignment(String fontAlignment) {
		// Stored as given; a value other than the three listed is not rejected.
		this.fontAlignment = fontAlignment;
	}

	public void setStuntSpeed(int stuntSpeed) {
		this.stuntSpeed = stuntSpeed;
	}
}
