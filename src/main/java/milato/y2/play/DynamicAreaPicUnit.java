/*
 * Wraps one prepared image as a single picture unit of a dynamic area. generate encodes the image
 * in its stored format, hashes the bytes with MD5, emits one DynamicPicUnit whose content is that
 * hash, and registers the bytes in the plan's resource map under the same hash. draw paints the
 * unchanged image for previews. Each chainable method calls the matching setter and returns this,
 * and the animation type, speed and stay time end up as strings in the generated unit.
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
import milato.y2.http.Y2FormBinary;
import milato.y2.message.dyn.DynamicPicUnit;
import milato.y2.message.dyn.DynamicUnit;

import org.apache.log4j.Logger;

public class DynamicAreaPicUnit implements DynamicArea.Unit{
	private static final Logger LOGGER=Logger.getLogger(DynamicAreaPicUnit.class);
	
	private final DynamicArea area;
	
	private final BufferedImage image;
	private final String imageFormat;
	
	private Color fgColor;
	private Color bgColor;
	
	private int animationType;
	private int animationSpeed;
	private int stayTime;
	
	private AlignmentType horizontalAlignment;
	private AlignmentType verticalAlignment;
	
	private int rowHeight;
	
	private Y2Font font;
	
	/**
	 * Package-private, so units are created from inside this package. The defaults are red on
	 * black, animation type 52, speed 8, stay time 5 and row height 20.
	 */
	DynamicAreaPicUnit(DynamicArea area,BufferedImage image,String imageFormat){
		this.area=area;
		this.image=image;
		this.imageFormat=imageFormat;
		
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
					
	public DynamicAreaPicUnit fgColor(Color fgColor){
		setFgColor(fgColor);
		return this;
	}
	
	public Color getFgColor() {
		return fgColor;
	}

	public void setFgColor(Color fgColor) {
		this.fgColor = fgColor;
	}
	
	public DynamicAreaPicUnit bgColor(Color bgColor){
		setBgColor(bgColor);
		return this;
	}
	
	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}
	
	public DynamicAreaPicUnit  stayTime(int stayTime){
		setStayTime(stayTime);
		return this;
	}
	
	public int getStayTime() {
		return stayTime;
	}

	/**
	 * Negative stay times are raised to 0, so -3 becomes 0; other values pass through unchanged.
	 */
	public void setStayTime(int stayTime) {
		this.stayTime = Math.max(0, stayTime);
	}

	/**
	 * Goes through both setters, so the speed is clamped exactly as in setAnimationSpeed.
	 */
	public DynamicAreaPicUnit animation(int animationType,int animationSpeed){
		setAnimationType(animationType);
		setAnimationSpeed(animationSpeed);
		return this;
	}
	
	public DynamicAreaPicUnit animationType(int animationType){
		setAnimationType(animationType);
		return this;
	}
	
	public int getAnimationType() {
		return animationType;
	}

	public void setAnimationType(int animationType) {
		this.animationType = animationType;
	}
		
	public DynamicAreaPicUnit animationSpeed(int animationSpeed){
		setAnimationSpeed(animationSpeed);
		return this;
	}
	
	public int getAnimationSpeed() {
		return animationSpeed;
	}

	public void setAnimationSpeed(int animationSpeed) {
		// Clamps into 1..16: 0 becomes 1, 20 becomes 16 and 8 stays 8.
		this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
	}
	
	public DynamicAreaPicUnit horizontalAlignment(AlignmentType horizontalAlignment){
		setHorizontalAlignment(horizontalAlignment);
		return this;
	}

	public AlignmentType getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(AlignmentType horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public DynamicAreaPicUnit verticalAlignment(AlignmentType verticalAlignment){
		setVerticalAlignment(verticalAlignment);
		return this;
	}
	
	public AlignmentType getVerticalAlignment() {
		return verticalAlignment;
	}
	
	public void setVerticalAlignment(AlignmentType verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}
	
	public DynamicAreaPicUnit rowHeight(int rowHeight){
		setRowHeight(rowHeight);
		return this;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}
	
	public DynamicAreaPicUnit font(Y2Font font){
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
		// Encoding runs outside the try block, so a failure here reaches the caller unwrapped,
		// without the message added below.
		byte[] binary=Y2ImageIO.write(image, imageFormat);
		List<DynamicUnit> result=new ArrayList<DynamicUnit>();
		try{
			// The hash is both the unit's content and the resource key, so byte-identical images
			// share one map entry; a later put replaces it with equal bytes.
			String md5=SecureHash.md5(binary);
			
			DynamicPicUnit unit=new DynamicPicUnit();
			unit.setType("Picture");
			// unitQty counts the units emitted before this one, so the 1-based order continues:
			// with 3 earlier units, this one becomes 4.
			unit.setOrder(""+(unitQty+1));
			unit.setStuntType(""+animationType);
			unit.setStuntSpeed(""+animationSpeed);
			unit.setStayTime(""+stayTime);
			unit.setContent(md5);
			unit.setGifFlag("0");
			
			result.add(unit);
			
			// For format png, the MIME type is image/png and the file name is the hash followed by
			// .png.
			plan.getResources().put(md5, new Y2FormBinary("image/"+imageFormat,binary,md5+"."+imageFormat));
			// %-2s left-justifies the area id in two columns so that single-digit ids line up in
			// the log.
			LOGGER.info(String.format("dynamc> area.%-2s, pic:%s, %s, size:%s", area.getId(),unit.getOrder(),md5,binary.length));
		}catch(Exception ex){
			throw new Exception("failed to generate DynamicArea",ex);
		}	
		
		return result;
	}
	
	@Override
	public void draw(Graphics2D g2d, int drawX, int drawY) {
		// Drawn at natural size with no observer; a BufferedImage is already fully loaded, so none
		// is needed.
		g2d.drawImage(image, drawX, drawY, null);
	}
}
