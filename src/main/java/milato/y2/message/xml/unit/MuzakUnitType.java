/*
 * One background audio file as a JAXB element with order, file and volume attributes, all set
 * through setters; order and volume are written as 0 when never set.
 */
package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One background audio file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MuzakUnitType {

	@XmlAttribute
	private int order;

	@XmlAttribute
	private String file;

	@XmlAttribute
	private int volume;

	public MuzakUnitType() {
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setFile(String file) {
		this.file = file;
	}

	/**
	 * @param volume - percentage, 0-100.
	 */
	public void setVolume(int volume) {
		this.volume = volume;
	}
}
