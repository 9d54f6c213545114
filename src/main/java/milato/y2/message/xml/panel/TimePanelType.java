package milato.y2.message.xml.panel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import milato.y2.message.xml.unit.DateTimeUnitType;

/**
 * Date and time panel, one unit per line.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TimePanelType extends PanelType {

	/**
	 * "0xAARRGGBB".
	 */
	@XmlAttribute
	private String bgColor;

	/**
	 * Each line is a "unit" child, in list order.
	 */
	@XmlElement(name = "unit")
	private List<DateTimeUnitType> units = new ArrayList<>();

	public TimePanelType() {
	}

	/**
	 * A null value leaves bgColor out of the XML.
	 */
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * Units in list order; callers add to it.
	 */
	public List<DateTimeUnitType> getUnits() {
		return units;
	}
}
