/*
 * Request naming uploaded font files to install; callers add their remote paths to the list
 * getItems returns, which starts empty.
 */
package milato.y2.message.font;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Installs the listed uploaded font files ("fonts/&lt;md5&gt;.&lt;ext&gt;").
 */
public class InstallFontInput extends Y2InputType {

	private final List<String> items = new ArrayList<String>();

	public InstallFontInput() {
		super("InstallFont");
	}

	public List<String> getItems() {
		return items;
	}
}
