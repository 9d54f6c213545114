// Stand-in for the screen controller device: its settings (the user it accepts, the screen and
// the hardware it describes). Not part of the SDK.
package milato.y2.stubs;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the controller stand-in is: the user and password it accepts, the screen it describes, the
 * hardware it has and the folder it keeps its files in. Tests set these before starting it.
 */
public class StubSettings {
	public String user = "guest";
	public String password = "guest";

	public String name = "y2-stub";
	public int width = 128;
	public int height = 96;
	public int controllerType = 8082;

	/** Folder the stand-in keeps uploaded and generated files in. */
	public Path root;

	/** Storage media it has; the first one is in use after a factory reset. */
	public List<String> storages = new ArrayList<>(List.of("internal"));
	/** Sensor buses, each with the addresses of the sensors on it. */
	public Map<String, List<String>> sensors = new LinkedHashMap<>();
	/** Wifi networks in range, by ssid, with their password. */
	public Map<String, String> wifi = new LinkedHashMap<>();
}
