/*
 * Request with no fields beyond the StopPlay command name.
 */
package milato.y2.message.prog;

import milato.y2.message.Y2InputType;

/**
 * Stops playing.
 */
public class StopPlayInput extends Y2InputType {

	public StopPlayInput() {
		super("StopPlay");
	}
}
