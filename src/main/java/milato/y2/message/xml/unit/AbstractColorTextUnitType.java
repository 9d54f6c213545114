package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Unit of a hollow text panel: a HollowUnitType or a MaskUnitType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class AbstractColorTextUnitType {

	protected AbstractColorTextUnitType() {
	}
}
