package milato.y2.message.controller;

/**
 * Reply of RestoreFactory.
 */
public class RestoreFactoryOutput {

	/**
	 * Stays 0 when the reply carries no maxWaitTime.
	 */
	private int maxWaitTime;

	/**
	 * @return seconds to wait at most before the controller answers again
	 */
	public int getMaxWaitTime() {
		return maxWaitTime;
	}
}
