package milato.y2.message.file;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of FindFile: one item per asked path, in the same order.
 */
public class FindFileOutput {

	private List<FileInfo> items = new ArrayList<FileInfo>();

	public List<FileInfo> getItems() {
		return items;
	}

	/**
	 * Whether one remote file exists; exists is "yes" or "no".
	 */
	public static class FileInfo {
		private String path;
		private String exists;

		/**
		 * Anything other than exactly "yes", including null or "YES", counts as missing.
		 */
		public boolean exists() {
			return "yes".equals(exists);
		}
	}
}
