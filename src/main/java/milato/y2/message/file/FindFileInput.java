package milato.y2.message.file;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Asks whether the listed remote files exist; the reply answers in the same order.
 */
public class FindFileInput extends Y2InputType {

	private final List<FileInfo> items = new ArrayList<FileInfo>();

	public FindFileInput() {
		super("FindFile");
	}

	/**
	 * Order matters: the reply gives one item per path, in the order they are added here.
	 */
	public List<FileInfo> getItems() {
		return items;
	}

	/**
	 * One remote file to look for.
	 */
	public static class FileInfo {
		private final String path;

		public FileInfo(String path) {
			this.path = path;
		}
	}
}
