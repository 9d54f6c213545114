package milato.y2.message.file;

import milato.y2.message.Y2InputType;

/**
 * Copies a remote file; the source file stays where it is.
 */
public class CopyFileInput extends Y2InputType {

	private final String from;
	private final String to;

	/**
	 * Both remote paths are fixed once built; the file at from stays in place.
	 */
	public CopyFileInput(String from, String to) {
		super("CopyFile");
		this.from = from;
		this.to = to;
	}
}
