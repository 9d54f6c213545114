/*
 * Writes playlists and programs to the stub, plays and stops them, and listens to the upload
 * events a resource manager raises. The helpers build one-marquee programs and read stored files
 * back; programFiles pulls the program paths out of a stored playlist, so the tests can follow a
 * list to its programs. The upload tests check hashed paths under lists/, programs/ and share/,
 * that the same content is not sent twice, and that listeners hear uploads in order on a thread
 * that then ends.
 */
package milato.y2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Test;

import milato.y2.cmd.prog.ClearMaterialCmd;
import milato.y2.cmd.prog.PlayCmd;
import milato.y2.http.Y2HttpClient;
import milato.y2.play.MarqueeArea;
import milato.y2.play.PicArea;
import milato.y2.play.ProgramFile;
import milato.y2.play.ProgramPlayFile;

public class ProgramUploadPlayTest extends StubTestBase {

	/**
	 * The text is expected in the program XML as content="text", which the tests search for.
	 */
	private ProgramPlayFile marquee(int no, String text) {
		ProgramPlayFile pf = new ProgramPlayFile(no);
		pf.getAreas().add(new MarqueeArea(0, 0, 64, 16));
		((MarqueeArea) pf.getAreas().get(0)).addContent(text);
		return pf;
	}

	private String held(String path) throws Exception {
		return Files.readString(stub.file(path));
	}

	private List<String> programFiles(String list) throws Exception {
		List<String> out = new java.util.ArrayList<>();
		// Matches come in document order, so index 0 is the first program given to writePlaylist.
		Matcher m = Pattern.compile("programFile=\"([^\"]+)\"").matcher(held(list));
		while (m.find()) {
			out.add(m.group(1));
		}
		return out;
	}

	@Test
	public void writePlaylistUploadsEachFileOnce() throws Exception {
		String list = screen.writePlaylist(marquee(1, "first"), marquee(2, "second"));
		assertTrue(list, list.matches("lists/[0-9a-f]{32}\\.xml"));
		assertEquals(Y2EnvDebug.PLAYLIST, held(list));
		List<String> programs = programFiles(list);
		assertEquals(2, programs.size());
		assertTrue(held(programs.get(0)).contains("content=\"first\""));
		assertTrue(held(programs.get(1)).contains("content=\"second\""));
		// Writing must turn the stub's upload flag off again once it is done.
		assertFalse("upload left enabled", stub.uploadEnabled);

		// The same content again is found, so nothing is sent: the held file keeps a mark.
		Files.writeString(stub.file(list), "mark");
		assertEquals(list, screen.writePlaylist(marquee(1, "first"), marquee(2, "second")));
		assertEquals("mark", held(list));

		String program = screen.writeProgramOnly(marquee(3, "only"));
		assertTrue(program, program.startsWith("programs/") && held(program).contains("content=\"only\""));

		// A page whose file is gone stops the write.
		PicArea pic = new PicArea(0, 0, 8, 8);
		pic.addPage(new File(folder.getRoot(), "gone.png").getPath());
		ProgramFile broken = new ProgramFile();
		broken.getAreas().add(pic);
		try {
			screen.writeProgramOnly(broken);
			fail("missing file uploaded");
		} catch (Y2Exception ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains("not found"));
		}
	}

	@Test
	public void playStopBreakInLockAndClear() throws Exception {
		String list = screen.writePlaylist(marquee(1, "a"), marquee(2, "b"));
		String other = screen.writePlaylist(marquee(1, "c"));
		String loose = screen.writeProgramOnly(marquee(1, "loose"));

		// A list the stub does not hold cannot be played, and a play command of type "video" is
		// refused, so the player stays stopped.
		assertFalse(screen.play("lists/none.xml"));
		assertFalse(new PlayCmd("video", list).accept(screen.getController()).isOk());
		assertEquals("stopped", screen.checkPlayer().getStatus());

		assertTrue(screen.play(list));
		assertEquals(list, screen.checkPlayer().getPlaylist());
		// The true flag lets a second play switch the running player to the other list, which
		// checkState then reports.
		assertTrue(screen.play(other, true));
		Map<String, Object> state = screen.checkState();
		assertEquals("playing", state.get("playstatus"));
		assertEquals(other, state.get("playlist"));
		assertTrue(screen.stopPlaying());
		assertEquals("stopped", screen.checkPlayer().getStatus());
		assertEquals("stopped", screen.checkState().get("playstatus"));

		assertTrue(screen.play(list));
		// Instant content plays another held list for a while; stopping it brings back the list
		// that was playing before, e.g. list, then other, then list again.
		assertFalse(screen.playInstContent("lists/none.xml", 1, 10));
		assertTrue(screen.playInstContent(other, 2, 10));
		assertEquals(other, screen.checkPlayer().getPlaylist());
		assertTrue(screen.stopPlayingInstContent());
		assertEquals(list, screen.checkPlayer().getPlaylist());

		// The playing list holds programs numbered 1 and 2. Locking 3 is refused, while locking 2
		// is accepted and stored as "program_2".
		assertFalse(screen.lockProgram(3));
		assertFalse(screen.isLockProgram());
		assertTrue(screen.lockProgram(2));
		assertTrue(screen.isLockProgram());
		assertEquals("program_2", screen.reloadProperties().getProgramLockedName());
		assertTrue(screen.unlockProgram(2));
		assertFalse(screen.isLockProgram());

		// ClearMaterialCmd clears only what no held playlist names.
		assertTrue(new ClearMaterialCmd().accept(screen.getController()).isOk());
		assertFalse(Files.exists(stub.file(loose)));
		assertTrue(Files.exists(stub.file(programFiles(list).get(1))));

		// Clearing stops the player and empties all three folders, so the list can no longer be
		// played. A folder that is missing gives a null listing, counted as empty.
		screen.clearPlayResources();
		assertEquals("stopped", screen.checkPlayer().getStatus());
		for (String dir : new String[] { "lists", "programs", "share" }) {
			File[] left = stub.file(dir).toFile().listFiles();
			assertEquals(dir, 0, left == null ? 0 : left.length);
		}
		assertFalse(screen.play(list));
	}

	@Test
	public void listenersHearEachUpload() throws Exception {
		File png = folder.newFile("black.png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		PicArea pic = new PicArea(0, 0, 8, 8);
		pic.addPage(png.getPath());
		pic.addPage(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "PNG");
		ProgramPlayFile pf = new ProgramPlayFile();
		pf.getAreas().add(pic);

		List<String> heard = new CopyOnWriteArrayList<>();
		// Four events are expected: the picture file and the in-memory page under share, then the
		// program, then the list.
		CountDownLatch done = new CountDownLatch(4);
		Y2ResourceManager mgr = Y2ResourceManager.instance(screen);
		mgr.addListener(new Y2UploadListener() {
			public void fileUploaded(Y2Screen s, String event, String local, String remote) {
				heard.add(event + " " + local + " " + remote);
				done.countDown();
			}

			public void binaryUploaded(Y2Screen s, String event, String remote) {
				heard.add(event + " " + remote);
				done.countDown();
			}
		});
		// initial must come before the writes and finish after them. Events may arrive on another
		// thread, so the test waits on the latch before reading heard.
		assertTrue(mgr.initial());
		String list = mgr.writePlaylist(List.of(pf));
		mgr.finish();

		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(4, heard.size());
		// A file upload reports the local path and the remote path, while a binary upload reports
		// only the remote path.
		assertTrue(heard.get(0), heard.get(0).matches("share " + Pattern.quote(png.getPath()) + " share/\\w+\\.png"));
		assertTrue(heard.get(1), heard.get(1).matches("share share/\\w+\\.PNG"));
		assertEquals("programs " + programFiles(list).get(0), heard.get(2));
		assertEquals("lists " + list, heard.get(3));
	}

	@Test
	public void listenersMayBeAddedWhileHearingAndTheirThreadEnds() throws Exception {
		Y2ResourceManager mgr = Y2ResourceManager.instance(screen);
		List<Thread> workers = new CopyOnWriteArrayList<>();
		CountDownLatch heard = new CountDownLatch(1);
		// Records the delivering thread on each binary upload. The first call also registers a new
		// Hearer while delivery is under way.
		class Hearer implements Y2UploadListener {
			public void fileUploaded(Y2Screen s, String event, String local, String remote) {
			}

			public void binaryUploaded(Y2Screen s, String event, String remote) {
				// The first listener adds one more as it hears the upload.
				if (workers.isEmpty()) {
					mgr.addListener(new Hearer());
				}
				workers.add(Thread.currentThread());
				heard.countDown();
			}
		}
		mgr.addListener(new Hearer());
		mgr.addListener(new Hearer());
		assertTrue(mgr.initial());
		mgr.writeShare(new byte[] { 1, 2 }, "bin", Y2HttpClient.FileType.BINARY);
		mgr.finish();

		assertTrue(heard.await(10, TimeUnit.SECONDS));
		Thread worker = workers.get(0);
		// The thread that delivered the upload must end within ten seconds after finish.
		worker.join(10000);
		// Only the two listeners registered before the upload are expected to hear it; the one
		// added during delivery does not hear that upload.
		assertEquals("both listeners heard", 2, workers.size());
		assertFalse("worker thread left running", worker.isAlive());
	}
}
