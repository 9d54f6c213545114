package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Restarts the controller's application; carries no fields.
 */
public class RestartAppInput extends Y2InputType {

	public RestartAppInput() {
		// The input object is sent with no fields.
		super("RestartApp");
	}
}
