/*
 * JAXB element for one date and time line, each field an attribute of it. Besides the setters,
 * content also has a getter, so callers can read back the pattern string they set. Setters store
 * values unchecked; contentX, contentY and fontSize are written as 0 when never set.
 */
package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One line of a date and time panel. The content holds the device's format patterns joined by
 * spaces, e.g. "%Y-%m-%d %H:%M".
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DateTimeUnitType {

	@XmlAttribute
	private String content;

	@XmlAttribute
	private int contentX;

	@XmlAttribute
	private int contentY;

	@XmlAttribute
	private String fontName;

	@XmlAttribute
	private int fontSize;

	@XmlAttribute
	private String fontSizeType;

	@XmlAttribute
	private String fontAttributes;

	@XmlAttribute
	private String fontColor;

	public DateTimeUnitType() {
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		// The string is kept as given; the patterns in it are not checked or expanded here.
		this.content = content;
	}

	public void setContentX(int contentX) {
		this.contentX = contentX;
	}

	public void setContentY(int contentY) {
		this.contentY = contentY;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public void setFontSizeType(String fontSizeType) {
		this.fontSizeType = fontSizeType;
	}

	public void setFontAttributes(String fontAttributes) {
		this.fontAttributes = fontAttributes;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
}
