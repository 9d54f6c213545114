/*
 * Describes a fixed rectangle on the display whose content is a list of units; each unit can paint
 * itself for preview and turn itself into message entries. generate requires 1 to 10 units. It
 * then builds an AreaType from the geometry and transparency and appends each unit's entries in
 * list order.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import milato.y2.message.dyn.DynamicUnit;
import milato.y2.message.dyn.UpdateDynamicInput.AreaType;

import org.apache.log4j.Logger;

public class DynamicArea {

	private static final Logger LOGGER = Logger.getLogger(DynamicArea.class);

	/**
	 * 对应xml中unit元素
	 *
	 */
	public interface Unit {
		/**
		 * One unit may return several entries; order is the number of entries already in the area,
		 * so numbering continues across units.
		 */
		List<DynamicUnit> generate(DynamicPlan plan, int order, boolean useNoDefaultFont) throws Exception;

		void draw(Graphics2D g2d, int x, int y);
	}

	private final int id;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	private int transparency;
	private List<Unit> units;

	/**
	 * The id and geometry are fixed at construction; transparency starts at 100 and the unit list
	 * starts empty.
	 */
	DynamicArea(int id, int x, int y, int width, int height) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.transparency = 100;
		this.units = new ArrayList<Unit>();
	}

	public int getId() {
		return id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public DynamicArea transparency(int transparency) {
		setTransparency(transparency);
		return this;
	}

	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	public int getTransparency() {
		return transparency;
	}

	public List<Unit> getUnits() {
		return units;
	}

	/**
	 * The lines are joined with newlines: addText("a", "b") holds "a\nb", and no arguments give an
	 * empty string.
	 */
	public DynamicAreaTextUnit addText(String... lines) {
		DynamicAreaTextUnit unit = new DynamicAreaTextUnit(this, String.join("\n", lines));
		units.add(unit);
		return unit;
	}

	/**
	 * The stream is closed on every path, and a read failure throws before any unit is added.
	 * ImageIO.read returns null when no installed reader accepts the data. The format is the text
	 * after the last dot: "logo.png" gives "png", and a name with no dot gives the whole path.
	 */
	public DynamicAreaPicUnit addImage(String file) throws IOException {
		BufferedImage image;
		try (FileInputStream fis = new FileInputStream(new File(file))) {
			image = ImageIO.read(fis);
		}

		String imageFormat = file.substring(file.lastIndexOf(".") + 1);
		DynamicAreaPicUnit unit = new DynamicAreaPicUnit(this, image, imageFormat);
		units.add(unit);
		return unit;
	}

	public DynamicAreaPicUnit addImage(BufferedImage image, String imageFormat) {
		DynamicAreaPicUnit unit = new DynamicAreaPicUnit(this, image, imageFormat);
		units.add(unit);
		return unit;
	}

	/**
	 * Only the first unit is drawn, over a black fill; with no units, the image is plain black.
	 */
	public BufferedImage preview() {
		BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, getWidth(), getHeight());

		if (units.size() > 0) {
			units.get(0).draw(g2d, 0, 0);
		}
		g2d.dispose();
		return image;
	}

	public AreaType generate(DynamicPlan plan) throws Exception {
		if (units.size() == 0) {
			throw new Exception(String.format("dynamic area:%s no unit", id));
		}
		if (units.size() > 10) {
			throw new Exception(String.format("dynamic area:%s has too many units, current:%s, max:10.", id,
					units.size()));
		}

		LOGGER.info(String.format("dynamc> area.%-2s, size:(%s %s %s %s)", id, x, y, width, height));

		AreaType area = new AreaType(this.x, this.y, this.width, this.height);
		area.setTransparency(this.transparency);

		area.setId(this.id);
		area.setRunMode("0");
		area.setUpdateFrequency("0");
		area.setRelativeProgram("");

		for (Unit unit : units) {
			// Read before each call, so if the first unit yields 2 entries, the second unit
			// receives order 2.
			int qty = area.getUnits().size();
			area.getUnits().addAll(unit.generate(plan, qty, false));
		}
		return area;
	}
}
