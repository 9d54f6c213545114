package milato.y2.play;

import java.awt.Color;

import milato.y2.common.Y2Color;
import milato.y2.message.xml.panel.AnimationBgPanelType;

/**
 * Effect of an animation area, by code: 0 fountain, 1 cycle, 2 bubble, 3 snow, 4 leaf, 5 diamond.
 * Cycle also carries a density. The color starts white; a null color is left out of the panel.
 */
public class AnimationEffect {
	private final int code;
	/**
	 * This stays null unless the two-argument constructor is used, and null is passed on to the
	 * panel.
	 */
	private Integer density;
	private Color color;

	/**
	 * The constructors are package-private, so effects are created only inside this package.
	 */
	AnimationEffect(int code) {
		this.code = code;
		this.color = Color.WHITE;
	}

	AnimationEffect(int code, int density) {
		this(code);
		this.density = density;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * Writes the effect code, density and color onto the panel.
	 */
	public void apply(AnimationBgPanelType panel) {
		panel.setEffect(code);
		panel.setDensity(density);
		// A null color is passed as null, not converted.
		panel.setColor(color == null ? null : Y2Color.toString(color));
	}
}
