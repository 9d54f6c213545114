package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Reboots the controller; the reply tells how long to wait.
 */
public class RebootInput extends Y2InputType {

	public RebootInput() {
		// Wait up to RebootOutput.getMaxWaitTime seconds before sending again.
		super("Reboot");
	}
}
