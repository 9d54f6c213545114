package milato.y2.message.disk;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of QueryDiskList: the storage media of the controller.
 */
public class QueryDiskListOutput {

	private List<String> items = new ArrayList<String>();

	public List<String> getItems() {
		// Returns the list itself, not a copy; changes to it are seen here.
		return items;
	}
}
