package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Restores the factory settings; carries no fields.
 */
public class RestoreFactoryInput extends Y2InputType {

	public RestoreFactoryInput() {
		// The reply is read as RestoreFactoryOutput, whose maxWaitTime tells how long to wait.
		super("RestoreFactory");
	}
}
