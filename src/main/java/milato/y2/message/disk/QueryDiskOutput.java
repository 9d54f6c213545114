package milato.y2.message.disk;

/**
 * Reply of QueryDisk: size and free space of one storage medium, in bytes.
 */
public class QueryDiskOutput {

	private String storageMedia;
	/**
	 * Bytes are kept as long: a 32 GB card is 34359738368 bytes, which would overflow an int.
	 */
	private long total;
	private long free;

	public String getStorageMedia() {
		return storageMedia;
	}

	public long getTotal() {
		return total;
	}

	public long getFree() {
		return free;
	}
}
