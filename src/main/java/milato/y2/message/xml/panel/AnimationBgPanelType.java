package milato.y2.message.xml.panel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Background animation panel. The effect code picks the animation; density, color, direction and
 * taper belong to some effects only and are left out of the XML when not set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AnimationBgPanelType extends PanelType {

	@XmlAttribute
	private int duration;

	@XmlAttribute
	private int speed;

	@XmlAttribute
	private int effect;

	/**
	 * Integer, not int, so an unset value stays null and the attribute is left out; duration,
	 * speed and effect are ints and always written.
	 */
	@XmlAttribute
	private Integer density;

	/**
	 * "0xAARRGGBB".
	 */
	@XmlAttribute
	private String color;

	@XmlAttribute
	private Integer direction;

	@XmlAttribute
	private Integer taper;

	public AnimationBgPanelType() {
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setEffect(int effect) {
		this.effect = effect;
	}

	/**
	 * @param density - null leaves it out.
	 */
	public void setDensity(Integer density) {
		this.density = density;
	}

	/**
	 * @param color - "0xAARRGGBB", or null to leave it out.
	 */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * Once called, direction is always written; an int cannot set it back to null. Taper below
	 * works the same way.
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setTaper(int taper) {
		this.taper = taper;
	}
}
