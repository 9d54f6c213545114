package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Turns the screen "on" or "off".
 */
public class ScreenOnOffInput extends Y2InputType {

	private final String status;

	/**
	 * status is sent as given; it is not checked against "on" or "off" here.
	 */
	public ScreenOnOffInput(String status) {
		super("ScreenOnOff");
		this.status = status;
	}
}
