/*
 * One picture unit as a JAXB element whose fields become attributes. Its animation fields
 * stuntType, stuntSpeed and stayTime have getters as well as setters, so callers can read them
 * back; order, fileType and file can only be set. Int fields never set are written as 0.
 */
package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One image of a picture panel, with its animation and stay time.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PicUnitType {

	@XmlAttribute
	private int order;

	@XmlAttribute
	private String fileType;

	@XmlAttribute
	private String file;

	@XmlAttribute
	private int stuntType;

	@XmlAttribute
	private int stuntSpeed;

	@XmlAttribute
	private int stayTime;

	public PicUnitType() {
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * @param fileType - e.g. "PNG", "JPG".
	 */
	public void setFileType(String fileType) {
		// The type string is stored as given and is not checked against the file.
		this.fileType = fileType;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public int getStuntType() {
		return stuntType;
	}

	public void setStuntType(int stuntType) {
		this.stuntType = stuntType;
	}

	public int getStuntSpeed() {
		return stuntSpeed;
	}

	public void setStuntSpeed(int stuntSpeed) {
		this.stuntSpeed = stuntSpeed;
	}

	public int getStayTime() {
		return stayTime;
	}

	public void setStayTime(int stayTime) {
		this.stayTime = stayTime;
	}
}
