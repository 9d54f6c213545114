package milato.y2.message.ot;

/**
 * Reply of ScreenCapture: the picture is written to a file on the controller, ready after
 * minWaitTime seconds.
 */
public class ScreenCaptureOutput {

	private int minWaitTime;
	private String filePath;

	/**
	 * @return seconds to wait before downloading the picture
	 */
	public int getMinWaitTime() {
		// Download the picture at filePath no sooner than this many seconds after the reply.
		return minWaitTime;
	}

	/**
	 * @return remote path of the picture
	 */
	public String getFilePath() {
		return filePath;
	}
}
