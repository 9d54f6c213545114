package milato.y2.message.net;

/**
 * Reply of WifiConnect.
 */
public class WifiConnectOutput {

	private String ssid;

	/**
	 * @return the SSID of the network connected to
	 */
	public String getSsid() {
		// Tells which network was joined, since the request names none.
		return ssid;
	}
}
