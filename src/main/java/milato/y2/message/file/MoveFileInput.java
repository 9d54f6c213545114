package milato.y2.message.file;

import milato.y2.message.Y2InputType;

/**
 * Moves a remote file; an upload moves the file received under its md5 to its resource path.
 */
public class MoveFileInput extends Y2InputType {

	private final String from;
	private final String to;

	/**
	 * For an upload, from is the md5 name and to the resource path.
	 */
	public MoveFileInput(String from, String to) {
		super("MoveFile");
		this.from = from;
		this.to = to;
	}
}
