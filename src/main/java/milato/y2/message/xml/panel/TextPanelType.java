package milato.y2.message.xml.panel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

import milato.y2.message.xml.unit.AbstractTextUnitType;
import milato.y2.message.xml.unit.ImageUnitType;
import milato.y2.message.xml.unit.TextUnitType;

/**
 * Text panel, either of type "text" (marquee text units) or "image" (text rendered to image
 * units).
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TextPanelType extends PanelType {

	/**
	 * Only the public constructor sets this. The JAXB constructor leaves it null, and then it is
	 * not written.
	 */
	@XmlAttribute
	private String type;

	/**
	 * This is an int, so it is always written, 0 if never set.
	 */
	@XmlAttribute
	private int stuntType;

	/**
	 * A unit's class alone picks "text" or "image". Units are written in list order.
	 */
	@XmlElements({
		@XmlElement(name = "text", type = TextUnitType.class),
		@XmlElement(name = "image", type = ImageUnitType.class)
	})
	private List<AbstractTextUnitType> units = new ArrayList<>();

	/**
	 * For JAXB.
	 */
	protected TextPanelType() {
	}

	/**
	 * @param type - "text" or "image".
	 */
	public TextPanelType(String type) {
		this.type = type;
	}

	public void setStuntType(int stuntType) {
		this.stuntType = stuntType;
	}

	/**
	 * Units in list order; callers add to it.
	 */
	public List<AbstractTextUnitType> getUnits() {
		return units;
	}
}
