package milato.y2;

import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import milato.y2.stubs.StubSettings;
import milato.y2.stubs.Y2ControllerStub;

/**
 * Starts the controller stand-in on a free loopback port, with its files in a fresh folder, and
 * logs a screen in to it. Subclasses may change {@link #settings()} first.
 */
public abstract class StubTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Y2ControllerStub stub;
	protected Y2Screen screen;

	/** Settings of the stand-in; override to describe other hardware. */
	protected StubSettings settings() {
		return new StubSettings();
	}

	@Before
	public void startStub() throws IOException, Y2Exception {
		StubSettings settings = settings();
		// Set after settings(), so an override cannot change the root, and each test gets a fresh
		// folder.
		settings.root = folder.newFolder("controller").toPath();
		stub = new Y2ControllerStub(settings);
		// Port 0 gives a free port; url() then names it.
		stub.start(0);
		screen = loggedInScreen();
	}

	/** A further screen on the stand-in, logged in as guest. */
	protected Y2Screen loggedInScreen() throws Y2Exception {
		Y2Screen s = new Y2Screen(stub.url());
		assertTrue(s.login("guest", "guest"));
		return s;
	}

	@After
	public void stopStub() {
		// The screen's controller is closed before the stub stops.
		screen.getController().close();
		stub.stop();
	}
}
