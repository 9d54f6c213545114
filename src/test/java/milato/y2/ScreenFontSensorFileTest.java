/*
 * Covers fonts, sensors, remote files, screen capture and Wi-Fi commands against a stub with three
 * sensors on two buses and two Wi-Fi networks. remote writes a file straight under the stub's
 * root, so the read, copy and delete commands have something to work on. The font tests install
 * two TrueType fonts from the host's DejaVu folder, so they need those files to exist on the
 * machine.
 */
package milato.y2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.file.CopyFileCmd;
import milato.y2.cmd.file.DeleteFileCmd;
import milato.y2.cmd.net.CheckWifiStatusCmd;
import milato.y2.cmd.net.ConnectWifiCmd;
import milato.y2.cmd.net.DisconnectWifiCmd;
import milato.y2.cmd.net.QuerySsidListCmd;
import milato.y2.message.font.QueryFontExistOutput;
import milato.y2.message.net.QueryWifiStatusOutput;
import milato.y2.message.sensor.ListSensorOutput;
import milato.y2.stubs.StubSettings;

public class ScreenFontSensorFileTest extends StubTestBase {
	private static final String FONTS = "/usr/share/fonts/truetype/dejavu/";

	@Override
	protected StubSettings settings() {
		StubSettings s = new StubSettings();
		s.sensors.put("i2c-1", List.of("0x48", "0x49"));
		s.sensors.put("rs485", List.of("1"));
		s.wifi.put("office", "secret");
		s.wifi.put("guest", "welcome");
		return s;
	}

	/**
	 * Creates any missing parent folders and returns the path it wrote, so tests can check the
	 * file on disk afterwards.
	 */
	private Path remote(String path, String text) throws Exception {
		Path p = stub.settings.root.resolve(path);
		Files.createDirectories(p.getParent());
		return Files.writeString(p, text);
	}

	@Test
	public void installAndQueryFonts() throws Exception {
		assertEquals(1, screen.installFont(FONTS + "DejaVuSans.ttf"));
		assertEquals(1, screen.installFont(FONTS + "DejaVuSansMono.ttf"));
		// A file named .ttf that holds text is refused with -1.
		assertEquals(-1, screen.installFont(Files.writeString(folder.newFile("notes.ttf").toPath(), "not a font").toString()));

		assertEquals(2, screen.queryFonts().getSystemFonts().size());
		assertEquals(List.of("DejaVu Sans", "DejaVu Sans Mono"), screen.queryFontNames("en"));
		assertEquals(List.of("DejaVu Sans", "DejaVu Sans Mono"), screen.queryFontNames(null));
		// Names queried for zh-CN come back empty, and a null language gives the same names as
		// "en".
		assertEquals(List.of(), screen.queryFontNames("zh-CN"));
	}

	@Test
	public void checkAndDeleteFonts() throws Exception {
		screen.installFont(FONTS + "DejaVuSans.ttf");
		screen.installFont(FONTS + "DejaVuSansMono.ttf");
		assertEquals("DejaVu Sans=yes Arial=no", exists(screen.checkFonts("DejaVu Sans", "Arial")));

		// Deleting a list that includes an unknown font fails as a whole.
		assertFalse(screen.deleteFonts("DejaVu Sans Mono", "Arial"));
		assertTrue(screen.deleteFonts("DejaVu Sans Mono", "DejaVu Sans"));
		assertEquals("DejaVu Sans=no DejaVu Sans Mono=no", exists(screen.checkFonts("DejaVu Sans", "DejaVu Sans Mono")));
	}

	private static String exists(List<QueryFontExistOutput.FontType> items) {
		return items.stream().map(f -> f.getFontName() + "=" + f.getExists()).collect(Collectors.joining(" "));
	}

	@Test
	public void scanSensors() throws Exception {
		assertEquals(List.of("i2c-1", "rs485"), screen.querySensorBuses());
		// Nothing is listed before a scan. Scanning i2c-1 finds its two addresses, and an unknown
		// bus gives -1.
		assertEquals(List.of(), screen.querySensors());

		assertEquals(1, screen.scanSensors("i2c-1"));
		assertEquals(-1, screen.scanSensors("can0"));
		List<ListSensorOutput.SensorType> found = screen.querySensors();
		assertEquals(2, found.size());
		assertEquals("i2c-1 0x49", found.get(1).getBus() + " " + found.get(1).getAddress());

		// A null bus scans every bus, adding the rs485 sensor to the two found on i2c-1 for three
		// in all.
		assertEquals(1, screen.scanSensors(null));
		assertEquals(3, screen.querySensors().size());
	}

	@Test
	public void readFile() throws Exception {
		remote("logs/today.log", "played lists/a.xml");
		assertEquals("played lists/a.xml", new String(screen.readFile("logs/today.log"), "UTF-8"));
		// A missing file reads as null. Reading must leave the stub's download flag off.
		assertNull(screen.readFile("logs/none.log"));
		assertFalse(stub.downloadEnabled);
	}

	@Test
	public void captureHasTheScreenSize() throws Exception {
		assertTrue(screen.resize(160, 48));
		BufferedImage image = screen.capture();
		assertEquals(160, image.getWidth());
		assertEquals(48, image.getHeight());
	}

	@Test
	public void deleteFiles() throws Exception {
		Path a = remote("media/a.png", "a");
		Path b = remote("media/b.png", "b");
		// A delete that names a missing path fails, and the existing a.png stays.
		assertFalse(new DeleteFileCmd("media/a.png", "media/none.png").accept(screen.getController()).isOk());
		assertTrue(Files.exists(a));

		DeleteFileCmd cmd = new DeleteFileCmd("media/a.png");
		cmd.addPath("media/b.png");
		assertTrue(cmd.accept(screen.getController()).isOk());
		assertFalse(Files.exists(a) || Files.exists(b));
	}

	@Test
	public void copyFile() throws Exception {
		Path a = remote("media/a.png", "a");
		assertTrue(new CopyFileCmd("media/a.png", "backup/a.png").accept(screen.getController()).isOk());
		assertArrayEquals(Files.readAllBytes(a), screen.readFile("backup/a.png"));
		assertTrue(Files.exists(a));
		assertFalse(new CopyFileCmd("media/none.png", "backup/b.png").accept(screen.getController()).isOk());
	}

	@Test
	public void wifi() throws Exception {
		Y2Controller c = screen.getController();
		assertEquals(List.of("office", "guest"), new QuerySsidListCmd().accept(c).getValue().getItems());
		// Disconnecting is refused while no network is connected.
		assertFalse(new DisconnectWifiCmd().accept(c).isOk());

		// Connecting with no arguments joins "office", which the status check then reports as
		// connected.
		assertEquals("office", new ConnectWifiCmd().accept(c).getValue().getSsid());
		Y2ReplyCmd<QueryWifiStatusOutput> status = new CheckWifiStatusCmd().accept(c);
		assertEquals("connected office", status.getValue().getStatus() + " " + status.getValue().getSsid());

		assertTrue(new DisconnectWifiCmd().accept(c).isOk());
		assertEquals("disconnected", new CheckWifiStatusCmd().accept(c).getValue().getStatus());
	}
}
