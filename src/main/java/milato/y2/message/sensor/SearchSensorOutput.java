package milato.y2.message.sensor;

/**
 * Reply of SearchSensor.
 */
public class SearchSensorOutput {

	private int maxWaitTime;

	/**
	 * @return seconds the scan may take at most
	 */
	public int getMaxWaitTime() {
		// An upper bound in seconds for the scan, not a fixed wait.
		return maxWaitTime;
	}
}
