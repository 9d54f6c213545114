/*
 * Request naming remote files to delete: callers add paths to the list getItems returns, which
 * starts empty.
 */
package milato.y2.message.file;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Deletes the listed remote files.
 */
public class DeleteFileInput extends Y2InputType {

	private final List<String> items = new ArrayList<String>();

	public DeleteFileInput() {
		super("DeleteFile");
	}

	public List<String> getItems() {
		return items;
	}
}
