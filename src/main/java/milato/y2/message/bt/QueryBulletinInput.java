package milato.y2.message.bt;

import milato.y2.message.Y2InputType;

/**
 * Asks for the current bulletin; the reply is read as a map.
 */
public class QueryBulletinInput extends Y2InputType {

	/**
	 * The input object is sent with no fields.
	 */
	public QueryBulletinInput() {
		super("QueryBulletin");
	}
}
