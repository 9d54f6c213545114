/*
 * Models a rectangular video region on a screen layout. It holds a rotation setting and an ordered
 * list of video pages. draw only paints a preview, and generate turns the region into a
 * VideoPanelType: a rotation mode, then the shared settings from apply, then one unit per page in
 * insertion order.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import milato.y2.Y2ResourceManager;
import milato.y2.message.xml.panel.PanelType;
import milato.y2.message.xml.panel.VideoPanelType;

public class VideoArea extends Area {
	public enum RotationType {NORMAL, CCW, CW, REVERSE};//正，逆时针，顺时针，倒转
	private RotationType rotation=RotationType.NORMAL;
	private List<VideoAreaPage> pages=new ArrayList<>();
	
	public VideoArea(int x,int y,int width,int height){
		// Without an explicit transparency the area is created with 100.
		this(x,y,width,height,100);
	}
	
	public VideoArea(int x,int y,int width,int height,int transparency){
		super(x,y,width,height,transparency);
		
	}
	
	public VideoArea rotation(RotationType rotation){
		setRotation(rotation);
		return this;
	}
	public RotationType getRotation() {
		return rotation;
	}
	public void setRotation(RotationType rotation) {
		// Null is stored as NORMAL, so the switch in generate never sees a null rotation.
		this.rotation = rotation==null?RotationType.NORMAL:rotation;
	}
	
	public VideoAreaPage addVideo(String filePath,int volume){
		// The page's order is the list size at add time, so the first video gets 0 and the second
		// gets 1; after clear the numbering starts again at 0.
		VideoAreaPage page=new VideoAreaPage(pages.size(),filePath,volume);
		pages.add(page);
		return page;
	}
	
	public void clear(){
		pages.clear();
	}
	

	/**
	 * Draws only a grey placeholder at the screen offsets.
	 */
	public void draw(Graphics2D g2d,int screenOffsetX,int screenOffsetY){
		//背景
		g2d.setColor(Color.darkGray);
		g2d.fillRect(screenOffsetX, screenOffsetY, getWidth(), getHeight());
		//文字
		g2d.setColor(Color.lightGray);
		g2d.setFont(new Font("Arial",Font.PLAIN,20));
		// For a 200 by 100 area the label baseline lands at offset plus (75, 60).
		g2d.drawString("Video", screenOffsetX+getWidth()/2-25, screenOffsetY+getHeight()/2+10);
	}
	

	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		VideoPanelType panel=new VideoPanelType();
		
		// NORMAL falls through to the default and gets 0; a counterclockwise turn is sent as 90
		// and a clockwise one as 270.
		switch(rotation){
		case CCW:
			panel.setRotationMode(90);
			break;
		case CW:
			panel.setRotationMode(270);
			break;
		case REVERSE:
			panel.setRotationMode(180);
			break;
		default:
			panel.setRotationMode(0);
			break;
		}
		apply(panel);
		for(VideoAreaPage page:pages){
			// Each page uploads its file here, so an exception from any page stops generation and
			// no panel is returned.
			panel.getUnits().add(page.generate(mgr));
		}
		return panel;
	}


	
}
