// Stand-in for the screen controller device: its controller functions. Not part of the SDK.
package milato.y2.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The controller's own functions: power, lock, brightness, volume, size, clock and time servers,
 * storage, reboot, factory reset, state and screen capture. Settings changed here are kept in the
 * stand-in's properties, so GetProperty reads them back. Registers the font and peripheral
 * functions too.
 */
class StubControllerFunctions {
	/** Where ScreenCapture writes its picture. */
	static final String CAPTURE = "capture/screen.png";

	private final Y2ControllerStub stub;
	/** SetLedFlag's test flag, "on" or "off". */
	private String ledFlag = "off";
	/** The custom on/off schedule as CustomScreenOnOff gave it. */
	private JsonArray schedule = new JsonArray();

	StubControllerFunctions(Y2ControllerStub stub) {
		this.stub = stub;
		stub.register("ScreenOnOff", in -> put("screenonoffstatus", onOff(in, "status")));
		stub.register("LockScreen", in -> put("screenlockedstatus", onOff(in, "status")));
		stub.register("SetLedFlag", in -> {
			ledFlag = onOff(in, "status");
			return null;
		});
		stub.register("SetVolume", in -> put("volume", "" + number(in, "volume", 0, 100)));
		stub.register("SystemBrightness", this::systemBrightness);
		stub.register("CustomBrightness", this::customBrightness);
		stub.register("AutoBrightness", this::autoBrightness);
		stub.register("SetScreenSize", this::setScreenSize);
		stub.register("CustomScreenOnOff", this::customScreenOnOff);
		stub.register("CancelCustomScreenOnOff", in -> {
			schedule = new JsonArray();
			return put("customscreenstatus", "off");
		});
		stub.register("SystemClockCorrect", this::clockCorrect);
		stub.register("SetTimeZoneServer", this::timeZoneServer);
		stub.register("SetStorageMedia", in -> put("storagemedia", storage(in)));
		stub.register("QueryDiskList", in -> Map.of("items", stub.settings.storages));
		stub.register("QueryDisk", this::queryDisk);
		stub.register("Reboot", in -> {
			stub.endSessions();
			return Map.of("maxWaitTime", 1);
		});
		stub.register("RestartApp", in -> {
			stub.endSessions();
			return null;
		});
		stub.register("RestoreFactory", in -> {
			stub.reset();
			ledFlag = "off";
			schedule = new JsonArray();
			return Map.of("maxWaitTime", 1);
		});
		stub.register("GetState", this::getState);
		stub.register("ScreenCapture", this::capture);
		new StubFontFunctions(stub);
		new StubPeripheralFunctions(stub);
	}

	private Object put(String property, String value) {
		stub.properties.put(property, value);
		return null;
	}

	static String onOff(JsonObject input, String key) throws StubFailure {
		String v = Y2ControllerStub.text(input, key);
		if (!"on".equals(v) && !"off".equals(v)) {
			throw new StubFailure("400", key + " must be on or off, not " + v);
		}
		return v;
	}

	/** A whole number in min..max, given as a JSON number or decimal text. */
	static int number(JsonObject input, String key, int min, int max) throws StubFailure {
		return number(key, Y2ControllerStub.text(input, key), min, max);
	}

	static int number(String what, String text, int min, int max) throws StubFailure {
		try {
			int v = Integer.parseInt(text);
			if (v >= min && v <= max) {
				return v;
			}
		} catch (NumberFormatException ex) {
			// refused below
		}
		throw new StubFailure("400", what + " must be " + min + " to " + max + ", not " + text);
	}

	private Object systemBrightness(JsonObject input) throws StubFailure {
		int b = number(input, "brightness", 1, 255);
		stub.properties.put("brightnessmode", "manual");
		return put("brightness", "" + b);
	}

	/**
	 * A brightness per half hour; the one of the controller's current half hour applies now.
	 */
	private Object customBrightness(JsonObject input) throws StubFailure {
		JsonArray items = input.getAsJsonArray("items");
		String[] slots = new String[48];
		boolean any = false;
		for (int i = 0; i < items.size() && i < 48; i++) {
			if (!items.get(i).isJsonNull()) {
				slots[i] = "" + number("brightness", items.get(i).getAsString(), 1, 255);
				any = true;
			}
		}
		if (items.size() != 48 || !any) {
			throw new StubFailure("400", "48 half hours with at least one brightness are needed");
		}
		// Only the current half hour's brightness is applied, and only once. Unlike a device that
		// follows the schedule, the stored brightness does not change as later half hours begin.
		LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(stub.now()), ZoneId.systemDefault());
		String current = slots[now.getHour() * 2 + now.getMinute() / 30];
		if (current != null) {
			stub.properties.put("brightness", current);
		}
		return put("brightnessmode", "custom");
	}

	/**
	 * Brightness by the value of a light sensor the controller has (see StubSettings.sensors).
	 */
	private Object autoBrightness(JsonObject input) throws StubFailure {
		String address = Y2ControllerStub.text(input, "sensorAddress");
		if (address == null || stub.settings.sensors.values().stream().noneMatch(a -> a.contains(address))) {
			throw new StubFailure("404", "no sensor at " + address);
		}
		JsonArray values = input.getAsJsonArray("sensorValues");
		JsonArray brightness = input.getAsJsonArray("brightnessValues");
		int pairs = 0;
		for (int i = 0; i < values.size() && i < brightness.size(); i++) {
			if (values.get(i).isJsonNull() != brightness.get(i).isJsonNull()) {
				throw new StubFailure("400", "threshold and brightness go in pairs, index " + i);
			}
			if (!values.get(i).isJsonNull()) {
				number("threshold", values.get(i).getAsString(), 0, 65535);
				number("brightness", brightness.get(i).getAsString(), 1, 255);
				pairs++;
			}
		}
		if (pairs == 0) {
			throw new StubFailure("400", "no threshold and brightness given");
		}
		return put("brightnessmode", "auto");
	}

	private Object setScreenSize(JsonObject input) throws StubFailure {
		int w = number(input, "width", 1, 8192);
		int h = number(input, "height", 1, 8192);
		stub.properties.put("width", "" + w);
		return put("height", "" + h);
	}

	private Object customScreenOnOff(JsonObject input) throws StubFailure {
		JsonArray items = input.getAsJsonArray("items");
		if (items.size() == 0) {
			throw new StubFailure("400", "an empty schedule");
		}
		for (JsonElement e : items) {
			onOff(e.getAsJsonObject(), "status");
			try {
				LocalTime.parse(Y2ControllerStub.text(e.getAsJsonObject(), "time"));
			} catch (DateTimeException ex) {
				throw new StubFailure("400", "time must be HH:MM:SS: " + e);
			}
		}
		schedule = items;
		return put("customscreenstatus", "on");
	}

	/**
	 * Sets the controller's clock to the given time, read in this machine's time zone.
	 */
	private Object clockCorrect(JsonObject input) throws StubFailure {
		String time = Y2ControllerStub.text(input, "time");
		try {
			stub.clockOffset = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()
					- System.currentTimeMillis();
		} catch (ParseException | NullPointerException ex) {
			throw new StubFailure("400", "time must be yyyy-MM-dd HH:mm:ss, not " + time);
		}
		return null;
	}

	/**
	 * "on" needs a known time zone and at least one server; "off" keeps the zone and servers.
	 */
	private Object timeZoneServer(JsonObject input) throws StubFailure {
		if ("on".equals(onOff(input, "timeZoneFlag"))) {
			String zone = Y2ControllerStub.text(input, "timeZone");
			String servers = Y2ControllerStub.text(input, "timeZoneServers");
			try {
				ZoneId.of(zone);
			} catch (DateTimeException | NullPointerException ex) {
				throw new StubFailure("400", "unknown time zone " + zone);
			}
			if (servers == null || servers.isEmpty() || List.of(servers.split(",", -1)).contains("")) {
				throw new StubFailure("400", "time servers are needed: " + servers);
			}
			stub.properties.put("timezone", zone);
			stub.properties.put("timezoneserver", servers);
		}
		return put("timezoneflag", Y2ControllerStub.text(input, "timeZoneFlag"));
	}

	private String storage(JsonObject input) throws StubFailure {
		String media = Y2ControllerStub.text(input, "storageMedia");
		if (!stub.settings.storages.contains(media)) {
			throw new StubFailure("404", "no storage " + media);
		}
		return media;
	}

	/** Every storage is taken to be the disk that holds the stand-in's folder. */
	private Object queryDisk(JsonObject input) throws StubFailure, IOException {
		String media = storage(input);
		FileStore disk = Files.getFileStore(stub.settings.root);
		return Map.of("storageMedia", media, "total", disk.getTotalSpace(), "free", disk.getUsableSpace());
	}

	private Object getState(JsonObject input) {
		Map<String, Object> state = new LinkedHashMap<>();
		state.put("screenonoffstatus", stub.properties.get("screenonoffstatus"));
		state.put("screenlockedstatus", stub.properties.get("screenlockedstatus"));
		state.put("playstatus", stub.playing == null ? "stopped" : "playing");
		state.put("playlist", stub.playing == null ? "" : stub.playing);
		state.put("dynamics", new ArrayList<>(stub.dynamicAreas.keySet()));
		state.put("ledflag", ledFlag);
		state.put("schedule", schedule);
		return state;
	}

	/**
	 * Draws the screen at the asked size (its name, or black while it is off) into CAPTURE.
	 */
	private Object capture(JsonObject input) throws StubFailure, IOException {
		int w = number(input, "picWidth", 1, 8192);
		int h = number(input, "picHeight", 1, 8192);
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		if ("on".equals(stub.properties.get("screenonoffstatus"))) {
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.drawString(stub.properties.get("controllername"), 2, Math.min(h - 2, 14));
			g.dispose();
		}
		Path file = stub.file(CAPTURE);
		Files.createDirectories(file.getParent());
		ImageIO.write(image, "png", file.toFile());
		return Map.of("minWaitTime", 0, "filePath", CAPTURE);
	}
}
