package milato.y2.message.file;

import milato.y2.message.Y2InputType;

/**
 * Asks for the temporary (uploaded, not yet moved) file named by its md5.
 */
public class FindTempFileInput extends Y2InputType {

	private final String md5;

	/**
	 * The md5 is the temporary file's name; it is fixed once built.
	 */
	public FindTempFileInput(String md5) {
		super("FindTempFile");
		this.md5 = md5;
	}
}
