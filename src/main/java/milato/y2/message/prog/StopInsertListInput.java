package milato.y2.message.prog;

import milato.y2.message.Y2InputType;

/**
 * Stops the inserted (break) playlist.
 */
public class StopInsertListInput extends Y2InputType {

	public StopInsertListInput() {
		// Takes no arguments; it targets the inserted list, not normal playing.
		super("StopInsertList");
	}
}
