package milato.y2.message.xml.panel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

import milato.y2.message.xml.unit.AbstractColorTextUnitType;
import milato.y2.message.xml.unit.HollowUnitType;
import milato.y2.message.xml.unit.MaskUnitType;

/**
 * Hollow text panel: mask units, through which background (hollow) units show.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ColorTextPanelType extends PanelType {

	/**
	 * Each unit is written as a "hollow" or "mask" element according to its class, in list order,
	 * so the two kinds may interleave.
	 */
	@XmlElements({
		@XmlElement(name = "hollow", type = HollowUnitType.class),
		@XmlElement(name = "mask", type = MaskUnitType.class)
	})
	private List<AbstractColorTextUnitType> units = new ArrayList<>();

	public ColorTextPanelType() {
	}

	/**
	 * Units in list order; callers add to it.
	 */
	public List<AbstractColorTextUnitType> getUnits() {
		// This is the field itself, not a copy, so units added here are written to the XML.
		return units;
	}
}
