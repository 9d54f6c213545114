/*
 * Shows an analog clock over a background image. The image is kept both as a BufferedImage for
 * local drawing and as encoded bytes plus a file type for output. draw scales the background to
 * fit the area, reads the current local time and draws each hand as a line from the centre.
 * generate passes the bytes to the resource manager and describes each hand's colour, width and
 * length in a ClockPanelType. Without a second hand, the panel's second hand is disabled.
 */
package milato.y2.play;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Calendar;

import milato.y2.Y2ResourceManager;
import milato.y2.common.Y2Color;
import milato.y2.common.Y2ImageIO;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.panel.ClockPanelType;
import milato.y2.message.xml.panel.PanelType;
import milato.y2.res.Resources;

/**
 * 表示一个时钟控件。
 */
public class ClockArea extends Area {

	/**
	 * image is drawn by draw, clockImage holds the same picture encoded in fileType for generate,
	 * and load sets all three together.
	 */
	private BufferedImage image;
	private byte[] clockImage;
	private String fileType;

	/**
	 * secondHand is null when the area was built without a second hand, and both draw and generate
	 * check for that.
	 */
	private TimeHandInfo hourHand;
	private TimeHandInfo minuteHand;
	private TimeHandInfo secondHand;
	
	public ClockArea(int x, int y, int width, int height, boolean showSecond) {
		this(x,y,width,height,showSecond,100);
	}
	
	/**
	 * @param showSecond 显示秒针
	 */
	public ClockArea(int x, int y, int width, int height, boolean showSecond, int transparency) {
		super(x, y, width, height,transparency);  
		
		// r is half the shorter side. For a 200 by 160 area, r is 80, so the hour hand is 40 long
		// and the minute and second hands are 64.
		int r=Math.min(width, height)/2;
		this.hourHand   = new TimeHandInfo(2,r/2,Color.yellow);  
		this.minuteHand = new TimeHandInfo(2,r-16,Color.green);  
		this.secondHand = showSecond?new TimeHandInfo(1,r-16,Color.red):null;
		
		try {
			load(1);
		} catch (IOException e) {
			
		}
				
	}
	
	/**
	 * Loads the bundled clock image with this index and encodes it as PNG.
	 */
	public void load(int index) throws IOException {
		load(Resources.clock(index), "png");
	}
	
	public void load(BufferedImage clockImage, String fileType)throws IOException {
		this.image=clockImage;
		// Encodes right away, so encoding errors surface here rather than in generate.
		this.clockImage = Y2ImageIO.write(clockImage, fileType);
		this.fileType = fileType;
	}
	

	@Override
	public void draw(Graphics2D g2d, int x, int y) {
		// Centre of the area in the caller's drawing coordinates, where every hand starts.
		int cx = x + getWidth() / 2;
		int cy = y + getHeight() / 2;
		int w=getWidth();
		int h=getHeight();
		
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

		
		drawBackground(g2d,image,x,y,w,h);
		
		Calendar cal=Calendar.getInstance();  
	    // Calendar.HOUR runs 0 to 11; times 5 it shares the 60-step dial of minutes and seconds,
	    // and min/12 moves it one step every 12 minutes. At 3:36, hr is 15 + 3 = 18.
	    int hr=cal.get(Calendar.HOUR)*5;  
	    int min=cal.get(Calendar.MINUTE);  
	    hr=hr+(min/12);  
	    int sec=cal.get(Calendar.SECOND);  
	    if(sec==min){  
	    	sec+=30;  
	    }  
	    
	    // The second hand is drawn first, so the minute and hour hands paint over it where they
	    // cross.
	    if(secondHand!=null) {
	    	g2d.setColor(secondHand.getColor());  
	    	g2d.setStroke(new BasicStroke(secondHand.getWidth()));  
	    	g2d.drawLine(cx, cy, cx+lengthX(sec,  secondHand.getLength()) , cy+lengthY(sec, secondHand.getLength()));  
	    }
	    
	    g2d.setColor(minuteHand.getColor());  
    	g2d.setStroke(new BasicStroke(minuteHand.getWidth()));  
    	g2d.drawLine(cx, cy, cx+lengthX(min, minuteHand.getLength()), cy+lengthY(min, minuteHand.getLength()));  
 
    	g2d.setColor(hourHand.getColor());  
    	g2d.setStroke(new BasicStroke(hourHand.getWidth()));  
    	g2d.drawLine(cx, cy, cx+lengthX(hr, hourHand.getLength()), cy+lengthY(hr, hourHand.getLength()));  
	    
	}

	
	@Override
	public PanelType generate(Y2ResourceManager mgr)  throws Exception {
		// The returned string from writeShare becomes the panel's background image reference.
		String remote=mgr.writeShare(clockImage, fileType, Y2HttpClient.FileType.BINARY);
		
		ClockPanelType content = new ClockPanelType();
		apply(content );
		content.setBgImage(remote);
		
		content.getHour().setColor(Y2Color.toString(hourHand.getColor()));
		content.getHour().setWidth(hourHand.getWidth());
		content.getHour().setLength(hourHand.getLength());
		// The hour colour is written both into the hour element and as a panel-level attribute.
		content.setHourColor(content.getHour().getColor());
		
		content.getMinute().setColor(Y2Color.toString(minuteHand.getColor()));
		content.getMinute().setWidth(minuteHand.getWidth());
		content.getMinute().setLength(minuteHand.getLength());
		content.setMinuteColor(content.getMinute().getColor());
		
		if(secondHand!=null) {
			content.getSecond().setColor(Y2Color.toString(secondHand.getColor()));
			content.getSecond().setWidth(secondHand.getWidth());
			content.getSecond().setLength(secondHand.getLength());
			content.setSecondColor(content.getSecond().getColor());
		}else {
			content.disableSecond();
		}
			
		return content;
	}

	/**
	 * Scales the image to fit inside the area, keeping its aspect ratio by dividing both sides by
	 * the larger of the two ratios, then centres it. A 400 by 200 image in a 100 by 100 area gives
	 * ratios 4 and 2, so it becomes 100 by 50 and is drawn 25 pixels down. It returns the side
	 * that now matches the area.
	 */
	private int drawBackground(Graphics2D g2d, BufferedImage background,
			int x, int y, int width, int height) {
		
		int bgWidth = background.getWidth();
		int bgHeight = background.getHeight();
		
		double widthRatio = ((double) bgWidth / width);
		double heightRatio = ((double) bgHeight / height);
		int fitSize = 0;
		// check which resize ratio is higher
		if (widthRatio > heightRatio) {
			// bg width resize to window size
			bgWidth = (int) (bgWidth / widthRatio);
			bgHeight = (int) (bgHeight / widthRatio);
			fitSize = bgWidth;
		} else {
			// bgHeight resize to window size
			bgWidth = (int) (bgWidth / heightRatio);
			bgHeight = (int) (bgHeight / heightRatio);
			fitSize = bgHeight;
		}
		BufferedImage bg = Y2ImageIO.scale(background, bgWidth,bgHeight);
		g2d.drawImage(bg, x + (width  - bgWidth) / 2, y + (height - bgHeight) / 2, null);
		return fitSize;
	}

	private void drawClock(Graphics2D g2d, int cx, int cy, int size,
			int radius, int x, int y) {
		g2d.setColor(Color.black);
		g2d.fillRect(x, y, size, size);
		g2d.setColor(Color.red);
		g2d.setStroke(new BasicStroke(2.0F));
		g2d.drawOval(x, y, size - 1, size - 1);

		g2d.drawLine(cx, y, cx, y + 3);
		g2d.drawLine(cx, cy + radius - 4, cx, cy + radius - 1);
		g2d.drawLine(cx + radius - 4, cy, cx + radius - 1, cy);
		g2d.drawLine(x, cy, x + 3, cy);
	}
	



	/**
	 * Maps a position on the 60-step dial to an x offset: the angle is -6 times the position minus
	 * 180 degrees. Position 15 gives -270 degrees, and sin is 1, so the hand points right by its
	 * full length. The int cast truncates toward zero.
	 */
	private int lengthX(int time, int length) {
		double deg=(((time*-1)*6)-180);    
        return (int) (length*Math.sin(Math.toRadians(deg)));   
	}
	
	/**
	 * Uses the same angle with cosine. Position 0 gives cos(-180 degrees) = -1, so the hand points
	 * up, because screen y grows downward.
	 */
	private int lengthY(int time, int length) {
		double deg=(((time*-1)*6)-180);    
        return (int) (length*Math.cos(Math.toRadians(deg)));   
	}
	
	/**
	 * Width is the stroke width, length is the distance from the centre, and color is the line
	 * colour. The no-argument constructor gives length 10, width 2 and red.
	 */
	public static class TimeHandInfo{
		private int width;
		private int length;
		private Color color;

		public TimeHandInfo() {
			this.length = 10;
			this.width= 2;
			this.color = Color.red;
		}
		
		public TimeHandInfo(int width, int length, Color color) {
			this.width = width;
			this.length = length;
			this.color = color;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getLength() {
			return length;
		}

		public void setLength(int length) {
			this.length = length;
		}

		public Color getColor() {
			return color;
		}

		public void setColor(Color color) {
			this.color = color;
		}
	}
}
