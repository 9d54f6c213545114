/*
 * Builds an animated background panel for a rectangular area and draws nothing of its own in
 * previews. One effect is current at a time, and it starts as a fountain. Each factory method
 * (fountain, cycle, bubble, snow, leaf, diamond) replaces that effect and returns it so the caller
 * can tune it. generate copies the area's inner bounds and transparency, then duration and speed,
 * then the effect's own settings, into a new panel.
 */
package milato.y2.play;

import java.awt.Graphics2D;

import milato.y2.Y2ResourceManager;
import milato.y2.message.xml.panel.AnimationBgPanelType;
import milato.y2.message.xml.panel.PanelType;

public class AnimationArea extends Area{
	private AnimationEffect animationEffect;
	private int duration;
	private int speed;
	
	public AnimationArea(int x,int y,int width,int height) {		
		// Defaults to transparency 100, which Area clamps to the range 0..100.
		this(x,y,width,height,100);		
	}
	
	public AnimationArea(int x,int y,int width,int height,int transparency) {
		super(x, y, width, height, transparency);
		duration=60;
		speed=5;
		animationEffect=new AnimationEffectFountain(0);
	}
	
	public AnimationArea duration(int duration) {
		setDuration(duration);
		return this;
	}
	
	public int getDuration() {
		return duration;
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public AnimationArea speed(int speed) {
		setSpeed(speed);
		return this;
	}
	
	public int getSpeed() {
		return speed;
	}
	
	public void setSpeed(int speed) {
		// Clamps speed to 1..10, so 0 becomes 1 and 15 becomes 10.
		this.speed=Math.min(Math.max(speed, 1), 10);
	}
	
	public AnimationEffectFountain fountain() {
		// Each factory discards the previous effect and any settings made on it, so tune the
		// effect only after choosing it.
		animationEffect=new AnimationEffectFountain(0);
		return (AnimationEffectFountain)animationEffect;
	}
	
	public AnimationEffect cycle() {
		animationEffect=new AnimationEffect(1,3);
		return animationEffect;
	}
	
	public AnimationEffectDirectable bubble() {
		animationEffect=new AnimationEffectDirectable(2);
		return (AnimationEffectDirectable)animationEffect;
	}
	
	public AnimationEffectDirectable snow() {
		animationEffect=new AnimationEffectDirectable(3);
		return (AnimationEffectDirectable)animationEffect;
	}
	
	public AnimationEffectDirectable leaf() {
		animationEffect=new AnimationEffectDirectable(4);
		animationEffect.setColor(null);
		return (AnimationEffectDirectable)animationEffect;
	}
	
	public AnimationEffect diamond() {
		animationEffect=new AnimationEffect(5);
		return animationEffect;
	}

	@Override
	public void draw(Graphics2D g2d, int x, int y) {
	}

	@Override
	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		if(animationEffect==null)
			throw new Exception("No animation effect");
		
		AnimationBgPanelType panel=new AnimationBgPanelType();
		// Writes the border-adjusted inner bounds and transparency before the animation-specific
		// values are set.
		apply(panel);
		
		panel.setDuration(duration);
		panel.setSpeed(speed);
		animationEffect.apply(panel);
		return panel;
	}

}
