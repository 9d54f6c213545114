package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Background image of a hollow text panel, seen through the masks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class HollowUnitType extends AbstractColorTextUnitType {

	@XmlAttribute
	private int order;

	@XmlAttribute
	private String file;

	@XmlAttribute
	private int stuntType;

	@XmlAttribute
	private int stuntSpeed;

	@XmlAttribute
	private int stayTime;

	/**
	 * For JAXB.
	 */
	protected HollowUnitType() {
	}

	/**
	 * @param remoteFile - file name on the controller.
	 */
	public HollowUnitType(int order, String remoteFile) {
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
