package milato.y2.play;

import milato.y2.message.xml.panel.AnimationBgPanelType;

/**
 * Effect whose particles move in a direction: 0 up, 1 down, 2 left, 3 right; 0 by default.
 */
public class AnimationEffectDirectable extends AnimationEffect {
	/**
	 * This is 0, meaning up, until setDirection is called.
	 */
	private int direction;

	AnimationEffectDirectable(int code) {
		super(code);
	}

	/**
	 * For example, 7 is stored as 3 and -2 as 0.
	 */
	public void setDirection(int direction) {
		// Clamped to 0-3.
		this.direction = Math.min(Math.max(direction, 0), 3);
	}

	@Override
	public void apply(AnimationBgPanelType panel) {
		// The superclass writes code, density and color first, and then the direction is added.
		super.apply(panel);
		panel.setDirection(direction);
	}
}
