package milato.y2.message.xml.panel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import milato.y2.message.xml.unit.MuzakUnitType;

/**
 * Background audio of a program, one unit per file. It has no bounds or stacking order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MuzakPanelType extends PanelType {

	/**
	 * Each file is a "unit" child. Bounds, transparency and zOrder stay null here, so they are not
	 * written.
	 */
	@XmlElement(name = "unit")
	private List<MuzakUnitType> units = new ArrayList<>();

	public MuzakPanelType() {
	}

	/**
	 * Units in list order; callers add to it.
	 */
	public List<MuzakUnitType> getUnits() {
		return units;
	}
}
