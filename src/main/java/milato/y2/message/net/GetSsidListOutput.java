package milato.y2.message.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of GetSsidList: the SSIDs the controller sees.
 */
public class GetSsidListOutput {

	private List<String> items = new ArrayList<String>();

	public List<String> getItems() {
		// Returns the list itself, one SSID per item, not a copy.
		return items;
	}
}
