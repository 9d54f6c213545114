package milato.y2.message.font;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of QueryFontExist: one item per asked font.
 */
public class QueryFontExistOutput {

	private List<FontType> items = new ArrayList<FontType>();

	public List<FontType> getItems() {
		return items;
	}

	/**
	 * Whether one font is installed.
	 */
	public static class FontType {
		private String fontName;
		private String exists;

		public String getFontName() {
			return fontName;
		}

		/**
		 * @return "yes" or "no"
		 */
		public String getExists() {
			// Raw text to compare with "yes", unlike the boolean exists() of FindFileOutput.
			return exists;
		}
	}
}
