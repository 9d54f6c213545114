// Stand-in for the screen controller device: its dynamic area functions. Not part of the SDK.
package milato.y2.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import milato.y2.common.SecureHash;

/**
 * UpdateDynamic (served on /dynamic with the form's resources) and ClearDynamic, over the areas in
 * stub.dynamicAreas.
 */
class StubDynamicFunctions {
	private final Y2ControllerStub stub;

	StubDynamicFunctions(Y2ControllerStub stub) {
		this.stub = stub;
		stub.register("UpdateDynamic", this::update);
		stub.register("ClearDynamic", this::clear);
	}

	/**
	 * Keeps every area by id, replacing one of the same id, once each Picture unit's content names
	 * a resource of the form whose md5 it is; otherwise keeps nothing.
	 */
	private Object update(JsonObject input) throws StubFailure {
		Map<String, JsonObject> areas = new LinkedHashMap<>();
		for (JsonElement e : input.getAsJsonArray("areas")) {
			JsonObject area = e.getAsJsonObject();
			for (JsonElement u : area.getAsJsonArray("units")) {
				String type = Y2ControllerStub.text(u.getAsJsonObject(), "type");
				String md5 = Y2ControllerStub.text(u.getAsJsonObject(), "content");
				if (!"Picture".equals(type)) {
					throw new StubFailure("400", "no such unit type: " + type);
				}
				StubMultipart.Part part = stub.form.get(md5);
				if (part == null || !SecureHash.md5(part.data).equals(md5)) {
					throw new StubFailure("400", "no resource for picture " + md5);
				}
			}
			areas.put(area.get("id").getAsString(), area.deepCopy());
		}
		stub.dynamicAreas.putAll(areas);
		return null;
	}

	/**
	 * Clears the listed areas, all or none, each of which must be held; "*" clears them all.
	 */
	private Object clear(JsonObject input) throws StubFailure {
		List<String> ids = new ArrayList<>();
		for (JsonElement e : input.getAsJsonArray("ids")) {
			ids.add(e.getAsString());
		}
		if (ids.contains("*")) {
			stub.dynamicAreas.clear();
			return null;
		}
		if (ids.isEmpty()) {
			throw new StubFailure("400", "no area given");
		}
		for (String id : ids) {
			if (!stub.dynamicAreas.containsKey(id)) {
				throw new StubFailure("404", "no dynamic area " + id);
			}
		}
		stub.dynamicAreas.keySet().removeAll(ids);
		return null;
	}
}
