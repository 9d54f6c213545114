/*
 * Request naming fonts to delete; callers add names to the list getItems returns, empty at first.
 */
package milato.y2.message.font;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Deletes the listed fonts.
 */
public class DeleteFontInput extends Y2InputType {

	private final List<String> items = new ArrayList<String>();

	public DeleteFontInput() {
		super("DeleteFont");
	}

	public List<String> getItems() {
		return items;
	}
}
