// Stand-in for the screen controller device, which cannot be had here: a small HTTP server on the
// JDK's com.sun.net.httpserver that speaks the protocol of the SDK's message classes and keeps its
// state in memory and in one folder. Not part of the SDK; start it with
//   mvn -q test-compile exec:java -Dstub.port=8080
package milato.y2.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import milato.y2.common.SecureHash;

/**
 * The controller stand-in. Routes:
 * <ul>
 * <li>POST / : GetVerificationCode, UserLogin, UserLogout;</li>
 * <li>POST /;stok=&lt;session&gt; : every other function, for a live session only;</li>
 * <li>POST /upload : a multipart file with its md5, while upload is enabled;</li>
 * <li>POST /dynamic/;stok=&lt;session&gt; : a multipart dynamic plan, its command and resources;</li>
 * <li>GET /download/&lt;path&gt; : a file it holds, while download is enabled.</li>
 * </ul>
 * Requests are served one at a time, so the functions share its state without further locks.
 */
public class Y2ControllerStub {
	/** Temporary folder, under the root, that uploads land in until MoveFile places them. */
	public static final String TEMP = ".upload/";

	public final StubSettings settings;
	public final Gson gson = new Gson();
	/** The controller's properties, keyed as Y2Properties.load reads them. */
	public final Map<String, String> properties = new TreeMap<>();
	/** The parts of the multipart form being served by /dynamic, by name. */
	public Map<String, StubMultipart.Part> form = new HashMap<>();
	public boolean uploadEnabled;
	public boolean downloadEnabled;
	/** How far the controller's clock is from this machine's, in milliseconds (see now()). */
	public long clockOffset;
	/** The playlist being played, or null when stopped. */
	public String playing;
	/** The dynamic areas it holds, by id, as UpdateDynamic gave them. */
	public final Map<String, JsonObject> dynamicAreas = new TreeMap<>();

	private final Map<String, StubFunction> functions = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private HttpServer server;

	public Y2ControllerStub(StubSettings settings) throws IOException {
		this.settings = settings;
		if (settings.root == null) {
			settings.root = Files.createTempDirectory("y2-stub");
		}
		Files.createDirectories(settings.root.resolve(TEMP));
		reset();

		register("GetProperty", this::getProperty);
		register("SetProperty", this::setProperty);
		new StubFileFunctions(this);
		new StubControllerFunctions(this);
		new StubProgramFunctions(this);
		new StubBulletinFunctions(this);
		new StubDiagnosisFunctions(this);
	}

	/**
	 * Seeds the properties from the settings, with every key Y2Properties.load reads.
	 */
	public void reset() {
		properties.clear();
		String[][] seed = { { "pid", "Y2-" + settings.controllerType }, { "controllername", settings.name },
				{ "barcode", "Y2" + Integer.toHexString(settings.name.hashCode()) },
				{ "width", settings.width + "" }, { "height", settings.height + "" },
				{ "controllertype", settings.controllerType + "" }, { "firmwareversion", "1.0.0" },
				{ "fpgaversion", "1.0" }, { "playerversion", "1.0.0" }, { "apssid", settings.name },
				{ "mac", "02:00:00:00:00:01" }, { "ipmode", "static" }, { "screendata", "" },
				{ "foldtype", "0" }, { "foldcount", "0" }, { "foldwidth", "0" }, { "foldheight", "0" },
				{ "reliedversion", "1.0" }, { "dnsserver", "127.0.0.1" }, { "ip", "127.0.0.1" },
				{ "subnetmask", "255.0.0.0" }, { "gateway", "127.0.0.1" }, { "wificonnectmode", "off" },
				{ "wifisubnetmask", "" }, { "wifigateway", "" }, { "apipaddress", "" },
				{ "restartnetwork", "no" }, { "serverip", "" }, { "serverport", "" }, { "cloudip", "" },
				{ "cloudport", "" }, { "clouduserid", "" }, { "servermode", "off" },
				{ "timezoneflag", "off" }, { "timezone", "UTC" }, { "timezoneserver", "" },
				{ "playlist", "" }, { "programlockedstatus", "off" }, { "programlockedname", "" },
				{ "ftpserveraddr", "" }, { "ftpserverport", "" }, { "ftploginname", "" },
				{ "ftploginpassword", "" }, { "ipflag", "0" }, { "outputtype", "0" }, { "loglevel", "info" },
				{ "storagemedia", settings.storages.isEmpty() ? "" : settings.storages.get(0) },
				{ "screenlockedstatus", "off" }, { "screenonoffstatus", "on" }, { "customscreenstatus", "off" },
				{ "volume", "50" }, { "brightness", "255" }, { "brightnessmode", "manual" },
				{ "httpserverport", "80" }, { "scheduletaskflag", "off" }, { "i2cnum", "0" },
				{ "optimizedspeed", "0" } };
		for (String[] p : seed) {
			properties.put(p[0], p[1]);
		}
	}

	public void register(String function, StubFunction f) {
		functions.put(function, f);
	}

	/**
	 * Listens on 127.0.0.1 only; port 0 picks a free one.
	 * 
	 * @return the port it listens on.
	 */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
		return server.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The controller's clock. */
	public long now() {
		return System.currentTimeMillis() + clockOffset;
	}

	/** The users of its live sessions, one entry a session. */
	public List<String> sessionUsers() {
		return new ArrayList<>(sessions.values());
	}

	/** Ends every session, as a reboot does. */
	public void endSessions() {
		sessions.clear();
	}

	public String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	/**
	 * A path the stand-in holds, resolved inside its root folder.
	 */
	public Path file(String remotePath) throws StubFailure {
		Path p = settings.root.resolve(remotePath).normalize();
		if (!p.startsWith(settings.root)) {
			throw new StubFailure("403", "outside the controller's files: " + remotePath);
		}
		return p;
	}

	/** Input text of a key, or null. */
	public static String text(JsonObject input, String key) {
		JsonElement e = input.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private synchronized void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		byte[] body = ex.getRequestBody().readAllBytes();
		try {
			if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/download/")) {
				download(ex, java.net.URLDecoder.decode(path.substring(10), StandardCharsets.UTF_8));
			} else if (!"POST".equals(ex.getRequestMethod())) {
				reply(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/")) {
				reply(ex, 200, request(new String(body, StandardCharsets.UTF_8), null));
			} else if (path.startsWith("/;stok=")) {
				reply(ex, 200, request(new String(body, StandardCharsets.UTF_8), path.substring(7)));
			} else if (path.equals("/upload")) {
				upload(ex, body);
			} else if (path.startsWith("/dynamic/;stok=")) {
				form = StubMultipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
				StubMultipart.Part command = form.get("command");
				JsonObject reply = request(command == null ? "{}" : command.text(), path.substring(15));
				reply(ex, reply.getAsJsonObject("function").has("error") ? 400 : 200, reply);
			} else {
				reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (StubFailure f) {
			reply(ex, Integer.parseInt(f.code), "text/plain", f.getMessage().getBytes(StandardCharsets.UTF_8));
		} finally {
			form = new HashMap<>();
		}
	}

	/**
	 * Serves one JSON request; session is null for the login functions on "/".
	 */
	private JsonObject request(String json, String session) {
		String name = null;
		try {
			JsonObject function = JsonParser.parseString(json).getAsJsonObject()
					.getAsJsonObject("protocol").getAsJsonObject("function");
			name = function.get("name").getAsString();
			JsonObject input = function.has("input") ? function.getAsJsonObject("input") : new JsonObject();
			Object output;
			if (session == null) {
				output = admin(name, input);
			} else if (!sessions.containsKey(session)) {
				throw new StubFailure("401", "session expired or unknown, login first");
			} else if (!functions.containsKey(name)) {
				throw new StubFailure("404", "unknown function " + name);
			} else {
				output = functions.get(name).call(input);
			}
			return answer(name, output == null ? null : gson.toJsonTree(output), null);
		} catch (StubFailure f) {
			return answer(name, null, f);
		} catch (IOException ex) {
			return answer(name, null, new StubFailure("500", ex.toString()));
		} catch (RuntimeException ex) {
			return answer(name, null, new StubFailure("400", "bad request: " + ex));
		}
	}

	private JsonObject answer(String name, JsonElement output, StubFailure failure) {
		JsonObject function = new JsonObject();
		function.addProperty("name", name);
		if (failure != null) {
			JsonObject error = new JsonObject();
			error.addProperty("code", failure.code);
			error.addProperty("message", failure.getMessage());
			function.add("error", error);
		} else if (output != null) {
			function.add("output", output);
		}
		JsonObject reply = new JsonObject();
		reply.add("function", function);
		return reply;
	}

	private Object admin(String name, JsonObject input) throws StubFailure {
		String user = text(input, "userName");
		switch (name) {
		case "GetVerificationCode":
			String code = randomHex(8);
			codes.put(user, code);
			return Map.of("verificationcode", code);
		case "UserLogin":
			String expected = codes.get(user);
			if (expected == null || !settings.user.equals(user)
					|| !SecureHash.sha1(expected + SecureHash.sha1(settings.password)).equals(text(input, "password"))) {
				throw new StubFailure("403", "wrong user or password");
			}
			codes.remove(user);
			String session = randomHex(16);
			sessions.put(session, user);
			return Map.of("sessionID", session);
		case "UserLogout":
			sessions.values().removeIf(u -> u.equals(user));
			return null;
		default:
			throw new StubFailure("401", name + " needs a session, login first");
		}
	}

	private Object getProperty(JsonObject input) throws StubFailure {
		Map<String, String> out = new LinkedHashMap<>();
		for (JsonElement n : input.getAsJsonArray("names")) {
			String key = n.getAsString();
			if (!properties.containsKey(key)) {
				throw new StubFailure("404", "no property " + key);
			}
			out.put(key, properties.get(key));
		}
		return out;
	}

	private Object setProperty(JsonObject input) throws StubFailure {
		JsonObject values = input.getAsJsonObject("values");
		for (String key : values.keySet()) {
			if (!properties.containsKey(key)) {
				throw new StubFailure("404", "no property " + key);
			}
		}
		for (String key : values.keySet()) {
			properties.put(key, values.get(key).getAsString());
		}
		return null;
	}

	private void upload(HttpExchange ex, byte[] body) throws IOException, StubFailure {
		if (!uploadEnabled) {
			throw new StubFailure("403", "upload is not enabled");
		}
		Map<String, StubMultipart.Part> parts = StubMultipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
		StubMultipart.Part md5 = parts.get("md5");
		StubMultipart.Part file = parts.get("file");
		if (md5 == null || file == null || !SecureHash.md5(file.data).equals(md5.text())) {
			throw new StubFailure("400", "md5 does not match the file");
		}
		Files.write(file(TEMP + md5.text()), file.data);
		reply(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
	}

	private void download(HttpExchange ex, String remotePath) throws IOException, StubFailure {
		if (!downloadEnabled) {
			throw new StubFailure("403", "download is not enabled");
		}
		Path p = file(remotePath);
		if (!Files.isRegularFile(p)) {
			throw new StubFailure("404", "no file " + remotePath);
		}
		reply(ex, 200, "application/octet-stream", Files.readAllBytes(p));
	}

	private void reply(HttpExchange ex, int status, JsonObject reply) throws IOException {
		reply(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(data);
		}
	}

	/**
	 * Starts the stand-in: args are the port and, optionally, the folder for its files.
	 */
	public static void main(String[] args) throws IOException {
		StubSettings settings = new StubSettings();
		if (args.length > 1) {
			settings.root = Path.of(args[1]).toAbsolutePath();
		}
		Y2ControllerStub stub = new Y2ControllerStub(settings);
		stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Y2 controller stand-in on " + stub.url() + ", user " + settings.user
				+ ", files in " + settings.root);
	}
}
