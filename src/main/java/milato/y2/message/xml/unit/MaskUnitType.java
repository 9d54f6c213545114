package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Mask image of a hollow text panel: the background shows where the mask has content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MaskUnitType extends AbstractColorTextUnitType {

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
	protected MaskUnitType() {
	}

	/**
	 * @param remoteFile - file name on the controller.
	 */
	public MaskUnitType(int order, String remoteFile) {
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
