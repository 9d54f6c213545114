package milato.y2.message.controller;

import java.text.SimpleDateFormat;
import java.util.Date;

import milato.y2.message.Y2InputType;

/**
 * Sets the controller's clock; time is sent as "yyyy-MM-dd HH:mm:ss".
 */
public class SystemClockCorrectInput extends Y2InputType {

	private final String time;
	private final String localTimeFlag;

	/**
	 * Sends the current local time, with localTimeFlag "yes".
	 */
	public SystemClockCorrectInput() {
		// The time is taken at construction, so a request built early sends a stale time.
		this(new Date(), "yes");
	}

	/**
	 * @param time the time to set
	 * @param localTimeFlag "yes" when time is the sender's current local time, "no" for a given
	 *            time
	 */
	public SystemClockCorrectInput(Date time, String localTimeFlag) {
		super("SystemClockCorrect");
		// Formatted once, in the JVM's default time zone; a local time of 14:05:09 is sent ending
		// in "14:05:09".
		this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
		this.localTimeFlag = localTimeFlag;
	}
}
