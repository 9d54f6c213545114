package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Unit of a text panel: a TextUnitType or an ImageUnitType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class AbstractTextUnitType {

	/**
	 * This class has no attributes of its own. The element name comes from TextPanelType, by
	 * subclass.
	 */
	protected AbstractTextUnitType() {
	}
}
