/*
 * Tests of the diagnosis tool and clock sync. File commands read files placed under
 * stub.settings.root, and kill works on the process list shown by ps. The machine, ping and trace
 * route commands are checked for content or fixed output formats. Several cases expect a null
 * result, not partial output, when any argument is bad.
 */
package milato.y2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class DiagnosisTest extends StubTestBase {

	@Test
	public void fileCommandsReadTheControllersFiles() throws Exception {
		Path logs = Files.createDirectories(stub.settings.root.resolve("logs"));
		Files.writeString(logs.resolve("app.log"), "boot\nerror: disk\nplay\nerror: net\nidle\n");
		Files.writeString(logs.resolve("old.log"), "error: old\n");
		Y2DiagnosisTool tool = screen.diagnosis();

		assertEquals("app.log\nold.log\n", tool.ls("logs"));
		assertEquals("boot\nerror: disk\nplay\nerror: net\nidle\n", tool.cat("logs/app.log"));
		assertEquals("boot\nerror: disk\n", tool.head("logs/app.log", 2));
		assertEquals("idle\n", tool.tail("logs/app.log", 1));
		// Matches come in argument order, file by file; the regex "err.r" matches "error" in both
		// files.
		assertEquals("error: disk\nerror: net\nerror: old\n", tool.grep("err.r", "logs/app.log", "logs/old.log"));
		assertEquals("no file", "", tool.grep("err.r"));
		// One missing file makes the whole grep null, even though the other file has matches.
		assertNull("missing file", tool.grep("err.r", "logs/app.log", "logs/none.log"));
		assertNull("missing file", tool.cat("logs/none.log"));
		assertNull("negative count", tool.head("logs/app.log", -1));
	}

	@Test
	public void clockCommandsShowTheControllersClock() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		assertTrue(screen.syncTime(f.parse("2031-05-04 12:00:00")));

		String date = screen.diagnosis().date();
		// The last seconds digit is left open, allowing up to nine seconds between syncTime and
		// reading the date; the day is not zero-padded.
		assertTrue(date, date.matches("Sun May 4 12:00:0\\d UTC 2031\n"));
		assertTrue(screen.diagnosis().hwclock().startsWith("2031-05-04 12:00:0"));
	}

	@Test
	public void killEndsAProcessOfPs() throws Exception {
		Y2DiagnosisTool tool = screen.diagnosis();
		assertTrue(tool.ps().contains("  121 root     y2player\n"));
		// The unknown pid 999 makes the call return null, and 121 is not killed either, as the
		// next assertion checks.
		assertNull("unknown pid", tool.kill("121", "999"));
		assertTrue(tool.ps().contains("y2player"));
		assertEquals("", tool.kill("121"));
		assertFalse(tool.ps().contains("y2player"));
		assertTrue(tool.ps().contains("y2httpd"));
	}

	@Test
	public void machineCommandsDescribeThisMachine() throws Exception {
		Y2DiagnosisTool tool = screen.diagnosis();
		for (String text : new String[] { tool.free(), tool.ifconfig(), tool.route(), tool.netstat() }) {
			assertFalse(text.isEmpty());
		}
		assertTrue(tool.resolveIp("localhost").contains("127.0.0.1"));
	}

	@Test
	public void pingAndTraceRouteReadTheirResultFiles() throws Exception {
		Y2DiagnosisTool tool = screen.diagnosis();
		String ping = tool.ping("localhost");
		assertTrue(ping, ping.startsWith("PING localhost (127.0.0.1)\nreply from 127.0.0.1: time="));
		String trace = tool.traceRoute("localhost");
		assertTrue(trace, trace.matches("traceroute to localhost \\(127.0.0.1\\), 30 hops max\n 1  localhost \\(127.0.0.1\\)  .* ms\n"));
	}
}
