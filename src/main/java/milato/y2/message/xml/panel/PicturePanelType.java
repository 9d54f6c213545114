package milato.y2.message.xml.panel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import milato.y2.message.xml.unit.PicUnitType;

/**
 * Picture panel, one unit per image.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PicturePanelType extends PanelType {

	/**
	 * Each image is a "unit" child element, in list order.
	 */
	@XmlElement(name = "unit")
	private List<PicUnitType> units = new ArrayList<>();

	public PicturePanelType() {
	}

	/**
	 * Units in list order; callers add to it.
	 */
	public List<PicUnitType> getUnits() {
		// This is the field itself, so additions are written to the XML.
		return units;
	}
}
