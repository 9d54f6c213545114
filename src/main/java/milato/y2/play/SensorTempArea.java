/*
 * An area type with the usual position, size and transparency constructors whose preview drawing
 * does nothing and whose generate step returns null in place of a panel.
 */
package milato.y2.play;

import java.awt.Graphics2D;

import milato.y2.Y2ResourceManager;
import milato.y2.message.xml.panel.PanelType;

public class SensorTempArea extends Area {
	public SensorTempArea(int x, int y, int width, int height) {
		this(x, y, width, height, 100);
	}
	
	public SensorTempArea(int x, int y, int width, int height, int transparency) {
		super(x, y, width, height, transparency);
	}

	@Override
	public void draw(Graphics2D g2d, int drawX, int drawY) {
	}

	@Override
	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		return null;
	}
	
}
