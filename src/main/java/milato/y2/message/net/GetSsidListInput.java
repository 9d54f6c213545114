package milato.y2.message.net;

import milato.y2.message.Y2InputType;

/**
 * Asks for the wifi networks the controller sees.
 */
public class GetSsidListInput extends Y2InputType {

	public GetSsidListInput() {
		// Has no fields of its own, only the command name given to the supertype.
		super("GetSsidList");
	}
}
