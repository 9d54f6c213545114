/*
 * Describes a bulletin with fixed geometry and a schedule, font, colours, animation and text
 * content. generateInput converts all of this into a CreateBulletinInput request. Setters clamp
 * numeric ranges, and the fluent methods return this for chaining. Dates are formatted and split
 * into a date part and a time part, and unset dates fall back to wide defaults. Content is passed
 * through SecureHash.toBase64.
 */
package milato.y2.play;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;

import milato.y2.common.PlayWeek;
import milato.y2.common.SecureHash;
import milato.y2.common.Y2Color;
import milato.y2.common.Y2Font;
import milato.y2.message.bt.CreateBulletinInput;

public class BulletinArea {
	public enum LayoutType{
		TOP,BOTTOM,CUSTOM
	}
	
	/**
	 * The pattern puts a single space between date and time, which generateInput splits on.
	 */
	private SimpleDateFormat timeFmt;
	
	private int no;
	private String name;
	private LayoutType layout;
	/**
	 * Geometry has no setters, so it is fixed at construction.
	 */
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private int transparency;
	private Date startDate;
	private Date stopDate;
	private int stayTime;
	private final PlayWeek playWeek;
	private Y2Font font;
	private Color fgColor;
	private Color bgColor;
	private int animationType;
	private int animationSpeed;
	private String content;
	
	public BulletinArea(int no,String name,int x,int y,int width,int height) {
		
		// Clamps the number to 0..99, so 120 becomes 99 and -3 becomes 0.
		this.no=Math.min(Math.max(no, 0), 99);
		this.name=name;
		
		this.layout=LayoutType.CUSTOM;
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
		
		// Defaults: transparency 100, stay time 5, red text on black, animation type 52, speed 8.
		this.transparency=100;
		this.stayTime=5;
		this.playWeek=new PlayWeek();
		this.font=new Y2Font();
		this.fgColor=Color.red;
		this.bgColor=Color.black;
		this.animationType=52;
		this.animationSpeed=8;
		this.content="Welcome to Sample Signs";
		
		this.timeFmt=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	}
	
	public int getNo() {
		return no;
	}
	
	public BulletinArea transparency(int transparency) {
		setTransparency(transparency);
		return this;
	}
	
	public int getTransparency() {
		return this.transparency;
	}
	
	public void setTransparency(int trans) {
		this.transparency=Math.min(Math.max(trans, 0), 100);
	}
	
	public BulletinArea name(String name) {
		setName(name);
		return this;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name=name;
	}
	
	public BulletinArea layout(LayoutType layout) {
		setLayout(layout);
		return this;
	}
	
	public LayoutType getLayout() {
		return this.layout;
	}
	
	public void setLayout(LayoutType layout) {
		this.layout=layout;
	}
	
	public BulletinArea startDate(Date startDate) {
		setStartDate(startDate);
		return this;
	}
	
	public Date getStartDate() {
		return this.startDate;
	}
	
	public void setStartDate(Date startDate) {
		this.startDate=startDate;
	}
	
	public BulletinArea stopDate(Date stopDate) {
		setStopDate(stopDate);
		return this;
	}
	
	public Date getStopDate() {
		return this.stopDate;
	}
	
	public void setStopDate(Date stopDate) {
		this.stopDate=stopDate;
	}
	
	public BulletinArea stayTime(int time) {
		setStayTime(time);
		return this;
	}
	
	public int getStayTime() {
		return this.stayTime;
	}
	
	public void setStayTime(int time) {
		// A negative stay time becomes 0.
		this.stayTime=Math.max(0, time);
	}
	
	public Y2Font getFont() {
		return this.font;
	}
	
	public void setFont(Y2Font font) {
		this.font=font;
	}
	
	public BulletinArea fgColor(Color color) {
		setFgColor(color);
		return this;
	}
	
	public Color getFgColor() {
		return this.fgColor;
	}
	
	public void setFgColor(Color color) {
		this.fgColor=color;
	}
	
	public BulletinArea bgColor(Color color) {
		setBgColor(color);
		return this;
	}
	
	public Color getBgColor() {
		return this.bgColor;
	}
	
	public void setBgColor(Color color) {
		this.bgColor=color;
	}
	
	public BulletinArea animation(int type,int speed) {
		setAnimationType(type);
		setAnimationSpeed(speed);
		return this;
	}
	
	public BulletinArea animationType(int type) {
		setAnimationType(type);
		return this;
	}
	
	public int getAnimationType() {
		return this.animationType;
	}
	
	public void setAnimationType(int type) {
		this.animationType=type;
	}
	
	public BulletinArea animationSpeed(int speed) {
		setAnimationSpeed(speed);
		return this;
	}
	
	public int getAnimationSpeed() {
		return this.animationSpeed;
	}
	
	public void setAnimationSpeed(int speed) {
		// Clamps to 1..16.
		this.animationSpeed=Math.min(Math.max(speed, 1), 16);
	}
	
	public BulletinArea content(String content) {
		setContent(content);
		return this;
	}
	
	public String getContent() {
		return this.content;
	}
	
	public void setContent(String content) {
		this.content=content;		
	}
	
	public PlayWeek getPlayWeek() {
		// The play week is final, so callers change the days on the returned object itself.
		return this.playWeek;
	}
	
	public CreateBulletinInput generateInput() throws Exception {
		String[] startDT=null;
		String[] stopDT=null;
		
		// An unset start date becomes the epoch start and an unset stop date becomes the end of
		// 2099, giving an open-ended window.
		if(this.startDate==null) {
			startDT=new String[] {"1970-01-01","00:00:00"}; 
		}else {
			// Formatting with the pattern and splitting on the space gives a two-element array of
			// the date and the time.
			startDT=this.timeFmt.format(this.startDate).split(" ");
		}
		
		if(stopDate==null) {
			stopDT=new String[] {"2099-12-31","23:59:59"}; 
		}else {
			stopDT=this.timeFmt.format(this.stopDate).split(" ");
		}
		
		CreateBulletinInput input=new CreateBulletinInput();
		
		input.setOrder(no);
		input.setName(this.name);
		// Maps the layout to its mode string, with CUSTOM going to "custom". A null layout makes
		// the switch throw NullPointerException.
		switch(layout) {
			case TOP:input.setLayoutMode("top");break;
			case BOTTOM:input.setLayoutMode("bottom");break;
			default:input.setLayoutMode("custom");break;
		}
		
		input.setOrder(no);
		input.setXcoord(x);
		input.setYcoord(y);
		input.setWidth(width);
		input.setHeight(height);
		
		input.setTransparency(transparency);
		input.setBgColor(Y2Color.toString(bgColor));
		input.setFontColor(Y2Color.toString(fgColor));
		
		input.setFontName(font.getName());
		input.setFontSize(font.getSize());
		input.setFontSizeType(font.getSizeType().value);
		input.setFontAttributes(font.getStyle().result());
		
		input.setStartDate(startDT[0]);
		input.setStartTime(startDT[1]);
		input.setStopDate(stopDT[0]);
		input.setStopTime(stopDT[1]);
		// The week value from the play week is turned into a string by concatenation.
		input.setWeekFlag(""+playWeek.generate());
		input.setStayTime(stayTime);
		
		input.setStuntType(animationType);
		input.setStuntSpeed(animationSpeed);		
		input.setContent(SecureHash.toBase64(content));		
		
		return input;
	}
}
