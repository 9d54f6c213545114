package milato.y2.message.net;

import milato.y2.message.Y2InputType;

/**
 * Disconnects the controller from wifi; carries no fields.
 */
public class WifiDisconnectInput extends Y2InputType {

	public WifiDisconnectInput() {
		// Has no fields of its own, only the command name given to the supertype.
		super("WifiDisconnect");
	}
}
