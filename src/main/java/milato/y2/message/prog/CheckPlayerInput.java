package milato.y2.message.prog;

import milato.y2.message.Y2InputType;

/**
 * Asks for the player's state.
 */
public class CheckPlayerInput extends Y2InputType {

	public CheckPlayerInput() {
		// Has no fields of its own, only the command name given to the supertype.
		super("CheckPlayer");
	}
}
