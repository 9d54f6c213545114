/*
 * Renders a text string into one or more area-sized images and emits each one as a picture unit of
 * a dynamic area. outputImages draws the text with Y2TextIO in the unit's colours and font,
 * choosing a vertical-moving, horizontal-moving or paging layout from the animation type. generate
 * encodes every returned image as PNG, hashes it, and adds both a DynamicPicUnit and the PNG bytes
 * to the plan; draw previews only the first image. The images are re-rendered on every call, so
 * settings changed after construction take effect on the next generate or draw.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import milato.y2.common.AlignmentType;
import milato.y2.common.SecureHash;
import milato.y2.common.Y2Font;
import milato.y2.common.Y2ImageIO;
import milato.y2.common.Y2TextIO;
import milato.y2.http.Y2FormBinary;
import milato.y2.message.dyn.DynamicPicUnit;
import milato.y2.message.dyn.DynamicUnit;

import org.apache.log4j.Logger;

public class DynamicAreaTextUnit implements DynamicArea.Unit{
	private static final Logger LOGGER=Logger.getLogger(DynamicAreaTextUnit.class);
	
	private final DynamicArea area;
	
	private final String content;
	private Color fgColor;
	private Color bgColor;
	
	private int animationType;
	private int animationSpeed;
	private int stayTime;
	
	// horizontal alignment is used for paging only
	private AlignmentType horizontalAlignment;
	private AlignmentType verticalAlignment;
	
	// used for vertical moving and paging
	private int rowHeight;
	
	private Y2Font font;
	
	/**
	 * The defaults match the picture unit; the default animation type 52 selects the
	 * horizontal-moving layout in outputImages.
	 */
	DynamicAreaTextUnit(DynamicArea area,String content){
		this.area=area;
		this.content=content;
		
		this.fgColor=Color.red;
		this.bgColor=Color.black;

		this.animationType=52;
		this.animationSpeed=8;
		this.stayTime=5;

		this.horizontalAlignment=AlignmentType.NEAR;
		this.verticalAlignment=AlignmentType.CENTER;
		
		this.rowHeight=20;
		
		this.font=new Y2Font();
	}
					
	public DynamicAreaTextUnit fgColor(Color fgColor){
		setFgColor(fgColor);
		return this;
	}
	
	public Color getFgColor() {
		return fgColor;
	}

	public void setFgColor(Color fgColor) {
		this.fgColor = fgColor;
	}
	
	public DynamicAreaTextUnit bgColor(Color bgColor){
		setBgColor(bgColor);
		return this;
	}
	
	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}
	
	public DynamicAreaTextUnit stayTime(int stayTime){
		setStayTime(stayTime);
		return this;
	}
	
	public int getStayTime() {
		return stayTime;
	}

	public void setStayTime(int stayTime) {
		// Negative stay times are raised to 0; other values pass through unchanged.
		this.stayTime = Math.max(0, stayTime);
	}

	public DynamicAreaTextUnit animation(int animationType,int animationSpeed){
		setAnimationType(animationType);
		setAnimationSpeed(animationSpeed);
		return this;
	}
	
	public DynamicAreaTextUnit animationType(int animationType){
		setAnimationType(animationType);
		return this;
	}
	
	public int getAnimationType() {
		return animationType;
	}

	public void setAnimationType(int animationType) {
		this.animationType = animationType;
	}
		
	public DynamicAreaTextUnit animationSpeed(int animationSpeed){
		setAnimationSpeed(animationSpeed);
		return this;
	}
	
	public int getAnimationSpeed() {
		return animationSpeed;
	}

	public void setAnimationSpeed(int animationSpeed) {
		// Clamps into 1..16, so 0 becomes 1 and 20 becomes 16.
		this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
	}
	
	public DynamicAreaTextUnit horizontalAlignment(AlignmentType horizontalAlignment){
		setHorizontalAlignment(horizontalAlignment);
		return this;
	}

	public AlignmentType getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(AlignmentType horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public DynamicAreaTextUnit verticalAlignment(AlignmentType verticalAlignment){
		setVerticalAlignment(verticalAlignment);
		return this;
	}
	
	public AlignmentType getVerticalAlignment() {
		return verticalAlignment;
	}
	
	public void setVerticalAlignment(AlignmentType verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}
	
	public DynamicAreaTextUnit rowHeight(int rowHeight){
		setRowHeight(rowHeight);
		return this;
	}
	
	public int getRowHeight() {
		return rowHeight;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}
	
	public DynamicAreaTextUnit font(Y2Font font){
		setFont(font);
		return this;
	}
	
	public Y2Font getFont() {
		return font;
	}

	public void setFont(Y2Font font) {
		this.font = font;
	}
	
	@Override
	public List<DynamicUnit> generate(DynamicPlan plan,int unitQty,boolean lastPage) throws Exception {
		List<DynamicUnit> result=new ArrayList<DynamicUnit>();
		
		// i counts images from 1, so with unitQty 3 and three images the orders are 4, 5 and 6.
		int i=0;
		for(BufferedImage image:outputImages()){
			i++;
			try{
				// Text images are always stored as PNG, so both the MIME type and the file
				// extension below are fixed.
				byte[] binary=Y2ImageIO.write(image, "png");
				String md5=SecureHash.md5(binary);
				
				DynamicPicUnit unit=new DynamicPicUnit();
				unit.setType("Picture");
				unit.setOrder(""+(unitQty+i));
				unit.setStuntType(""+animationType);
				unit.setStuntSpeed(""+animationSpeed);
				unit.setStayTime(""+stayTime);
				unit.setContent(md5);
				unit.setGifFlag("0");
	
				result.add(unit);
	
				// Resources are added as each image is processed, so if a later image fails, the
				// entries for earlier images stay in the plan while the exception stops the rest.
				plan.getResources().put(md5, new Y2FormBinary("image/png",binary,md5+".png"));			
				LOGGER.info(String.format("dynamc> area.%-2s, pic:%s, %s, size:%s", area.getId(),unit.getOrder(),md5,binary.length));
			}catch(Exception ex){
				throw new Exception("failed to generate DynamicArea",ex);
			}
		}
		
		return result;
	}
	
	@Override
	public void draw(Graphics2D g2d, int drawX, int drawY) {
		List<BufferedImage> list=outputImages();
		// An empty image list draws nothing instead of failing on get(0).
		if(list.size()>0)
			g2d.drawImage(list.get(0), drawX, drawY, null);
	}
		
	private List<BufferedImage> outputImages(){
		// Every image takes the area's width and height as they are when this runs.
		Y2TextIO textIO=new Y2TextIO(area.getWidth(),area.getHeight());
		textIO.setForeground(fgColor);		
		textIO.setBackground(bgColor);
		
		textIO.setFont(font);
		// Any value outside the two listed groups, unknown ones included, falls through to paging,
		// the only branch that uses the horizontal alignment.
		switch(animationType){
		case 50:
		case 51:
		case 54:
		case 55:
			return textIO.verticalMoving(content, verticalAlignment,getRowHeight());
		case 52:
		case 53:
		case 56:
		case 57:
			return textIO.horizontalMoving(content,verticalAlignment);
		default:
			return textIO.paging(content,horizontalAlignment, verticalAlignment,rowHeight);
		}	
	}
}
