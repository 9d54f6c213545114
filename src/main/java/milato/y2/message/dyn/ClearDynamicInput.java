package milato.y2.message.dyn;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Clears the dynamic areas whose ids are listed; "*" clears them all.
 */
public class ClearDynamicInput extends Y2InputType {

	private final List<String> ids = new ArrayList<String>();

	public ClearDynamicInput() {
		super("ClearDynamic");
	}

	/**
	 * Callers add ids to this list itself; "*" alone clears every area.
	 */
	public List<String> getIds() {
		return ids;
	}
}
