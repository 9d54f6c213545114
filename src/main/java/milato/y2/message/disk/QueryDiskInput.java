package milato.y2.message.disk;

import milato.y2.message.Y2InputType;

/**
 * Asks for the size and free space of one storage medium.
 */
public class QueryDiskInput extends Y2InputType {

	private final String storageMedia;

	/**
	 * The medium is fixed once built; asking about another one needs a new input.
	 */
	public QueryDiskInput(String storageMedia) {
		super("QueryDisk");
		this.storageMedia = storageMedia;
	}
}
