// Stand-in for the screen controller device: its bulletin functions. Not part of the SDK.
package milato.y2.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * CreateBulletin, PlayBulletin, StopBulletin, QueryBulletin and DeleteBulletin over the bulletins
 * it holds by order; also registers the dynamic functions (StubDynamicFunctions).
 */
class StubBulletinFunctions {
	private final Y2ControllerStub stub;
	/** The bulletins by order, as CreateBulletin gave them, with their content decoded. */
	private final Map<Integer, JsonObject> bulletins = new TreeMap<>();
	private boolean playing;

	StubBulletinFunctions(Y2ControllerStub stub) {
		this.stub = stub;
		stub.register("CreateBulletin", this::create);
		stub.register("PlayBulletin", this::play);
		stub.register("StopBulletin", this::stop);
		stub.register("QueryBulletin", this::query);
		stub.register("DeleteBulletin", this::delete);
		new StubDynamicFunctions(stub);
	}

	/**
	 * Keeps the bulletin under its order, replacing one of the same order, and shows the bulletins.
	 */
	private Object create(JsonObject input) throws StubFailure {
		int order = input.get("order").getAsInt();
		String layout = Y2ControllerStub.text(input, "layoutMode");
		if (order < 0 || order > 99) {
			throw new StubFailure("400", "order out of 0-99: " + order);
		}
		if (!List.of("top", "bottom", "custom").contains(layout)) {
			throw new StubFailure("400", "no such layout: " + layout);
		}
		JsonObject bulletin = input.deepCopy();
		try {
			byte[] text = Base64.getDecoder().decode(Y2ControllerStub.text(input, "content"));
			bulletin.addProperty("content", new String(text, StandardCharsets.UTF_8));
		} catch (IllegalArgumentException | NullPointerException ex) {
			throw new StubFailure("400", "content is not Base64 text");
		}
		bulletins.put(order, bulletin);
		playing = true;
		return null;
	}

	private Object play(JsonObject input) throws StubFailure {
		if (bulletins.isEmpty()) {
			throw new StubFailure("404", "no bulletin to play");
		}
		playing = true;
		return null;
	}

	private Object stop(JsonObject input) {
		playing = false;
		return null;
	}

	private Object query(JsonObject input) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", playing ? "playing" : "stopped");
		out.put("bulletins", new ArrayList<>(bulletins.values()));
		return out;
	}

	/**
	 * Deletes the listed orders, all or none: only while stopped, and each must be held.
	 */
	private Object delete(JsonObject input) throws StubFailure {
		List<Integer> orders = new ArrayList<>();
		for (JsonElement e : input.getAsJsonArray("orders")) {
			orders.add(Integer.parseInt(e.getAsString()));
		}
		if (orders.isEmpty()) {
			throw new StubFailure("400", "no order given");
		}
		if (playing) {
			throw new StubFailure("409", "stop the bulletin before deleting");
		}
		for (int order : orders) {
			if (!bulletins.containsKey(order)) {
				throw new StubFailure("404", "no bulletin " + order);
			}
		}
		bulletins.keySet().removeAll(orders);
		return null;
	}
}
