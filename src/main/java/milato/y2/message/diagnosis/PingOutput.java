package milato.y2.message.diagnosis;

/**
 * Reply of the ping and traceroute diagnosis commands: the result is written to a file on the
 * controller, ready after minWaitTime seconds.
 */
public class PingOutput {

	private int minWaitTime;
	private String resultFile;

	/**
	 * @return seconds to wait before reading the result file
	 */
	public int getMinWaitTime() {
		// Read the result file no sooner than this many seconds after the reply.
		return minWaitTime;
	}

	/**
	 * @return remote path of the result file
	 */
	public String getResultFile() {
		return resultFile;
	}
}
