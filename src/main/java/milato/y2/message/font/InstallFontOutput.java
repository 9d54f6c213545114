package milato.y2.message.font;

/**
 * Reply of InstallFont.
 */
public class InstallFontOutput {

	private int maxWaitTime;

	/**
	 * @return seconds the installation may take at most
	 */
	public int getMaxWaitTime() {
		// An upper bound in seconds, unlike the minWaitTime of other replies.
		return maxWaitTime;
	}
}
