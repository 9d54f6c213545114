// Stand-in for the screen controller device: its diagnosis function. Not part of the SDK.
package milato.y2.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Diagnosis: each command answers {result: Base64 text} from the stand-in's state (its files, its
 * clock, its process table) or from JDK facts about this machine; ping and traceroute write their
 * result into a file it holds and answer {minWaitTime, resultFile}.
 */
class StubDiagnosisFunctions {
	private final Y2ControllerStub stub;
	/** Its own processes, by pid. */
	private final Map<Integer, String> processes = new TreeMap<>(
			Map.of(1, "/sbin/init", 120, "y2httpd", 121, "y2player"));

	StubDiagnosisFunctions(Y2ControllerStub stub) {
		this.stub = stub;
		stub.register("Diagnosis", this::diagnosis);
	}

	private Object diagnosis(JsonObject input) throws StubFailure, IOException {
		String command = Y2ControllerStub.text(input, "command");
		JsonObject args = input.has("arguments") ? input.getAsJsonObject("arguments") : new JsonObject();
		try {
			switch (command == null ? "" : command) {
			case "date":
				return result(clock("EEE MMM d HH:mm:ss zzz yyyy"));
			case "hwclock":
				// Linux hwclock prints microseconds. Here the last three of those six digits are
				// always 000, because only milliseconds are formatted.
				return result(clock("yyyy-MM-dd HH:mm:ss.SSS000XXX"));
			case "ls":
				return result(ls(Y2ControllerStub.text(args, "path")));
			case "cat":
				return result(new String(Files.readAllBytes(file(args)), StandardCharsets.UTF_8));
			case "head":
				List<String> all = lines(args);
				return result(join(all.subList(0, Math.min(count(args), all.size()))));
			case "tail":
				all = lines(args);
				return result(join(all.subList(Math.max(0, all.size() - count(args)), all.size())));
			case "grep":
				return result(grep(args));
			case "ps":
				StringBuilder ps = new StringBuilder("  PID USER     COMMAND\n");
				processes.forEach((pid, name) -> ps.append(String.format("%5d root     %s%n", pid, name)));
				return result(ps.toString());
			case "kill":
				return result(kill(args));
			case "free":
				return result(free());
			case "ifconfig":
				return result(ifconfig());
			case "route":
				return result(route());
			case "netstat":
				return result(netstat());
			case "resolveip":
				StringBuilder ips = new StringBuilder();
				String host = host(args);
				for (InetAddress a : InetAddress.getAllByName(host)) {
					ips.append("IP address of ").append(host).append(" is ").append(a.getHostAddress()).append('\n');
				}
				return result(ips.toString());
			case "ping":
			case "traceroute":
				return trace(command, host(args));
			default:
				throw new StubFailure("404", "no such command: " + command);
			}
		} catch (NoSuchFileException ex) {
			throw new StubFailure("404", "No such file or directory: " + ex.getFile());
		} catch (UnknownHostException ex) {
			throw new StubFailure("404", "unknown host " + ex.getMessage());
		}
	}

	private static Map<String, String> result(String text) {
		return Map.of("result", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
	}

	private static String join(List<String> lines) {
		return lines.stream().map(l -> l + "\n").collect(Collectors.joining());
	}

	/** The controller's clock in its time zone. */
	private String clock(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone(stub.properties.get("timezone")));
		return f.format(new Date(stub.now())) + "\n";
	}

	private Path file(JsonObject args) throws StubFailure {
		String name = Y2ControllerStub.text(args, "file");
		if (name == null) {
			throw new StubFailure("400", "file is needed");
		}
		return stub.file(name);
	}

	private List<String> lines(JsonObject args) throws StubFailure, IOException {
		return Files.readAllLines(file(args), StandardCharsets.UTF_8);
	}

	private static int count(JsonObject args) throws StubFailure {
		int n = Integer.parseInt(Y2ControllerStub.text(args, "lines"));
		if (n < 0) {
			throw new StubFailure("400", "invalid number of lines: " + n);
		}
		return n;
	}

	private static String host(JsonObject args) throws StubFailure {
		String host = Y2ControllerStub.text(args, "host");
		if (host == null || host.isBlank()) {
			throw new StubFailure("400", "host is needed");
		}
		return host;
	}

	/** A folder's entries (folders marked with "/", hidden ones left out), or a file's name. */
	private String ls(String path) throws StubFailure, IOException {
		Path p = stub.file(path == null ? "" : path);
		if (!Files.exists(p)) {
			throw new NoSuchFileException(path);
		}
		if (!Files.isDirectory(p)) {
			return path + "\n";
		}
		try (Stream<Path> entries = Files.list(p)) {
			return join(entries.filter(e -> !e.getFileName().toString().startsWith("."))
					.map(e -> e.getFileName() + (Files.isDirectory(e) ? "/" : "")).sorted()
					.collect(Collectors.toList()));
		}
	}

	/** The lines of the file matching any of the patterns. */
	private String grep(JsonObject args) throws StubFailure, IOException {
		List<Pattern> patterns = new ArrayList<>();
		try {
			for (JsonElement e : args.getAsJsonArray("patterns")) {
				patterns.add(Pattern.compile(e.getAsString()));
			}
		} catch (PatternSyntaxException ex) {
			throw new StubFailure("400", "bad pattern: " + ex.getPattern());
		}
		if (patterns.isEmpty()) {
			throw new StubFailure("400", "no pattern given");
		}
		return join(lines(args).stream().filter(l -> patterns.stream().anyMatch(p -> p.matcher(l).find()))
				.collect(Collectors.toList()));
	}

	/** Ends the listed processes, all or none; only a forced kill is served. */
	private String kill(JsonObject args) throws StubFailure {
		// Linux kill without -9 sends SIGTERM. Here any request without force set to yes is
		// refused with 400, and nothing is ended.
		if (!"yes".equals(Y2ControllerStub.text(args, "force"))) {
			throw new StubFailure("400", "only a forced kill is served");
		}
		List<Integer> pids = new ArrayList<>();
		for (JsonElement e : args.getAsJsonArray("pid")) {
			int pid;
			try {
				pid = Integer.parseInt(e.getAsString());
			} catch (NumberFormatException ex) {
				throw new StubFailure("400", "not a pid: " + e.getAsString());
			}
			if (!processes.containsKey(pid)) {
				throw new StubFailure("404", "no such process: " + pid);
			}
			pids.add(pid);
		}
		if (pids.isEmpty()) {
			throw new StubFailure("400", "no pid given");
		}
		processes.keySet().removeAll(pids);
		return "";
	}

	/** This machine's memory and swap, and the stand-in's own heap, in kB. */
	@SuppressWarnings("deprecation")
	private static String free() {
		com.sun.management.OperatingSystemMXBean os = (com.sun.management.OperatingSystemMXBean) ManagementFactory
				.getOperatingSystemMXBean();
		Runtime rt = Runtime.getRuntime();
		String row = "%-6s%12d%12d%12d%n";
		return String.format("%-6s%12s%12s%12s%n", "", "total", "used", "free")
				+ String.format(row, "Mem:", os.getTotalPhysicalMemorySize() / 1024,
						(os.getTotalPhysicalMemorySize() - os.getFreePhysicalMemorySize()) / 1024,
						os.getFreePhysicalMemorySize() / 1024)
				+ String.format(row, "Swap:", os.getTotalSwapSpaceSize() / 1024,
						(os.getTotalSwapSpaceSize() - os.getFreeSwapSpaceSize()) / 1024, os.getFreeSwapSpaceSize() / 1024)
				+ String.format(row, "Heap:", rt.totalMemory() / 1024, (rt.totalMemory() - rt.freeMemory()) / 1024,
						rt.freeMemory() / 1024);
	}

	private static List<NetworkInterface> interfaces() throws IOException {
		List<NetworkInterface> up = new ArrayList<>();
		for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (n.isUp()) {
				up.add(n);
			}
		}
		return up;
	}

	private static String ifconfig() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (NetworkInterface n : interfaces()) {
			sb.append(String.format("%-10s", n.getName()));
			byte[] mac = n.getHardwareAddress();
			if (mac != null) {
				List<String> hex = new ArrayList<>();
				for (byte b : mac) {
					hex.add(String.format("%02x", b));
				}
				sb.append("HWaddr ").append(String.join(":", hex));
			}
			sb.append('\n');
			for (InterfaceAddress a : n.getInterfaceAddresses()) {
				sb.append(String.format("          inet %s/%d%n", a.getAddress().getHostAddress(), a.getNetworkPrefixLength()));
			}
			sb.append(String.format("          UP%s  MTU:%d%n%n", n.isLoopback() ? " LOOPBACK" : "", n.getMTU()));
		}
		return sb.toString();
	}

	/** The IPv4 networks reached directly through the interfaces that are up. */
	private static String route() throws IOException {
		StringBuilder sb = new StringBuilder(String.format("%-16s%-16s%-16s%s%n", "Destination", "Gateway", "Genmask", "Iface"));
		for (NetworkInterface n : interfaces()) {
			for (InterfaceAddress a : n.getInterfaceAddresses()) {
				byte[] ip = a.getAddress().getAddress();
				if (ip.length != 4) {
					continue;
				}
				long mask = a.getNetworkPrefixLength() == 0 ? 0 : (0xffffffffL << (32 - a.getNetworkPrefixLength())) & 0xffffffffL;
				long net = (((ip[0] & 0xffL) << 24) | ((ip[1] & 0xff) << 16) | ((ip[2] & 0xff) << 8) | (ip[3] & 0xff)) & mask;
				sb.append(String.format("%-16s%-16s%-16s%s%n", dotted(net), "0.0.0.0", dotted(mask), n.getName()));
			}
		}
		return sb.toString();
	}

	private static String dotted(long v) {
		return (v >> 24 & 0xff) + "." + (v >> 16 & 0xff) + "." + (v >> 8 & 0xff) + "." + (v & 0xff);
	}

	/** Its listening socket and the users of its live sessions. */
	private String netstat() {
		URI url = URI.create(stub.url());
		return String.format("%-6s%-24s%-24s%s%n", "Proto", "Local Address", "Foreign Address", "State")
				+ String.format("%-6s%-24s%-24s%s%n", "tcp", url.getHost() + ":" + url.getPort(), "0.0.0.0:*", "LISTEN")
				+ "Sessions: " + String.join(" ", stub.sessionUsers()) + "\n";
	}

	/**
	 * Pings (InetAddress.isReachable) or traces (one hop, to a host reached directly) the host,
	 * writes the outcome into diagnosis/&lt;command&gt;.txt and names that file.
	 */
	private Object trace(String command, String host) throws StubFailure, IOException {
		InetAddress a = InetAddress.getByName(host);
		long t = System.nanoTime();
		// Linux ping sends ICMP echo requests. isReachable uses ICMP only when the process is
		// allowed to, and otherwise tries a TCP connection to the echo port, so "no reply" can
		// appear for a host that answers a real ping.
		boolean reached = a.isReachable(1000);
		String ms = String.format("%.3f ms", (System.nanoTime() - t) / 1e6);
		String target = host + " (" + a.getHostAddress() + ")";
		String text = "ping".equals(command)
				? "PING " + target + "\n" + (reached ? "reply from " + a.getHostAddress() + ": time=" + ms : "no reply") + "\n"
				: "traceroute to " + target + ", 30 hops max\n 1  " + (reached ? target + "  " + ms : "* * *") + "\n";
		String name = "diagnosis/" + command + ".txt";
		Path p = stub.file(name);
		Files.createDirectories(p.getParent());
		Files.write(p, text.getBytes(StandardCharsets.UTF_8));
		return Map.of("minWaitTime", 0, "resultFile", name);
	}
}
