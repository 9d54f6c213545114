/*
 * One calendar line as a JAXB element whose fields become attributes. The mode picks which
 * calendar text the line shows, and the font and contentX/contentY fields set how it is drawn.
 * Setters store values without checks; int fields never set are written as 0, and null Strings are
 * left out.
 */
package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One line of a Chinese calendar panel.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CalendarUnitType {

	@XmlAttribute
	private String mode;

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

	public CalendarUnitType() {
	}

	/**
	 * @param mode - "heavenlystem", "lunarcalendar" or "solarterms".
	 */
	public void setMode(String mode) {
		// Stored as given; a value other than the three listed modes is not rejected here.
		this.mode = mode;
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
