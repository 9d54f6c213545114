/*
 * Holds the fields of one bulletin for the CreateBulletin call. Each setter only stores its value,
 * without any check or conversion, so callers must pass text already in the formats listed below.
 * Fields that are never set stay 0 or null.
 */
package milato.y2.message.bt;

import milato.y2.message.Y2InputType;

/**
 * Creates a bulletin. Colors are "0xAARRGGBB", dates "yyyy-MM-dd", times "HH:mm:ss", weekFlag the
 * decimal text of the week bits, and content the Base64 text.
 */
public class CreateBulletinInput extends Y2InputType {

	/**
	 * Identifies the bulletin; DeleteBulletinInput later names it by the decimal text of this
	 * number.
	 */
	private int order;
	private String name;
	private String layoutMode;
	private int xcoord;
	private int ycoord;
	private int width;
	private int height;
	private int transparency;
	/**
	 * For example, "0xFFFF0000" is opaque red: alpha FF, red FF, green 00, blue 00.
	 */
	private String bgColor;
	private String fontColor;
	private String fontName;
	private int fontSize;
	private String fontSizeType;
	private String fontAttributes;
	/**
	 * The start and the stop are each split across a date field and a time field.
	 */
	private String startDate;
	private String startTime;
	private String stopDate;
	private String stopTime;
	/**
	 * Week bits are given as decimal text, so bits 0 and 1 set give "3", not a binary string.
	 */
	private String weekFlag;
	private int stayTime;
	private int stuntType;
	private int stuntSpeed;
	private String content;

	public CreateBulletinInput() {
		super("CreateBulletin");
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param layoutMode "top", "bottom" or "custom"
	 */
	public void setLayoutMode(String layoutMode) {
		this.layoutMode = layoutMode;
	}

	public void setXcoord(int xcoord) {
		this.xcoord = xcoord;
	}

	public void setYcoord(int ycoord) {
		this.ycoord = ycoord;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTransparency(int transparency) {
		this.transparency = transparency;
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

	public void setFontSizeType(String fontSizeType) {
		this.fontSizeType = fontSizeType;
	}

	public void setFontAttributes(String fontAttributes) {
		this.fontAttributes = fontAttributes;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStopDate(String stopDate) {
		this.stopDate = stopDate;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}

	public void setWeekFlag(String weekFlag) {
		this.weekFlag = weekFlag;
	}

	public void setStayTime(int stayTime) {
		this.stayTime = stayTime;
	}

	public void setStuntType(int stuntType) {
		this.stuntType = stuntType;
	}

	public void setStuntSpeed(int stuntSpeed) {
		this.stuntSpeed = stuntSpeed;
	}

	/**
	 * content is not encoded here, so pass text already run through SecureHash.toBase64 or another
	 * Base64 encoder.
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
