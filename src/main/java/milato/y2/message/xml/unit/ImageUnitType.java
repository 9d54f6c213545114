package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Image of a text panel, e.g. one rendered page of text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ImageUnitType extends AbstractTextUnitType {

	/**
	 * order and file come only from the constructor.
	 */
	@XmlAttribute
	private int order;

	@XmlAttribute
	private String file;

	@XmlAttribute
	private int stayTime;

	@XmlAttribute
	private int stuntSpeed;

	/**
	 * This is 0 unless set. Only the last image of a panel should get a nonzero value.
	 */
	@XmlAttribute
	private int lastPicMoveWidth;

	/**
	 * For JAXB.
	 */
	protected ImageUnitType() {
	}

	/**
	 * @param remoteFile - file name on the controller.
	 */
	public ImageUnitType(int order, String remoteFile) {
		// The class makes TextPanelType write this as an "image" element.
		this.order = order;
		this.file = remoteFile;
	}

	public void setStayTime(int stayTime) {
		this.stayTime = stayTime;
	}

	public void setStuntSpeed(int stuntSpeed) {
		this.stuntSpeed = stuntSpeed;
	}

	/**
	 * @param lastPicMoveWidth - extra move width after the last image, 0 for the others.
	 */
	public void setLastPicMoveWidth(int lastPicMoveWidth) {
		this.lastPicMoveWidth = lastPicMoveWidth;
	}
}
