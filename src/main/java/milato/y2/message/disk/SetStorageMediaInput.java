package milato.y2.message.disk;

import milato.y2.message.Y2InputType;

/**
 * Makes the controller use the given storage medium.
 */
public class SetStorageMediaInput extends Y2InputType {

	private final String storageMedia;

	/**
	 * The medium is fixed once built; there is no setter to change it later.
	 */
	public SetStorageMediaInput(String storageMedia) {
		super("SetStorageMedia");
		this.storageMedia = storageMedia;
	}
}
