package milato.y2.message.file;

import milato.y2.message.Y2InputType;

/**
 * Turns uploading or downloading of files on or off.
 */
public class EnableUploadDownloadInput extends Y2InputType {

	private final String type;
	private final String enable;

	/**
	 * @param type "upload" or "download"
	 * @param enable "on" or "off"
	 */
	public EnableUploadDownloadInput(String type, String enable) {
		// One input switches one direction, so changing both upload and download takes two inputs.
		super("EnableUploadDownload");
		this.type = type;
		this.enable = enable;
	}
}
