package milato.y2.message.net;

import milato.y2.message.Y2InputType;

/**
 * Asks the controller to connect to wifi; carries no fields.
 */
public class WifiConnectInput extends Y2InputType {

	public WifiConnectInput() {
		// Nothing is passed but the command name; no SSID is chosen here.
		super("WifiConnect");
	}
}
