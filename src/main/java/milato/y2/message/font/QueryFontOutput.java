package milato.y2.message.font;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of QueryFont: the installed fonts, each with its family names.
 */
public class QueryFontOutput {

	private List<FontType> systemFonts = new ArrayList<FontType>();

	public List<FontType> getSystemFonts() {
		return systemFonts;
	}

	/**
	 * One installed font.
	 */
	public static class FontType {
		/**
		 * One font may carry several family names, one per language.
		 */
		private List<FontNameType> fontNames = new ArrayList<FontNameType>();

		public List<FontNameType> getFontNames() {
			return fontNames;
		}
	}

	/**
	 * A family name of a font in one language.
	 */
	public static class FontNameType {
		/**
		 * family and familyLang pair up: the name and the language it is given in.
		 */
		private String family;
		private String familyLang;

		public String getFamily() {
			return family;
		}

		public String getFamilyLang() {
			return familyLang;
		}
	}
}
