/*
 * Checks login, logout, property reload and environment setup against a stub named lobby, sized
 * 192x64, with controller type 8084. The screen caches the controller's properties at login, and
 * reloadProperties fetches them again. The last test swaps the static HTTP driver and the log4j
 * setup, then restores both in a finally block so later tests are not affected.
 */
package milato.y2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;
import org.junit.Test;

import milato.y2.http.Y2HttpClient;
import milato.y2.stubs.StubSettings;

public class ScreenSessionTest extends StubTestBase {

	@Override
	protected StubSettings settings() {
		StubSettings s = new StubSettings();
		s.name = "lobby";
		s.width = 192;
		s.height = 64;
		s.controllerType = 8084;
		return s;
	}

	@Test
	public void loginReadsWhatTheControllerHolds() {
		assertEquals("lobby", screen.getName());
		assertEquals(192, screen.getWidth());
		assertEquals(64, screen.getHeight());
		assertEquals(8084, screen.getProperties().getControllerType());
		// The cached MAC must match what the stub holds.
		assertEquals(stub.properties.get("mac"), screen.getProperties().getMac());
	}

	@Test
	public void loginFailures() throws Exception {
		try {
			// Both failures come back as Y2Exception: a wrong password, and a command sent before
			// any login.
			new Y2Screen(stub.url()).login("guest", "wrong");
			fail("wrong password accepted");
		} catch (Y2Exception ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains("login failed"));
		}
		try {
			new Y2Screen(stub.url()).rename("x");
			fail("command before login accepted");
		} catch (Y2Exception ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains("login first"));
		}
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		Y2Screen other = loggedInScreen();

		screen.logout();
		try {
			screen.rename("x");
			fail("command after logout accepted");
		} catch (Y2Exception ex) {
			assertTrue(ex.getMessage().contains("login first"));
		}
		// The controller ended the user's session, so the other screen is refused too.
		assertFalse(other.rename("x"));
		// The other screen's rename failed, so the stub still holds the old name.
		assertEquals("lobby", stub.properties.get("controllername"));

		assertTrue(screen.login("guest", "guest"));
		assertTrue(screen.rename("hall"));
		assertEquals("hall", screen.getName());
	}

	@Test
	public void reloadPropertiesShowsANewName() throws Exception {
		Y2Screen other = loggedInScreen();
		assertTrue(other.rename("gate"));

		// The cached name stays until reloadProperties fetches the name the other session set.
		assertEquals("lobby", screen.getName());
		assertEquals("gate", screen.reloadProperties().getName());
	}

	@Test
	public void initialChoosesDriverAndLogging() throws Exception {
		File log = folder.newFile("y2.log");
		File config = folder.newFile("log4j.properties");
		Files.writeString(config.toPath(), "log4j.rootLogger=INFO, f\n"
				+ "log4j.appender.f=org.apache.log4j.FileAppender\n"
				+ "log4j.appender.f.File=" + log.getAbsolutePath().replace('\\', '/') + "\n"
				+ "log4j.appender.f.layout=org.apache.log4j.PatternLayout\n");
		String driver = Y2HttpClient.driver;
		try {
			// Without the flag the driver stays as it was. With a config file and true, initial
			// selects the OkHttp client and loads that log setup, which must log the login.
			Y2Env.initial(false);
			assertEquals(driver, Y2HttpClient.driver);

			Y2Env.initial(config.getAbsolutePath(), true);
			assertEquals("milato.y2.http.ok.Y2OkHttpClient", Y2HttpClient.driver);
			Y2Screen ok = new Y2Screen(stub.url());
			assertTrue(ok.login("guest", "guest"));
			assertTrue(ok.rename("ok"));
			assertEquals("ok", ok.reloadProperties().getName());
			assertTrue(Files.readString(log.toPath()).contains("login, session = "));
		} finally {
			// The driver is a static field, so it is restored here along with the default log4j
			// setup.
			Y2HttpClient.driver = driver;
			LogManager.resetConfiguration();
			PropertyConfigurator.configure(getClass().getResource("/log4j.properties"));
		}
	}
}
