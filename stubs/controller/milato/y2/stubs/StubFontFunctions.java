// Stand-in for the screen controller device: its font functions. Not part of the SDK.
package milato.y2.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * InstallFont, QueryFont, QueryFontExist and DeleteFont. Installed fonts are TrueType files under
 * INSTALLED in the stand-in's folder; a font is known by its family names, read from the file.
 */
class StubFontFunctions {
	static final String INSTALLED = "fonts/installed/";
	/** Languages a family name is reported in when the font names it differently from English. */
	private static final Locale[] LANGS = { Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE,
			Locale.JAPANESE, Locale.KOREAN };

	private final Y2ControllerStub stub;

	StubFontFunctions(Y2ControllerStub stub) {
		this.stub = stub;
		stub.register("InstallFont", this::install);
		stub.register("QueryFont", this::query);
		stub.register("QueryFontExist", this::exist);
		stub.register("DeleteFont", this::delete);
	}

	private static Font read(Path file) throws StubFailure {
		try {
			return Font.createFont(Font.TRUETYPE_FONT, file.toFile());
		} catch (FontFormatException | IOException ex) {
			throw new StubFailure("400", "not a TrueType font: " + file.getFileName());
		}
	}

	/** A font's family names by language tag, English first. */
	private static Map<String, String> names(Font font) {
		Map<String, String> names = new LinkedHashMap<>();
		for (Locale l : LANGS) {
			if (!names.containsValue(font.getFamily(l))) {
				names.put(l.toLanguageTag(), font.getFamily(l));
			}
		}
		return names;
	}

	/** The installed files by their family names (every language), grouped by English family. */
	private Map<String, Map<String, String>> families(Map<String, List<Path>> filesByName) throws StubFailure, IOException {
		Map<String, Map<String, String>> families = new TreeMap<>();
		Path dir = stub.file(INSTALLED);
		if (!Files.isDirectory(dir)) {
			return families;
		}
		try (Stream<Path> files = Files.list(dir)) {
			for (Path p : files.sorted().collect(Collectors.toList())) {
				Map<String, String> names = names(read(p));
				families.put(names.get("en"), names);
				for (String n : names.values()) {
					filesByName.computeIfAbsent(n, k -> new ArrayList<>()).add(p);
				}
			}
		}
		return families;
	}

	/** Installs uploaded font files ("fonts/&lt;md5&gt;.ttf"), all of them or none. */
	private Object install(JsonObject input) throws StubFailure, IOException {
		List<Path> files = new ArrayList<>();
		for (JsonElement e : input.getAsJsonArray("items")) {
			Path p = stub.file(e.getAsString());
			if (!Files.isRegularFile(p)) {
				throw new StubFailure("404", "no file " + e.getAsString());
			}
			read(p);
			files.add(p);
		}
		if (files.isEmpty()) {
			throw new StubFailure("400", "no font to install");
		}
		Files.createDirectories(stub.file(INSTALLED));
		for (Path p : files) {
			Files.copy(p, stub.file(INSTALLED + p.getFileName()), StandardCopyOption.REPLACE_EXISTING);
		}
		return Map.of("maxWaitTime", 1);
	}

	private Object query(JsonObject input) throws StubFailure, IOException {
		List<Object> fonts = new ArrayList<>();
		for (Map<String, String> names : families(new TreeMap<>()).values()) {
			List<Object> fontNames = new ArrayList<>();
			names.forEach((lang, family) -> fontNames.add(Map.of("family", family, "familyLang", lang)));
			fonts.add(Map.of("fontNames", fontNames));
		}
		return Map.of("systemFonts", fonts);
	}

	private Object exist(JsonObject input) throws StubFailure, IOException {
		Map<String, List<Path>> files = new TreeMap<>();
		families(files);
		List<Object> items = new ArrayList<>();
		for (JsonElement e : input.getAsJsonArray("items")) {
			String name = Y2ControllerStub.text(e.getAsJsonObject(), "fontName");
			items.add(Map.of("fontName", name, "exists", files.containsKey(name) ? "yes" : "no"));
		}
		return Map.of("items", items);
	}

	/** Deletes the named families, all of them or none. */
	private Object delete(JsonObject input) throws StubFailure, IOException {
		Map<String, List<Path>> files = new TreeMap<>();
		families(files);
		List<Path> doomed = new ArrayList<>();
		for (JsonElement e : input.getAsJsonArray("items")) {
			if (!files.containsKey(e.getAsString())) {
				throw new StubFailure("404", "no font " + e.getAsString());
			}
			doomed.addAll(files.get(e.getAsString()));
		}
		for (Path p : doomed) {
			Files.deleteIfExists(p);
		}
		return null;
	}
}
