/*
 * Counter panel data that JAXB writes from its fields, each field becoming an attribute of the
 * panel element. Callers fill it only through setters, which store values with no range or format
 * checks. The int fields duration, fontSize, contentX and contentY are primitives, so each is
 * written as 0 when never set. This differs from the Integer bounds inherited from PanelType,
 * while String fields left null are omitted.
 */
package milato.y2.message.xml.panel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Counter panel counting down to ("end") or up from ("start") a target date and time.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CountPanelType extends PanelType {

	@XmlAttribute
	private int duration;

	@XmlAttribute
	private String bgColor;

	@XmlAttribute
	private String targetType;

	@XmlAttribute
	private String targetDate;

	@XmlAttribute
	private String targetTime;

	@XmlAttribute
	private String fontColor;

	@XmlAttribute
	private String fontName;

	@XmlAttribute
	private int fontSize;

	@XmlAttribute
	private String fontAttributes;

	@XmlAttribute
	private String fontSizeType;

	@XmlAttribute
	private int contentX;

	@XmlAttribute
	private int contentY;

	@XmlAttribute
	private String content;

	@XmlAttribute
	private String convert;

	public CountPanelType() {
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * @param targetType - "end" counts down, "start" counts up.
	 */
	public void setTargetType(String targetType) {
		// The setter stores any string as given; only "end" and "start" are described, and nothing
		// here rejects another value.
		this.targetType = targetType;
	}

	public void setTargetDate(String targetDate) {
		this.targetDate = targetDate;
	}

	public void setTargetTime(String targetTime) {
		this.targetTime = targetTime;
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

	public void setFontAttributes(String fontAttributes) {
		this.fontAttributes = fontAttributes;
	}

	public void setFontSizeType(String fontSizeType) {
		this.fontSizeType = fontSizeType;
	}

	public void setContentX(int contentX) {
		this.contentX = contentX;
	}

	public void setContentY(int contentY) {
		this.contentY = contentY;
	}

	/**
	 * @param content - display pattern, e.g. "dd天hh时mm分ss秒".
	 */
	public void setContent(String content) {
		// The pattern is stored as given; it is not parsed or checked here.
		this.content = content;
	}

	public void setConvert(String convert) {
		this.convert = convert;
	}
}
