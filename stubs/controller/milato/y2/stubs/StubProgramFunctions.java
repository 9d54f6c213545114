// Stand-in for the screen controller device: its player functions. Not part of the SDK.
package milato.y2.stubs;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Play, StopPlay, InsertList, StopInsertList, CheckPlayer, LockProgram, ClearUselessMaterial and
 * ClearAllProgram over the playlists (lists/), programs (programs/) and material (share/) the
 * stand-in holds under its root folder.
 */
class StubProgramFunctions {
	private static final String[] FOLDERS = { "lists/", "programs/", "share/" };

	private final Y2ControllerStub stub;
	/** The break-in playlist being played over the current one, or null. */
	private String inserted;

	StubProgramFunctions(Y2ControllerStub stub) {
		this.stub = stub;
		stub.register("Play", this::play);
		stub.register("StopPlay", this::stopPlay);
		stub.register("InsertList", this::insertList);
		stub.register("StopInsertList", in -> inserted = null);
		stub.register("CheckPlayer", this::checkPlayer);
		stub.register("LockProgram", this::lockProgram);
		stub.register("ClearUselessMaterial", in -> clear(true));
		stub.register("ClearAllProgram", in -> clear(false));
	}

	/** Text of a playlist the stand-in holds under lists/, or a failure. */
	private String playlist(String path) throws StubFailure, IOException {
		Path p = path == null ? null : stub.file(path);
		if (p == null || !path.startsWith("lists/") || !Files.isRegularFile(p)) {
			throw new StubFailure("404", "no playlist " + path);
		}
		return read(p);
	}

	private Object play(JsonObject input) throws StubFailure, IOException {
		String type = Y2ControllerStub.text(input, "type");
		if (!"program".equals(type)) {
			throw new StubFailure("400", "cannot play type " + type);
		}
		String path = Y2ControllerStub.text(input, "playlist");
		playlist(path);
		setPlaying(path);
		return Map.of("playlist", path);
	}

	private Object stopPlay(JsonObject input) {
		Map<String, String> out = new LinkedHashMap<>();
		out.put("playlist", stub.playing);
		setPlaying(null);
		return out;
	}

	private void setPlaying(String path) {
		stub.playing = path;
		stub.properties.put("playlist", path == null ? "" : path);
		stub.properties.put("programlockedstatus", "off");
		stub.properties.put("programlockedname", "");
	}

	private Object insertList(JsonObject input) throws StubFailure, IOException {
		String path = Y2ControllerStub.text(input, "playlist");
		playlist(path);
		if (input.get("dslot").getAsInt() < 1 || input.get("breakTime").getAsInt() < 0) {
			throw new StubFailure("400", "dslot must be at least 1 and breakTime not negative");
		}
		inserted = path;
		return null;
	}

	private Object checkPlayer(JsonObject input) {
		String current = inserted != null ? inserted : stub.playing;
		Map<String, String> out = new LinkedHashMap<>();
		out.put("status", current == null ? "stopped" : "playing");
		out.put("playlist", current == null ? "" : current);
		return out;
	}

	/**
	 * Locks the player on one program of the playlist being played ("program_" + its order), or
	 * releases it.
	 */
	private Object lockProgram(JsonObject input) throws StubFailure, IOException {
		String status = Y2ControllerStub.text(input, "status");
		String name = Y2ControllerStub.text(input, "programName");
		if ("on".equals(status)) {
			String order = name == null || !name.startsWith("program_") ? "" : name.substring(8);
			if (stub.playing == null || !playlist(stub.playing).contains("order=\"" + order + "\"")) {
				throw new StubFailure("404", "no " + name + " in the playlist being played");
			}
		} else if ("off".equals(status)) {
			name = "";
		} else {
			throw new StubFailure("400", "status must be on or off");
		}
		stub.properties.put("programlockedstatus", status);
		stub.properties.put("programlockedname", name);
		return Map.of("programName", name, "status", status);
	}

	/**
	 * Deletes every file under lists/, programs/ and share/, or (useless only) the programs no
	 * held playlist names and the material no held playlist or kept program names.
	 */
	private Object clear(boolean uselessOnly) throws StubFailure, IOException {
		List<String> kept = new ArrayList<>();
		if (uselessOnly) {
			for (String list : files("lists/")) {
				kept.add(read(stub.file(list)));
			}
			for (String program : files("programs/")) {
				if (named(kept, program)) {
					kept.add(read(stub.file(program)));
				}
			}
		} else {
			inserted = null;
			setPlaying(null);
		}
		for (String folder : FOLDERS) {
			for (String f : files(folder)) {
				if (!(uselessOnly && (folder.equals("lists/") || named(kept, f)))) {
					Files.delete(stub.file(f));
				}
			}
		}
		return null;
	}

	private static boolean named(List<String> texts, String path) {
		return texts.stream().anyMatch(t -> t.contains("\"" + path + "\""));
	}

	/** Paths, relative to the root, of the files in one folder. */
	private List<String> files(String folder) throws StubFailure, IOException {
		Path dir = stub.file(folder);
		if (!Files.isDirectory(dir)) {
			return List.of();
		}
		try (Stream<Path> s = Files.list(dir)) {
			return s.filter(Files::isRegularFile).map(p -> folder + p.getFileName()).collect(Collectors.toList());
		}
	}

	private static String read(Path p) throws IOException {
		return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
	}
}
