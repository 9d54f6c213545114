package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Cancels the custom screen on/off schedule; carries no fields.
 */
public class CancelCustomScreenOnOffInput extends Y2InputType {

	public CancelCustomScreenOnOffInput() {
		super("CancelCustomScreenOnOff");
	}
}
