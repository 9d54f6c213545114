/*
 * Holds a list of text pages that scroll in one direction and turns them into a text panel. The
 * area's colours, speed and direction are copied into each page when it is added, and pushed to
 * every existing page whenever the area's setter runs, so a per-page override lasts only until the
 * next area-level change. generate fills a TextPanelType from the area, sets the stunt type from
 * the direction, and appends one generated unit per page in list order.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import milato.y2.Y2ResourceManager;
import milato.y2.common.AlignmentType;
import milato.y2.message.xml.panel.PanelType;
import milato.y2.message.xml.panel.TextPanelType;

/** 描述一个单一直线方式播放内容的节目区 */
public class MarqueeArea extends Area{
	private List<MarqueeAreaPage> pages;
	
	private Color bgColor;
	private Color fgColor;
	
	private int animationSpeed;
	
	private boolean right2Left;
	
	public MarqueeArea(int x,int y,int width,int height){
		// Uses transparency 100 when none is given.
		this(x,y,width,height,100);
	}	
	
	public MarqueeArea(int x,int y,int width,int height,int transparency){
		super(x,y,width,height,transparency);
		
		this.pages=new ArrayList<MarqueeAreaPage>();
		
		this.bgColor=Color.black;
		this.fgColor=Color.red;
		
		this.animationSpeed=8;
		
		this.right2Left=true;
	}
	
	public MarqueeArea right2Left(boolean right2Left){
		setRight2Left(right2Left);
		return this;
	}
	
	public boolean isRight2Left(){
		return this.right2Left;
	}	

	public void setRight2Left(boolean right2Left){
		this.right2Left=right2Left;
		// Right-to-left scrolling puts each page at NEAR and the other direction at FAR, which the
		// page's generate maps to Left and Right.
		if(this.right2Left)
			for(MarqueeAreaPage page:pages)
				page.setHorizontalAlignment(AlignmentType.NEAR);
		else
			for(MarqueeAreaPage page:pages)
				page.setHorizontalAlignment(AlignmentType.FAR);
	}
	
	public MarqueeArea bgColor(Color bgColor){
		this.setBgColor(bgColor);
		return this;
	}
	
	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
		
		for(MarqueeAreaPage page:pages)
			page.setBgColor(this.bgColor);
	}
	
	public MarqueeArea fgColor(Color fgColor){
		this.setFgColor(fgColor);
		return this;
	}

	public Color getFgColor() {
		return fgColor;
	}

	public void setFgColor(Color fgColor) {
		this.fgColor = fgColor;
		for(MarqueeAreaPage page:pages)
			page.setFgColor(this.fgColor);
	}
	
	public MarqueeArea animationSpeed(int animationSpeed){
		this.setAnimationSpeed(animationSpeed);
		return this;
	}
	
	public int getAnimationSpeed() {
		return animationSpeed;
	}

	public void setAnimationSpeed(int animationSpeed) {
		// The value is clamped before it is copied to the pages, so 30 becomes 16 for the area and
		// for every page.
		this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
		
		for(MarqueeAreaPage page:pages)
			page.setAnimationSpeed(this.animationSpeed);
	}
	
	/**
	 * 文本单元，每个文本单元可独立设定其动画风格、颜色等视觉特征。
	 */	
	public MarqueeAreaPage addContent(String content){
		// Orders start at 1 and follow the current list size; after clear() the next page gets
		// order 1 again.
		MarqueeAreaPage page=new MarqueeAreaPage(this,pages.size()+1,content);
		page.setFgColor(fgColor);
		page.setBgColor(bgColor);
		page.setAnimationSpeed(animationSpeed);
		page.setHorizontalAlignment(right2Left?AlignmentType.NEAR:AlignmentType.FAR);
		pages.add(page);
		
		return page;
	}
	
	public void clear(){
		pages.clear();
	}

	@Override
	public void draw(Graphics2D g2d, int x, int y) {
		if(pages.size()>0){
			// Only the first page is previewed; with no pages, nothing is drawn.
			pages.get(0).draw(g2d, x, y);
		}
	}
	
	@Override
	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		TextPanelType panel=new TextPanelType("text");
		apply(panel);
		
		//right2Left 为真时 StuntType 为 52，否则为 53
		panel.setStuntType(right2Left?52:53);	
		for(MarqueeAreaPage page:pages){	
			panel.getUnits().add(page.generate(mgr));
		}
		return panel;
	}
}
