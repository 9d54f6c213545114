package milato.y2.message.ot;

import milato.y2.message.Y2InputType;

/**
 * Sets the LED flag used by the screen test, "on" or "off".
 */
public class SetLedFlagInput extends Y2InputType {

	private final String status;

	/**
	 * status is "on" or "off" and is fixed once built.
	 */
	public SetLedFlagInput(String status) {
		super("SetLedFlag");
		this.status = status;
	}
}
