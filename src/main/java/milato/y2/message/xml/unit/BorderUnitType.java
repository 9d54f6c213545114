/*
 * One border element that JAXB writes from its fields as attributes. Every field is a primitive
 * int or a String, so ints never set appear as 0 and unset Strings are left out. The setters store
 * values unchecked and there are no getters, so the object is only filled and then written out.
 */
package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Border image and its animation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BorderUnitType {

	@XmlAttribute
	private int order;

	@XmlAttribute
	private int duration;

	@XmlAttribute
	private String file1;

	@XmlAttribute
	private String file2;

	@XmlAttribute
	private int stuntType;

	@XmlAttribute
	private int stuntSpeed;

	@XmlAttribute
	private int borderWidth;

	@XmlAttribute
	private int textureWidth;

	@XmlAttribute
	private int flickerGrade;

	public BorderUnitType() {
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFile1(String file1) {
		this.file1 = file1;
	}

	public void setFile2(String file2) {
		this.file2 = file2;
	}

	/**
	 * @param stuntType - 62 still, 63 clockwise, 64 counter-clockwise.
	 */
	public void setStuntType(int stuntType) {
		// Any int is accepted; only the three codes in the parameter note are described.
		this.stuntType = stuntType;
	}

	public void setStuntSpeed(int stuntSpeed) {
		this.stuntSpeed = stuntSpeed;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setTextureWidth(int textureWidth) {
		this.textureWidth = textureWidth;
	}

	public void setFlickerGrade(int flickerGrade) {
		this.flickerGrade = flickerGrade;
	}
}
