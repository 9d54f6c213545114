package milato.y2.message.prog;

import milato.y2.message.Y2InputType;

/**
 * Removes every program from the controller.
 */
public class ClearAllProgramInput extends Y2InputType {

	public ClearAllProgramInput() {
		// Takes no arguments, so no program can be kept back.
		super("ClearAllProgram");
	}
}
