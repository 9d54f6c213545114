/*
 * Tracks two rectangles for a display area: the original outer bounds, and inner content bounds
 * that shrink by the border width on every side while a border is enabled. enableBorder,
 * disableBorder and resize keep the two in step. Subclasses draw previews and generate content
 * panels from the inner bounds. generateBorder emits a separate border panel from the outer bounds
 * at z-order 0.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import milato.y2.Y2ResourceManager;
import milato.y2.message.xml.panel.BorderPanelType;
import milato.y2.message.xml.panel.PanelType;
import milato.y2.res.Resources;

public abstract class Area {
	/**
	 * Outer bounds as given at construction or by resize; the fields without underscores hold the
	 * inner content bounds.
	 */
	private int _x;
	private int _y;
	private int _width;
	private int _height;
	
	private int x;
	private int y;
	private int width;
	private int height;
	
	private int transparency;
	
	private AreaBorderStyle borderStyle;
	
	public Area(int x,int y,int width,int height,int transparency) {
		this._x=x;
		this._y=y;
		this._width=width;
		this._height=height;
		
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
		
		// Clamps to 0..100, so -5 becomes 0 and 150 becomes 100.
		this.transparency=Math.max(0, Math.min(100, transparency));
	}
	
	public int getOrigX() {
		return this._x;
	}
	
	public int getOrigY() {
		return this._y;
	}
	
	public int getOrigWidth() {
		return this._width;
	}
	
	public int getOrigHeight() {
		return this._height;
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
	
	public int getTransparency() {
		return this.transparency;
	}
	
	public void setTransparency(int transparency) {
		this.transparency=Math.max(0, Math.min(100, transparency));
	}
	
	/**
	 * Enables border.
	 * @param no - Builtin border no. 
	 * @return the border style, or null if the border could not be loaded.
	 */
	public AreaBorderStyle enableBorder(int no) {
		try {
			// Border width is the loaded image's height. For an 8-pixel border on a 100x50 area at
			// (10,10), the inner area becomes (18,18) at 84x34. Math.max keeps a border thicker
			// than half the area from giving a negative size.
			BufferedImage image=Resources.border(no);
			borderStyle=new AreaBorderStyle(0,image);
			
			x=_x+(borderStyle.getBorderWidth());
			y=_y+(borderStyle.getBorderWidth());
			width=Math.max(0,_width-2*borderStyle.getBorderWidth());
			height=Math.max(0,_height-2*borderStyle.getBorderWidth());
			return borderStyle;
		}catch(Exception ex) {
			// Any failure while loading the border resets the area to its borderless bounds, so no
			// partial border state is left.
			disableBorder();
			return null;
		}
	}
	
	public void disableBorder() {		
		borderStyle=null;
		x=_x;
		y=_y;
		width=_width;
		height=_height;	
	}
	
	public boolean hasBorder() {
		if(borderStyle!=null)
			return true;
		return false;
	}
	
	public BorderPanelType generateBorder(Y2ResourceManager mgr) throws Exception {		
		if(this.borderStyle==null)
			return null;
		
		BorderPanelType panel=new BorderPanelType();
		
		panel.setX(_x);
		panel.setY(_y);
		
		panel.setWidth(_width);
		panel.setHeight(_height);
		
		panel.setTransparency(this.transparency);
		panel.setZOrder(0);
		panel.getUnits().add(borderStyle.generate(mgr));
		
		return panel;
	}
	
	public BufferedImage preview() {
		// The image is sized to the outer bounds. With a border, content is drawn offset by the
		// border width, and the frame is then drawn over the edges.
		BufferedImage image=new BufferedImage(getOrigWidth(), getOrigHeight(),BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d=image.createGraphics();
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, getOrigWidth(), getOrigHeight());

		if(borderStyle!=null) {
			draw(g2d, borderStyle.getBorderWidth(), borderStyle.getBorderWidth());
			borderStyle.draw(g2d, 0, 0, getOrigWidth(), getOrigHeight());
		}else {
			draw(g2d, 0, 0);
		}
		g2d.dispose();
		
		return image;
	}
	
	public abstract void draw(Graphics2D g2d,int x,int y);
	
	public abstract PanelType generate(Y2ResourceManager mgr) throws Exception;
	
	/**
	 * Resizes this area.
	 * @param width - Width.
	 * @param height - Height.
	 * @param borderIncluded - Includes border width or not.
	 */
	protected void resize(int width,int height,boolean borderIncluded) {
		
		// With a 4-pixel border, 100x60 given with borderIncluded gives inner 92x52. Given without
		// it, the same size gives outer 108x68. Position is left unchanged.
		if(this.borderStyle!=null) {
			int b2=borderStyle.getBorderWidth()*2;
			if(borderIncluded) {
				this._width=width;
				this._height=height;
				this.width=width-b2;
				this.height=height-b2;
			}else {
				this._width=width+b2;
				this._height=height+b2;
				this.width=width;
				this.height=height;
			}
		}else {
			this._width=width;
			this._height=height;
			this.width=width;
			this.height=height;
		}
	}
	
	/**
	 * Uses the inner bounds, so content panels sit inside any border.
	 */
	protected void apply(PanelType panel) {
		panel.setX(x);
		panel.setY(y);
		panel.setWidth(width);
		panel.setHeight(height);
		panel.setTransparency(transparency);
	}
	
	@Override
	public String toString() {
		return String.format("%s(%s,%s,%s,%s)",getClass().getSimpleName(),
				getX(),getY(),getWidth(),getHeight());
	}
}
