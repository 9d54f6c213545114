/*
 * Builds one program holding every kind of area, writes it through the screen, parses the stored
 * XML into the shared doc and checks each element with XPath queries. heldFile ties every file
 * attribute back to the stub's stored bytes by md5, so a check passes only when the right bytes
 * sit under a name made from their hash. After the XML checks, preview draws the areas into an
 * image, and heldOpen uses /proc/self/fd to find whether a descriptor on the source picture stays
 * open. A second test checks how blank lines and empty texts turn into images.
 */
package milato.y2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import milato.y2.common.SecureHash;
import milato.y2.play.AnimationArea;
import milato.y2.play.AudioArea;
import milato.y2.play.ChiCalendarArea;
import milato.y2.play.ClockArea;
import milato.y2.play.CounterArea;
import milato.y2.play.DatabaseArea;
import milato.y2.play.DatabaseAreaTableModel.DatabaseType;
import milato.y2.play.DateTimeArea;
import milato.y2.play.DateTimePattern;
import milato.y2.play.MarqueeArea;
import milato.y2.play.PicArea;
import milato.y2.play.ProgramFile;
import milato.y2.play.TextArea;
import milato.y2.play.TextualizeArea;
import milato.y2.play.VideoArea;

public class ProgramContentTest extends StubTestBase {
	/**
	 * Each test sets this after parsing the written program, and at and heldFile read it, so
	 * neither may run before that parse.
	 */
	private Document doc;
	private final XPath xpath = XPathFactory.newInstance().newXPath();

	/**
	 * Evaluating without a return type yields the string value, so a missing node or attribute
	 * gives an empty string instead of failing; the concat checks below depend on this.
	 */
	private String at(String path) throws Exception {
		return xpath.evaluate(path, doc);
	}

	/** The value of a file attribute, checked to name a file the stand-in holds with that md5. */
	private String heldFile(String path, String ext) throws Exception {
		String file = at(path);
		// The pattern fixes "share/" (six characters) followed by 32 hex digits, so substring(6,
		// 38) takes exactly the hash: 6 + 32 = 38.
		assertTrue(path + "=" + file, file.matches("share/[0-9a-f]{32}\\." + ext));
		// The extension is matched case-sensitively, so a page stored as "JPG" must come back with
		// the upper-case extension.
		assertEquals(file.substring(6, 38), SecureHash.md5(Files.readAllBytes(stub.file(file))));
		return file;
	}

	/** Whether this process holds the file open, as /proc/self/fd shows where it exists. */
	private static boolean heldOpen(File file) throws Exception {
		Path fds = Paths.get("/proc/self/fd");
		// Where the directory does not exist the method reports false, so the open-file check
		// below passes without looking.
		if (!Files.isDirectory(fds)) {
			return false;
		}
		// Resolving the real path lets it compare equal to the targets of the descriptor links,
		// which are absolute and have symlinks resolved; it throws if the file is gone.
		Path real = file.toPath().toRealPath();
		try (Stream<Path> s = Files.list(fds)) {
			return s.anyMatch(fd -> {
				try {
					// Each entry in /proc/self/fd is a symbolic link to what the descriptor has
					// open; one closed between listing and reading throws and counts as no match.
					return Files.readSymbolicLink(fd).equals(real);
				} catch (Exception ex) {
					return false;
				}
			});
		}
	}

	@Test
	public void everyAreaKindArrivesInTheProgram() throws Exception {
		// A solid red 16x8 picture, so a red pixel in the preview can only come from a page drawn
		// from this file.
		BufferedImage red = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = red.createGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 16, 8);
		File png = folder.newFile("red.png");
		ImageIO.write(red, "png", png);
		File mp4 = folder.newFile("clip.mp4");
		// The clip and song hold a few plain bytes, since the test checks only that they are
		// stored under their md5, not that they play.
		Files.write(mp4.toPath(), new byte[] { 1, 2, 3 });
		File mp3 = folder.newFile("song.mp3");
		Files.write(mp3.toPath(), new byte[] { 4, 5 });

		ProgramFile pf = new ProgramFile(7);
		// Animation 52 is expected back as the stuntType of the first text element.
		TextArea text = new TextArea(0, 0, 40, 16).animationType(52);
		text.addTextSection("Hi").fgColor(Color.yellow);
		text.addImageSection(png.getPath()).stayTime(9);
		pf.getAreas().add(text);
		// With right2Left(false) the assertions expect fontAlignment "Right", and speed 3 comes
		// back as stuntSpeed.
		MarqueeArea marquee = new MarqueeArea(0, 16, 40, 16).right2Left(false).animationSpeed(3);
		marquee.addContent("news").fgColor(Color.green);
		pf.getAreas().add(marquee);
		// The assertions below expect this clock to write no second element.
		pf.getAreas().add(new ClockArea(40, 0, 32, 32, false));
		DateTimeArea date = new DateTimeArea(0, 32, 60, 32).bgColor(Color.blue);
		date.addUnits(DateTimePattern.YYYY_MM_DD1, DateTimePattern.HH_MM);
		pf.getAreas().add(date);
		ChiCalendarArea cal = new ChiCalendarArea(60, 32, 60, 40);
		cal.showLunarCalendar(true);
		// Clearing removes the lunar unit added just before, so the lunar unit added next becomes
		// unit 1 and the solar-term unit becomes unit 2.
		cal.clear();
		cal.showLunarCalendar(true);
		cal.showSolarTerm(true);
		pf.getAreas().add(cal);
		pf.getAreas().add(new CounterArea(0, 64, 60, 16, true).targetDateTime(2030, 1, 2, 3, 4, 5).displayPattern("dd"));
		DatabaseArea db = new DatabaseArea(0, 80, 60, 16);
		// display(3, 2) gives three row elements; the assertions expect the second row at height
		// 20 and the third at the 12 set by customRows.
		db.addModel(DatabaseType.MYSQL).host("db", 3306).query("select 1").display(3, 2).customRows(12)
				.customRow(2, 20).customColumn(1, 40);
		pf.getAreas().add(db);
		// CW rotation is expected to come out as rotationMode "270".
		VideoArea video = new VideoArea(72, 0, 32, 32).rotation(VideoArea.RotationType.CW);
		video.addVideo(mp4.getPath(), 70);
		pf.getAreas().add(video);
		// Six areas with one effect each, all at speed 4; the effects array below lists what each
		// one should write.
		for (int i = 0; i < 6; i++) {
			AnimationArea a = new AnimationArea(i, 0, 8, 8).speed(4);
			switch (i) {
			case 0: a.fountain().setTaper(7); break;
			case 1: a.cycle(); break;
			case 2: a.bubble(); break;
			case 3: a.snow().setDirection(2); break;
			case 4: a.leaf(); break;
			default: a.diamond();
			}
			pf.getAreas().add(a);
		}
		TextualizeArea hollow = new TextualizeArea(0, 0, 32, 16).animation(53, 6);
		hollow.addTextSection("MASK");
		hollow.addMaterial(png.getPath());
		pf.getAreas().add(hollow);
		// With border width 3, the border is expected to keep the outer bounds and the picture to
		// sit inside them.
		PicArea pic = new PicArea(100, 60, 20, 20).animation(50, 12).stayTime(7);
		pic.enableBorder(3);
		pic.addPage(png.getPath());
		// A page from an in-memory image is uploaded as binary and stored with the given
		// extension, so it comes back as share/<md5>.JPG.
		pic.addPage(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "JPG");
		pf.getAreas().add(pic);
		AudioArea audio = new AudioArea();
		audio.add(mp3.getPath(), 40);
		pf.setAudio(audio);

		// The method returns the stored path of the program, which stub.file resolves to the
		// written XML.
		String program = screen.writeProgramOnly(pf);
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stub.file(program).toFile());
		assertEquals("7", at("/program/@no"));

		// TextArea: a rendered text section, then the image section, which moves out by the width.
		assertEquals("image", at("/program/text[1]/@type"));
		assertEquals("52", at("/program/text[1]/@stuntType"));
		heldFile("/program/text[1]/image[1]/@file", "png");
		// The last image section is the picture file uploaded unchanged, so its stored size equals
		// the source file's size; the first image is the rendered "Hi".
		assertEquals(png.length(), Files.size(stub.file(heldFile("/program/text[1]/image[last()]/@file", "png"))));
		assertEquals("9", at("/program/text[1]/image[last()]/@stayTime"));
		// Only the final image carries the area width (40) as its move width, and the rendered
		// text image carries 0.
		assertEquals("40", at("/program/text[1]/image[last()]/@lastPicMoveWidth"));
		assertEquals("0", at("/program/text[1]/image[1]/@lastPicMoveWidth"));

		assertEquals("text", at("/program/text[2]/@type"));
		assertEquals("53", at("/program/text[2]/@stuntType"));
		assertEquals("news|0xFF00FF00|Right|3", at("concat(/program/text[2]/text/@content,'|',/program/text[2]/text/@fontColor,'|',"
				+ "/program/text[2]/text/@fontAlignment,'|',/program/text[2]/text/@stuntSpeed)"));

		heldFile("/program/clock/@bgImage", "png");
		assertEquals("0xFFFFFF00", at("/program/clock/hour/@color"));
		assertEquals("0", at("count(/program/clock/second)"));

		assertEquals("0xFF0000FF", at("/program/time/@bgColor"));
		assertEquals("%Y-%m-%d %H:%M", at("/program/time/unit/@content"));

		assertEquals("lunarcalendar solarterms", at("concat(/program/calendar/unit[1]/@mode,' ',/program/calendar/unit[2]/@mode)"));
		assertTrue(Integer.parseInt(at("/program/calendar/unit[2]/@contentY")) > Integer.parseInt(at("/program/calendar/unit[1]/@contentY")));

		assertEquals("end 2030-01-02 03:04:05 dd yes", at("concat(/program/count/@targetType,' ',/program/count/@targetDate,' ',"
				+ "/program/count/@targetTime,' ',/program/count/@content,' ',/program/count/@convert)"));

		assertEquals("mysql db 3306 select 1 3 2", at("concat(//database/unit/@dbType,' ',//database/unit/@host,' ',//database/unit/@port,' ',"
				+ "//database/unit/@queryCommand,' ',//database/unit/@displayRows,' ',//database/unit/@displayColumns)"));
		assertEquals("3 20 12 1 40", at("concat(count(//database/unit/row),' ',//database/unit/row[2]/@rowHeight,' ',//database/unit/row[3]/@rowHeight,' ',"
				+ "//database/unit/column/@colIndex,' ',//database/unit/column/@colWidth)"));

		assertEquals("270", at("/program/video/@rotationMode"));
		assertEquals("hdmi 70", at("concat(/program/video/unit/@source,' ',/program/video/unit/@volume)"));
		heldFile("/program/video/unit/@file", "mp4");

		// Each effect: code, then the settings it carries and leaves out.
		String[] effects = { "0 7 0 0xFFFFFFFF", "1  3 0xFFFFFFFF", "2  0 0xFFFFFFFF", "3  2 0xFFFFFFFF", "4  0 ", "5   0xFFFFFFFF" };
		for (int i = 0; i < 6; i++) {
			String a = "/program/animation[" + (i + 1) + "]/";
			assertEquals("4", at(a + "@speed"));
			assertEquals(effects[i], at("concat(" + a + "@effect,' '," + a + "@taper,' '," + a + "@density," + a + "@direction,' '," + a + "@color)"));
		}

		assertEquals("1 53 6", at("concat(//colortext/mask[1]/@order,' ',//colortext/mask[1]/@stuntType,' ',//colortext/mask[1]/@stuntSpeed)"));
		heldFile("//colortext/mask[1]/@file", "png");
		assertEquals("1 53", at("concat(//colortext/hollow/@order,' ',//colortext/hollow/@stuntType)"));
		heldFile("//colortext/hollow/@file", "png");

		// PicArea inside its border: the border keeps the outer bounds and the same z order.
		String bw = at("/program/border/unit/@borderWidth");
		// The picture is expected to move right by the border width: x = 100 + borderWidth, while
		// the border itself keeps x 100 and width 20.
		assertEquals(Integer.parseInt(bw) + 100, Integer.parseInt(at("/program/picture/@x")));
		assertEquals("100 20 63", at("concat(/program/border/@x,' ',/program/border/@width,' ',/program/border/unit/@stuntType)"));
		assertEquals(at("/program/picture/@zOrder"), at("/program/border/@zOrder"));
		heldFile("/program/border/unit/@file1", "png");
		assertEquals("PNG 50 12 7", at("concat(/program/picture/unit[1]/@fileType,' ',/program/picture/unit[1]/@stuntType,' ',"
				+ "/program/picture/unit[1]/@stuntSpeed,' ',/program/picture/unit[1]/@stayTime)"));
		heldFile("/program/picture/unit[1]/@file", "png");
		heldFile("/program/picture/unit[2]/@file", "JPG");

		assertEquals("40", at("/program/muzak/unit/@volume"));
		heldFile("/program/muzak/unit/@file", "mp3");

		// The preview draws the areas in order: the picture, last, shows its first page.
		BufferedImage view = pf.preview(128, 96);
		assertEquals(128, view.getWidth());
		assertEquals(0xFFFF0000, view.getRGB(110, 70));
		assertEquals(0xFF000000, view.getRGB(127, 95));
		// Drawing the preview reads the picture file, and that read must not leave a descriptor
		// open on it.
		assertFalse("a preview left the picture open", heldOpen(png));
	}

	@Test
	public void blankLinesAndEmptyTextsArePaged() throws Exception {
		ProgramFile pf = new ProgramFile(1);
		// With \r\n line breaks the first text has a line, a blank line and a line. The other two
		// texts are empty, written with animations 52 and 50.
		String[] texts = { "one\r\n\r\ntwo", "", "" };
		int[] animations = { 0, 52, 50 };
		for (int i = 0; i < 3; i++) {
			TextArea text = new TextArea(0, 16 * i, 40, 16).animationType(animations[i]);
			text.addTextSection(texts[i]);
			pf.getAreas().add(text);
		}
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stub.file(screen.writeProgramOnly(pf)).toFile());
		// The assertion expects three images for "one", the blank line and "two", and none for
		// either empty text, whatever its animation.
		assertEquals("3 0 0", at("concat(count(/program/text[1]/image),' ',count(/program/text[2]/image),' ',count(/program/text[3]/image))"));
	}
}
