/*
 * A directable animation effect that adds a taper value, defaulting to 5 and clamped to 1..10, and
 * writes it into the panel after the parent's settings.
 */
package milato.y2.play;

import milato.y2.message.xml.panel.AnimationBgPanelType;

public class AnimationEffectFountain extends AnimationEffectDirectable{
	private int taper;
	AnimationEffectFountain(int code) {
		super(code);
		taper=5;
	}
	
	public int getTaper() {
		return taper;
	}
	
	public void setTaper(int taper) {
		this.taper=Math.min(Math.max(taper, 1), 10);
	}
	
	@Override
	public void apply(AnimationBgPanelType panel) {		
		super.apply(panel);
		panel.setTaper(taper);
	}
}
