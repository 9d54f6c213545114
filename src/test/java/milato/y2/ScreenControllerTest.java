/*
 * Drives the screen's device-control calls against a stub set up with two storages and one i2c
 * sensor, and checks what they return and what the stub then holds. Each test calls a control
 * method and reads the effect back through reloadProperties, checkState, stub.properties or the
 * screen's cached fields. The reboot and restart tests show both calls end every session, so a
 * fresh login is needed before further commands.
 */
package milato.y2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import milato.y2.common.BrightnessHalfHourPlan;
import milato.y2.common.BrightnessSensorPlan;
import milato.y2.common.ScreenOnOffPlan;
import milato.y2.message.disk.QueryDiskOutput;
import milato.y2.stubs.StubSettings;

public class ScreenControllerTest extends StubTestBase {

	@Override
	protected StubSettings settings() {
		// Storages internal and usb, plus a sensor at 0x48 on i2c-1. brightnessModes depends on
		// 0x48 being the only address the stub knows.
		StubSettings s = new StubSettings();
		s.storages = List.of("internal", "usb");
		s.sensors.put("i2c-1", List.of("0x48"));
		return s;
	}

	@Test
	public void storages() throws Exception {
		assertEquals(List.of("internal", "usb"), screen.queryDisks());
		assertTrue(screen.changeStorage("usb"));
		// An unknown storage is refused and leaves usb as the stored medium.
		assertFalse(screen.changeStorage("cdrom"));
		assertEquals("usb", screen.reloadProperties().getStorageMedia());

		QueryDiskOutput disk = screen.checkDisk("usb");
		assertEquals("usb", disk.getStorageMedia());
		assertTrue(disk.getFree() > 0 && disk.getFree() <= disk.getTotal());
		// checkDisk returns null for media the stub does not have.
		assertNull(screen.checkDisk("cdrom"));
	}

	@Test
	public void rebootEndsEverySession() throws Exception {
		Y2Screen other = loggedInScreen();
		assertEquals(1, screen.reboot());
		try {
			screen.rename("x");
			fail("the connection stays open after reboot");
		} catch (Y2Exception ex) {
			assertTrue(ex.getMessage().contains("login first"));
		}
		// The device refuses the other session, and its cached name stays.
		assertFalse(other.rename("x"));
		assertEquals("y2-stub", other.getName());

		assertTrue(screen.login("guest", "guest"));
		assertTrue(screen.rename("x"));
	}

	@Test
	public void restartEndsEverySession() throws Exception {
		Y2Screen other = loggedInScreen();
		assertEquals(40, screen.restart());
		// After restart the controller keeps no session id, and the other screen's command fails.
		assertNull(screen.getController().getSessionId());
		assertFalse(other.turnOn());
		assertTrue(screen.login("guest", "guest"));
	}

	@Test
	public void reset2FactoryRestoresTheSettings() throws Exception {
		// Changes three settings so the reset has something to restore: name y2-stub, volume 50,
		// storage internal.
		assertTrue(screen.rename("hall") && screen.changeVolume(10) && screen.changeStorage("usb"));
		assertTrue(screen.reset2Factory());
		Y2Properties p = screen.reloadProperties();
		assertEquals("y2-stub", p.getName());
		assertEquals("50", p.getVolume());
		assertEquals("internal", p.getStorageMedia());
	}

	@Test
	public void brightnessModes() throws Exception {
		assertTrue(screen.changeBrightness(128));
		// checkBrightness reports the level and the mode joined by a comma, e.g. "128,manual".
		assertEquals("128,manual", screen.checkBrightness());

		BrightnessHalfHourPlan day = new BrightnessHalfHourPlan();
		// A plan with no levels set is refused. Setting the two halves, 0 to 12 and 12 to 24,
		// makes it acceptable.
		assertFalse(screen.changeBrightness(day));
		day.setBrightness(0, 12, 8);
		day.setBrightness(12, 24, 200);
		assertTrue(screen.changeBrightness(day));
		assertTrue(screen.checkBrightness().endsWith(",custom"));

		BrightnessSensorPlan sensor = new BrightnessSensorPlan("0x49");
		sensor.setBrightness(0, 100, 20);
		sensor.setBrightness(1, 5000, 255);
		// The plan names 0x49, which is not a sensor on the stub, so it is refused until the
		// address is changed to 0x48.
		assertFalse(screen.changeBrightness(sensor));
		sensor.getInput().setSensorAddress("0x48");
		assertTrue(screen.changeBrightness(sensor));
		assertTrue(screen.checkBrightness().endsWith(",auto"));
	}

	@Test
	public void turnOnOff() throws Exception {
		assertTrue(screen.turnOff());
		assertFalse(screen.isScreenOn());
		assertTrue(screen.turnOn());
		assertTrue(screen.isScreenOn());
	}

	@Test
	public void lockUnlock() throws Exception {
		assertTrue(screen.lock());
		assertEquals("on", screen.checkLocked());
		assertTrue(screen.unlock());
		assertEquals("off", screen.checkLocked());
	}

	@Test
	public void schedule() throws Exception {
		// Scheduling with no plans is refused. Hour 24 is rejected by the plan constructor with an
		// IllegalArgumentException.
		assertFalse(screen.scheduleUp());
		try {
			screen.scheduleUp(new ScreenOnOffPlan(true, 24, 0, 0));
			fail("hour 24 accepted");
		} catch (IllegalArgumentException ex) {
			assertEquals("hour between 0 to 23", ex.getMessage());
		}
		assertTrue(screen.scheduleUp(new ScreenOnOffPlan(true, 7, 5, 0), new ScreenOnOffPlan(false, 22, 30, 0)));
		assertEquals("on", stub.properties.get("customscreenstatus"));
		// Times are written as two-digit HH:mm:ss, so (7, 5, 0) reads 07:05:00.
		assertEquals("[{status=on, time=07:05:00}, {status=off, time=22:30:00}]",
				screen.checkState().get("schedule").toString());

		assertTrue(screen.scheduleDown());
		assertEquals("off", screen.reloadProperties().getCustomScreenStatus());
	}

	@Test
	public void resizeUpdatesTheCachedSize() throws Exception {
		assertTrue(screen.resize(256, 32));
		assertEquals(256, screen.getWidth());
		assertEquals(32, screen.getHeight());
		assertEquals("256", stub.properties.get("width"));

		// A zero width is refused, and the cached size keeps its earlier value.
		assertFalse(screen.resize(0, 16));
		assertEquals(32, screen.getHeight());
	}

	@Test
	public void syncTime() throws Exception {
		long ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-02 03:04:05").getTime();
		assertTrue(screen.syncTime(new Date(ms)));
		// The stub's clock may differ from the sent time by up to five seconds.
		assertEquals(ms, stub.now(), 5000);

		assertTrue(screen.syncTime());
		assertEquals(System.currentTimeMillis(), stub.now(), 5000);
	}

	@Test
	public void ntpServers() throws Exception {
		assertTrue(screen.enableNTP("Asia/Taipei", "pool.ntp.org", "time.google.com"));
		Y2Properties p = screen.reloadProperties();
		assertEquals("on", p.getTimeZoneFlag());
		assertEquals("Asia/Taipei", p.getTimeZone());
		assertEquals("pool.ntp.org,time.google.com", p.getTimeZoneServer());

		// An unknown time zone is refused, and so is a call that names no servers.
		assertFalse(screen.enableNTP("Mars/Olympus", "pool.ntp.org"));
		assertFalse(screen.enableNTP("UTC"));
		assertTrue(screen.disableNTP());
		assertEquals("off", screen.reloadProperties().getTimeZoneFlag());
	}

	@Test
	public void checkStateShowsScreenAndTest() throws Exception {
		assertTrue(screen.lock());
		assertTrue(screen.test(true));

		Map<String, Object> state = screen.checkState();
		assertEquals("on", state.get("screenonoffstatus"));
		assertEquals("on", state.get("screenlockedstatus"));
		assertEquals("on", state.get("ledflag"));

		assertTrue(screen.test(false));
		assertEquals("off", screen.checkState().get("ledflag"));
	}
}
