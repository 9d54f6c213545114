package milato.y2.message.prog;

import milato.y2.message.Y2InputType;

/**
 * Locks the player on one program ("on") or releases it ("off").
 */
public class LockProgramInput extends Y2InputType {

	private final String status;
	private final String programName;

	/**
	 * @param status "on" or "off"
	 * @param programName such as "program_3"
	 */
	public LockProgramInput(String status, String programName) {
		// Both values are fixed once built; releasing the lock needs a new input with "off".
		super("LockProgram");
		this.status = status;
		this.programName = programName;
	}
}
