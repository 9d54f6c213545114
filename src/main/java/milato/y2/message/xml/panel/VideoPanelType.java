package milato.y2.message.xml.panel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import milato.y2.message.xml.unit.VideoUnitType;

/**
 * Video panel, one unit per video file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class VideoPanelType extends PanelType {

	/**
	 * This is an int, so it is always written. 0 when unset is the unrotated mode.
	 */
	@XmlAttribute
	private int rotationMode;

	/**
	 * Each video is a "unit" child, in list order.
	 */
	@XmlElement(name = "unit")
	private List<VideoUnitType> units = new ArrayList<>();

	public VideoPanelType() {
	}

	/**
	 * @param rotationMode - degrees: 0, 90, 180 or 270.
	 */
	public void setRotationMode(int rotationMode) {
		this.rotationMode = rotationMode;
	}

	/**
	 * Units in list order; callers add to it.
	 */
	public List<VideoUnitType> getUnits() {
		return units;
	}
}
