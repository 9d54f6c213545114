package milato.y2.message.prog;

/**
 * Reply of LockProgram.
 */
public class LockProgramOutput {

	private String programName;
	private String status;

	public String getProgramName() {
		return programName;
	}

	/**
	 * @return "on" or "off"
	 */
	public String getStatus() {
		// Compare with "on" or "off"; the value is raw text from the reply.
		return status;
	}
}
