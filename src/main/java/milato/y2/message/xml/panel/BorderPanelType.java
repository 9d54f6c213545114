package milato.y2.message.xml.panel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import milato.y2.message.xml.unit.BorderUnitType;

/**
 * Border drawn around the outer bounds of an area.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class BorderPanelType extends PanelType {

	/**
	 * Each unit is written as a <unit> element, in list order.
	 */
	@XmlElement(name = "unit")
	private List<BorderUnitType> units = new ArrayList<>();

	public BorderPanelType() {
	}

	/**
	 * Units in list order; callers add to it.
	 */
	public List<BorderUnitType> getUnits() {
		// Returns the list itself; an empty list writes no <unit> elements.
		return units;
	}
}
