package milato.y2.message.xml.panel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import milato.y2.message.xml.unit.CalendarUnitType;

/**
 * Chinese calendar panel, one unit per line.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CalendarPanelType extends PanelType {

	/**
	 * "0xAARRGGBB".
	 */
	@XmlAttribute
	private String bgColor;

	/**
	 * One <unit> element per line of the calendar, in list order.
	 */
	@XmlElement(name = "unit")
	private List<CalendarUnitType> units = new ArrayList<>();

	public CalendarPanelType() {
	}

	/**
	 * Null leaves bgColor out of the XML.
	 */
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * Units in list order; callers add to it.
	 */
	public List<CalendarUnitType> getUnits() {
		return units;
	}
}
