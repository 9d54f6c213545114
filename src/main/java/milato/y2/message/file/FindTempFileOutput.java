package milato.y2.message.file;

/**
 * Reply of FindTempFile: the temporary file named by md5 and its size in bytes.
 */
public class FindTempFileOutput {

	private String md5;
	private long size;

	public String getMd5() {
		return md5;
	}

	/**
	 * Size in bytes as a long, so sizes past 2147483647 bytes still fit.
	 */
	public long getSize() {
		return size;
	}
}
