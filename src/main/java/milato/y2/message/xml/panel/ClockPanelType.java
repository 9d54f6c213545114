package milato.y2.message.xml.panel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Analog clock panel: a face image and hour, minute and optional second hands.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ClockPanelType extends PanelType {

	@XmlAttribute
	private String bgImage;

	/**
	 * Hour and minute hands always exist, so their elements are always written.
	 */
	@XmlElement(name = "hour")
	private HandType hour = new HandType();

	@XmlElement(name = "minute")
	private HandType minute = new HandType();

	/**
	 * Null once disableSecond was called, which leaves it out of the XML.
	 */
	@XmlElement(name = "second")
	private HandType second = new HandType();

	public ClockPanelType() {
	}

	/**
	 * @param bgImage - remote file name of the face image.
	 */
	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}

	public HandType getHour() {
		return hour;
	}

	public HandType getMinute() {
		return minute;
	}

	/**
	 * @return the second hand, or null after disableSecond.
	 */
	public HandType getSecond() {
		return second;
	}

	/**
	 * Changes only the color; width and length stay as set on the hand.
	 */
	public void setHourColor(String color) {
		hour.setColor(color);
	}

	public void setMinuteColor(String color) {
		minute.setColor(color);
	}

	/**
	 * Does nothing after disableSecond.
	 */
	public void setSecondColor(String color) {
		// Needed because second is null after disableSecond, and calling setColor on it would
		// throw.
		if (second != null) {
			second.setColor(color);
		}
	}

	/**
	 * Drops the second hand from the clock.
	 */
	public void disableSecond() {
		// There is no way back: no setter brings a second hand back, so a clock that needs one
		// again takes a new ClockPanelType.
		second = null;
	}

	/**
	 * One hand: color "0xAARRGGBB", stroke width and length from the centre, in pixels.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class HandType {

		@XmlAttribute
		private String color;

		/**
		 * width and length are ints, written as 0 when never set.
		 */
		@XmlAttribute
		private int width;

		@XmlAttribute
		private int length;

		public HandType() {
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public void setLength(int length) {
			this.length = length;
		}
	}
}
