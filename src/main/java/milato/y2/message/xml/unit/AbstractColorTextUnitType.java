package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Unit of a hollow text panel, a HollowUnitType or a MaskUnitType: an image file shown with an
 * effect.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class AbstractColorTextUnitType {

	/**
	 * Only the constructor sets order and file. There are no setters for them.
	 */
	@XmlAttribute
	private int order;

	@XmlAttribute
	private String file;

	/**
	 * These three are ints, so they are always written, 0 if never set.
	 */
	@XmlAttribute
	private int stuntType;

	@XmlAttribute
	private int stuntSpeed;

	@XmlAttribute
	private int stayTime;

	/**
	 * For JAXB.
	 */
	protected AbstractColorTextUnitType() {
	}

	/**
	 * @param remoteFile - file name on the controller.
	 */
	protected AbstractColorTextUnitType(int order, String remoteFile) {
		// remoteFile is stored as given. It should already name the file on the controller.
		this.order = order;
		this.file = remoteFile;
	}

	public void setStuntType(int stuntType) {
		this.stuntType = stuntType;
	}

	public void setStuntSpeed(int stuntSpeed) {
		this.stuntSpeed = stuntSpeed;
	}

	public void setStayTime(int stayTime) {
		this.stayTime = stayTime;
	}
}
