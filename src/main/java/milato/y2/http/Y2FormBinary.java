package milato.y2.http;

/**
 * A binary sent as one part of a multipart form: its mime type, bytes and file name.
 */
public class Y2FormBinary {
	private final String mime;
	private final byte[] data;
	private final String fileName;

	/**
	 * The array is kept as given, not copied, so changing it later changes the part sent.
	 */
	public Y2FormBinary(String mime, byte[] data, String fileName) {
		this.mime = mime;
		this.data = data;
		this.fileName = fileName;
	}

	public String getMime() {
		return mime;
	}

	public byte[] getData() {
		return data;
	}

	public String getFileName() {
		return fileName;
	}
}
