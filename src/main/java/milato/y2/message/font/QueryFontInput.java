package milato.y2.message.font;

import milato.y2.message.Y2InputType;

/**
 * Asks for the fonts installed on the controller.
 */
public class QueryFontInput extends Y2InputType {

	/**
	 * Has no fields of its own, only the command name given to the supertype.
	 */
	public QueryFontInput() {
		super("QueryFont");
	}
}
