package milato.y2.message.xml.panel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import milato.y2.message.xml.unit.DbUnitType;

/**
 * Database table panel, one unit per table model.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DatabasePanelType extends PanelType {

	/**
	 * Each table is a "unit" child element. An empty list gives a panel with no children.
	 */
	@XmlElement(name = "unit")
	private List<DbUnitType> units = new ArrayList<>();

	public DatabasePanelType() {
	}

	/**
	 * Units in list order; callers add to it.
	 */
	public List<DbUnitType> getUnits() {
		// This is the field itself, so additions are written to the XML.
		return units;
	}
}
