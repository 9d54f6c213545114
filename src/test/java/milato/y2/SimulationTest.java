/*
 * Runs Y2Screen in simulation mode against an address where nothing listens, and checks that
 * login, commands and writePlaylist still work without a device. writePlaylist must leave the
 * playlist, program and picture files in the lists, programs and share folders under the working
 * directory, each one named by the md5 of its content. Every folder the test had to create is
 * recorded in made and deleted after the test. The static simulation flag is then reset, so it
 * cannot carry over into later tests in the same JVM.
 */
package milato.y2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.controller.GetStateCmd;
import milato.y2.common.SecureHash;
import milato.y2.play.PicArea;
import milato.y2.play.ProgramPlayFile;

/**
 * The simulator writes relative to the process working directory (the module root), into folders
 * it expects to exist: the test makes them and removes them afterwards.
 */
public class SimulationTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<Path> made = new ArrayList<>();

	@After
	public void cleanUp() throws Exception {
		Y2Env.SIMULATION = false;
		for (Path dir : made) {
			try (Stream<Path> s = Files.walk(dir)) {
				// Reverse order puts each path's children ahead of the path itself, so every
				// directory is already empty when File.delete reaches it; deleting a directory
				// that is not empty fails silently.
				s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	/** Checks that a path names a file in the working directory named by its md5. */
	private String byMd5(String path, String dir, String ext) throws Exception {
		// The path must be dir, a slash, 32 lowercase hex digits, a dot and ext, for example
		// lists/ followed by 32 hex digits and .xml.
		assertTrue(path, path.matches(dir + "/[0-9a-f]{32}\\." + ext));
		byte[] data = Files.readAllBytes(Path.of(path));
		// The substring skips dir and the slash and takes the next 32 characters: for "lists" it
		// covers indices 6 to 38, the hex name, which must equal the md5 of the file's bytes.
		assertEquals(path.substring(dir.length() + 1, dir.length() + 33), SecureHash.md5(data));
		// The content is returned as UTF-8 text so the callers can read XML attributes from it.
		return new String(data, "utf-8");
	}

	private static String attribute(String xml, String name) {
		Matcher m = Pattern.compile(name + "=\"([^\"]+)\"").matcher(xml);
		assertTrue(name, m.find());
		return m.group(1);
	}

	@Test
	public void writePlaylistWritesLocalFilesWithoutADevice() throws Exception {
		// Only folders that are missing are created and recorded, so any folder that existed
		// before the test is left in place by cleanUp.
		for (String dir : new String[] { "programs", "lists", "share" }) {
			if (!Files.exists(Path.of(dir))) {
				made.add(Files.createDirectory(Path.of(dir)));
			}
		}
		Y2Env.SIMULATION = true;
		// Nothing listens there.
		Y2Screen screen = new Y2Screen("127.0.0.1:9");
		assertTrue(screen.login("guest", "guest"));
		assertEquals("sim", screen.getName());
		// Commands answer ok, with no output.
		assertTrue(screen.turnOn());
		Y2ReplyCmd<Map<String, Object>> state = new GetStateCmd().accept(screen.getController());
		assertTrue(state.isOk());
		assertNull(state.getValue());

		File png = folder.newFile("p.png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		// The two pages are expected back as share files in page order: the copied png first, then
		// the in-memory image under the "BMP" extension given here.
		PicArea pic = new PicArea(0, 0, 8, 8);
		pic.addPage(png.getPath());
		pic.addPage(new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB), "BMP");
		ProgramPlayFile pf = new ProgramPlayFile(2);
		pf.getAreas().add(pic);

		String list = screen.writePlaylist(pf);
		String listXml = byMd5(list, "lists", "xml");
		assertEquals("128", attribute(listXml, "screenWidth"));
		String program = byMd5(attribute(listXml, "programFile"), "programs", "xml");
		Matcher files = Pattern.compile("file=\"([^\"]+)\"").matcher(program);
		assertTrue(files.find());
		// Equal md5 values show that the share copy holds exactly the source png's bytes.
		assertEquals(SecureHash.md5(Files.readAllBytes(png.toPath())), SecureHash.md5(Files.readAllBytes(Path.of(files.group(1)))));
		byMd5(files.group(1), "share", "png");
		// The second file attribute must exist, and it must point at the BMP page.
		assertTrue(files.find());
		byMd5(files.group(1), "share", "BMP");
	}
}
