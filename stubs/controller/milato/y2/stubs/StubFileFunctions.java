// Stand-in for the screen controller device: its file functions. Not part of the SDK.
package milato.y2.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * EnableUploadDownload, FindFile, FindTempFile, MoveFile, CopyFile and DeleteFile over the files
 * the stand-in keeps under its root folder.
 */
class StubFileFunctions {
	private final Y2ControllerStub stub;

	StubFileFunctions(Y2ControllerStub stub) {
		this.stub = stub;
		stub.register("EnableUploadDownload", this::enable);
		stub.register("FindFile", this::findFile);
		stub.register("FindTempFile", this::findTempFile);
		stub.register("MoveFile", in -> moveFile(in, true));
		stub.register("CopyFile", in -> moveFile(in, false));
		stub.register("DeleteFile", this::deleteFile);
	}

	private Object enable(JsonObject input) throws StubFailure {
		String type = Y2ControllerStub.text(input, "type");
		boolean on = "on".equals(Y2ControllerStub.text(input, "enable"));
		if ("upload".equals(type)) {
			stub.uploadEnabled = on;
		} else if ("download".equals(type)) {
			stub.downloadEnabled = on;
		} else {
			throw new StubFailure("400", "no such transfer: " + type);
		}
		return null;
	}

	private Object findFile(JsonObject input) throws StubFailure {
		List<Map<String, String>> items = new ArrayList<>();
		for (JsonElement e : input.getAsJsonArray("items")) {
			String path = Y2ControllerStub.text(e.getAsJsonObject(), "path");
			Map<String, String> item = new LinkedHashMap<>();
			item.put("path", path);
			item.put("exists", Files.isRegularFile(stub.file(path)) ? "yes" : "no");
			items.add(item);
		}
		return Map.of("items", items);
	}

	private Object findTempFile(JsonObject input) throws StubFailure, IOException {
		String md5 = Y2ControllerStub.text(input, "md5");
		Path temp = stub.file(Y2ControllerStub.TEMP + md5);
		return Map.of("md5", md5, "size", Files.isRegularFile(temp) ? Files.size(temp) : 0L);
	}

	/**
	 * Places a file at "to": an upload waiting under its md5, or a file the stand-in already
	 * holds, is moved there, or copied when move is false.
	 */
	private Object moveFile(JsonObject input, boolean move) throws StubFailure, IOException {
		String from = Y2ControllerStub.text(input, "from");
		String to = Y2ControllerStub.text(input, "to");
		if (from == null || to == null) {
			throw new StubFailure("400", "from and to are needed");
		}
		Path temp = stub.file(Y2ControllerStub.TEMP + from);
		Path source = Files.isRegularFile(temp) ? temp : stub.file(from);
		if (!Files.isRegularFile(source)) {
			throw new StubFailure("404", "no file " + from);
		}
		Path target = stub.file(to);
		Files.createDirectories(target.getParent());
		if (move) {
			Files.move(source, target, StandardCopyOption.REPLACE_EXISTING);
		} else {
			Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
		}
		return null;
	}

	private Object deleteFile(JsonObject input) throws StubFailure, IOException {
		List<Path> paths = new ArrayList<>();
		for (JsonElement e : input.getAsJsonArray("items")) {
			Path p = stub.file(e.getAsString());
			if (!Files.isRegularFile(p)) {
				throw new StubFailure("404", "no file " + e.getAsString());
			}
			paths.add(p);
		}
		for (Path p : paths) {
			Files.delete(p);
		}
		return null;
	}
}
