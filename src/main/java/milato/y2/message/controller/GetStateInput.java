package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Asks for the controller's state; the reply is read as a map.
 */
public class GetStateInput extends Y2InputType {

	public GetStateInput() {
		// The input object is sent with no fields.
		super("GetState");
	}
}
