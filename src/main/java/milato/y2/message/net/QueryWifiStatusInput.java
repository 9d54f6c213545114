package milato.y2.message.net;

import milato.y2.message.Y2InputType;

/**
 * Asks for the controller's wifi connection state.
 */
public class QueryWifiStatusInput extends Y2InputType {

	public QueryWifiStatusInput() {
		// Has no fields of its own, only the command name given to the supertype.
		super("QueryWifiStatus");
	}
}
