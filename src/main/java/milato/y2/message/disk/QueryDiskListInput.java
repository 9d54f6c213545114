package milato.y2.message.disk;

import milato.y2.message.Y2InputType;

/**
 * Asks for the storage media the controller has.
 */
public class QueryDiskListInput extends Y2InputType {

	/**
	 * Has no fields of its own, only the command name given to the supertype.
	 */
	public QueryDiskListInput() {
		super("QueryDiskList");
	}
}
