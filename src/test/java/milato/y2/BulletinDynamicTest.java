/*
 * Tests for the bulletin and dynamic-area managers, run on the screen and stub that StubTestBase
 * provides. The bulletin tests check that query lists written areas by their order number, with
 * default content where none was given. They also check that play, stop and delete depend on the
 * playing state. The dynamic test writes a text area and an image area, checks the area ids
 * reported, then clears them one at a time and then all at once.
 */
package milato.y2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import milato.y2.play.BulletinArea;
import milato.y2.play.DynamicPlayFile;

public class BulletinDynamicTest extends StubTestBase {

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> bulletins() throws Y2Exception {
		return (List<Map<String, Object>>) screen.bulletin().query().get("bulletins");
	}

	@Test
	public void bulletinsWrittenAreQueried() throws Exception {
		Y2BulletinManager bt = screen.bulletin();
		assertTrue(bt.write(new BulletinArea(1, "news", 0, 0, 128, 16).content("Café ≠ 咖啡")));
		// "ad" is written second but has order 0, so the query is expected to list it first. It is
		// given no content, so the default text is expected.
		assertTrue(bt.write(new BulletinArea(0, "ad", 0, 80, 128, 16).layout(BulletinArea.LayoutType.BOTTOM)));

		Map<String, Object> q = bt.query();
		assertEquals("playing", q.get("status"));
		List<Map<String, Object>> list = bulletins();
		assertEquals(2, list.size());
		assertEquals("ad", list.get(0).get("name"));
		assertEquals("bottom", list.get(0).get("layoutMode"));
		assertEquals("Welcome to Sample Signs", list.get(0).get("content"));
		assertEquals("news", list.get(1).get("name"));
		assertEquals("Café ≠ 咖啡", list.get(1).get("content"));
	}

	@Test
	public void bulletinsPlayStopAndDelete() throws Exception {
		Y2BulletinManager bt = screen.bulletin();
		assertFalse("nothing to play", bt.play());
		bt.write(new BulletinArea(0, "a", 0, 0, 64, 16));
		bt.write(new BulletinArea(2, "b", 0, 16, 64, 16));

		// As the first test's "playing" status shows, writing leaves bulletins playing, so delete
		// must fail until stop is called.
		assertFalse("deleted while playing", bt.delete(0));
		assertTrue(bt.stop());
		assertEquals("stopped", bt.query().get("status"));
		// Order 7 was never written, so the whole call fails and order 0 is kept too, as the size
		// check of 2 confirms.
		assertFalse("unknown order", bt.delete(0, 7));
		assertEquals(2, bulletins().size());
		assertTrue(bt.delete(0));
		assertEquals("b", bulletins().get(0).get("name"));
		assertTrue(bt.play());
		assertEquals("playing", bt.query().get("status"));
	}

	private DynamicPlayFile plan() {
		DynamicPlayFile file = new DynamicPlayFile();
		file.createArea(0, 0, 64, 32).addText("hello", "world");
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		image.setRGB(3, 3, 0xff0000);
		file.createArea(64, 0, 64, 32, 5).addImage(image, "png");
		return file;
	}

	@Test
	public void dynamicAreasWrittenAndCleared() throws Exception {
		Y2DynamicManager dyn = screen.dynamic();
		assertTrue(dyn.write(plan()));
		assertEquals(List.of("0", "5"), screen.checkState().get("dynamics"));
		assertEquals(64, stub.dynamicAreas.get("5").get("x").getAsInt());
		assertEquals("Picture", stub.dynamicAreas.get("5").getAsJsonArray("units").get(0)
				.getAsJsonObject().get("type").getAsString());

		// Area 9 does not exist, so the call fails without clearing area 0, and the next
		// clear("0") still succeeds.
		assertFalse("unknown area", dyn.clear("0", "9"));
		assertTrue(dyn.clear("0"));
		assertEquals(List.of("5"), screen.checkState().get("dynamics"));
		assertTrue(dyn.clear());
		assertEquals(List.of(), screen.checkState().get("dynamics"));

		screen.logout();
		assertFalse("written without upload", dyn.write(plan()));
	}
}
