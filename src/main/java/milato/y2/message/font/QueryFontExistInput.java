package milato.y2.message.font;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Asks whether the listed fonts are installed.
 */
public class QueryFontExistInput extends Y2InputType {

	private final List<FontType> items = new ArrayList<FontType>();

	public QueryFontExistInput() {
		super("QueryFontExist");
	}

	/**
	 * Callers add one FontType per font; the reply has one item per asked font.
	 */
	public List<FontType> getItems() {
		return items;
	}

	/**
	 * One font to look for.
	 */
	public static class FontType {
		private final String fontName;

		/**
		 * The name is fixed once built.
		 */
		public FontType(String fontName) {
			this.fontName = fontName;
		}
	}
}
