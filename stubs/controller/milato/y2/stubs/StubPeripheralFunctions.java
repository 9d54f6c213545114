// Stand-in for the screen controller device: its sensor and wifi functions. Not part of the SDK.
package milato.y2.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ListSensorBus, SearchSensor, ListSensor, GetSsidList, WifiConnect, QueryWifiStatus and
 * WifiDisconnect over the sensor buses and wifi networks of StubSettings.
 */
class StubPeripheralFunctions {
	private final Y2ControllerStub stub;
	/** Sensors found by the last scan of each bus, by bus. */
	private final Map<String, List<String>> found = new LinkedHashMap<>();
	/** The wifi network it is connected to, or null. */
	private String ssid;

	StubPeripheralFunctions(Y2ControllerStub stub) {
		this.stub = stub;
		stub.register("ListSensorBus", in -> Map.of("buses", new ArrayList<>(stub.settings.sensors.keySet())));
		stub.register("SearchSensor", this::search);
		stub.register("ListSensor", this::list);
		stub.register("GetSsidList", in -> Map.of("items", new ArrayList<>(stub.settings.wifi.keySet())));
		stub.register("WifiConnect", this::connect);
		stub.register("QueryWifiStatus", in -> Map.of("status", ssid == null ? "disconnected" : "connected",
				"ssid", ssid == null ? "" : ssid));
		stub.register("WifiDisconnect", in -> {
			if (ssid == null) {
				throw new StubFailure("400", "not connected to wifi");
			}
			ssid = null;
			return null;
		});
	}

	/** Scans the given buses ("*" for all) and keeps what it finds for ListSensor. */
	private Object search(JsonObject input) throws StubFailure {
		List<String> buses = new ArrayList<>();
		for (JsonElement e : input.getAsJsonArray("buses")) {
			if ("*".equals(e.getAsString())) {
				buses.addAll(stub.settings.sensors.keySet());
			} else if (stub.settings.sensors.containsKey(e.getAsString())) {
				buses.add(e.getAsString());
			} else {
				throw new StubFailure("404", "no sensor bus " + e.getAsString());
			}
		}
		for (String bus : buses) {
			found.put(bus, new ArrayList<>(stub.settings.sensors.get(bus)));
		}
		return Map.of("maxWaitTime", 1);
	}

	/** The settings give addresses only, so every sensor's type is "unknown". */
	private Object list(JsonObject input) {
		List<Object> sensors = new ArrayList<>();
		found.forEach((bus, addresses) -> {
			for (String address : addresses) {
				sensors.add(Map.of("bus", bus, "address", address, "type", "unknown"));
			}
		});
		return Map.of("sensorList", sensors);
	}

	/**
	 * WifiConnect names no network, so the stand-in joins the first one in range, with the password
	 * its settings give; with none in range it refuses.
	 */
	private Object connect(JsonObject input) throws StubFailure {
		if (stub.settings.wifi.isEmpty()) {
			throw new StubFailure("404", "no wifi network in range");
		}
		ssid = stub.settings.wifi.keySet().iterator().next();
		return Map.of("ssid", ssid);
	}
}
