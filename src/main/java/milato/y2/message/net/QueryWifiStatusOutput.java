package milato.y2.message.net;

/**
 * Reply of QueryWifiStatus.
 */
public class QueryWifiStatusOutput {

	private String status;
	private String ssid;

	/**
	 * Raw status text from the reply; this class does not interpret it.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the SSID of the network the controller is connected to
	 */
	public String getSsid() {
		return ssid;
	}
}
