/*
 * Extends a program with the scheduling settings for one play-list entry: play mode, priority,
 * loop count, play time or count, start and stop moments, repeat flag and days of the week. The
 * fluent playCount and playTime calls switch the mode as well as setting the value. generate
 * converts these settings into a PlayItemType, splitting each moment into separate date and time
 * strings and substituting fixed earliest and latest bounds when no moment is set.
 */
package milato.y2.play;

import java.text.SimpleDateFormat;
import java.util.Date;

import milato.y2.common.PlayWeek;
import milato.y2.message.xml.ListType;

/**
 * Play control for program file.
 * <ul>
 * <li>Play priority.</li>
 * <li>Play in loop: 0~1000.</li> 
 * <li>Play counter.</li>
 * <li>Play duration.</li>
 * <li>Start date and time.</li>
 * <li>Stop date and time, repeat flag.</li>
 * <li>Days of week.</li>
 * </ul> 
 */
public class ProgramPlayFile extends ProgramFile{	
	/**
	 * Each mode carries the string written into the play item: "0" for timer and "1" for counter.
	 */
	public enum PlayMode {
		TIMER("0"),
		COUNTER("1");
		
		public final String value;
		
		PlayMode(String value){
			this.value = value;
		}
	}
	
	/**
	 * Its pattern puts one space between date and time, which generate relies on to split them.
	 */
	private SimpleDateFormat timeFmt;
	
	private PlayMode playMode;

	private int priority = 1;
	
	/**
	 * Written as the play item's loop value, kept within 0..1000 by its setter.
	 */
	private int playingInTurn;

	private int playTime;

	private int playCount;
	
	private Date startDate;
	
	private Date stopDate;

	/**
	 * Final and returned by getPlayWeek, so callers change the weekdays on this object; generate
	 * reads it at call time.
	 */
	private final PlayWeek playWeek;

	private boolean repeat;
		
	public ProgramPlayFile() {
		this(1);
	}
	
	/**
	 * Defaults: counter mode, one play, a play time of 600, repeat on, loop 0.
	 */
	public ProgramPlayFile(int no) {
		super(no);
		this.playMode = PlayMode.COUNTER;
		this.playTime = 600;
		this.playCount = 1;
		this.repeat = true;
		this.playingInTurn = 0;
		this.playWeek = new PlayWeek();
		this.timeFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * Also switches to counter mode; counts below 1 become 1.
	 */
	public ProgramPlayFile playCount(int count) {
		setPlayMode(PlayMode.COUNTER);
		setPlayCount(count);
		return this;
	}

	/**
	 * Also switches to timer mode; times below 1 become 1.
	 */
	public ProgramPlayFile playTime(int time) {
		setPlayMode(PlayMode.TIMER);
		setPlayTime(time);
		return this;
	}
	
	public PlayMode getPlayMode() {
		return playMode;
	}

	public void setPlayMode(PlayMode playMode) {
		// null falls back to COUNTER, so playMode is never null when generate reads its value.
		this.playMode = playMode==null? PlayMode.COUNTER : playMode;
	}
	
	public int getPriority() {
		return priority;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public int getPlayInTurn() {
		return playingInTurn;
	}
	
	public void setPlayInTurn(int playingInTurn) {
		// Clamped, e.g. -5 becomes 0 and 5000 becomes 1000.
		this.playingInTurn = Math.min(Math.max(playingInTurn, 0), 1000);
	}
	
	public int getPlayTime() {
		return playTime;
	}

	public void setPlayTime(int playTime) {
		this.playTime = Math.max(playTime, 1);
	}
	
	public int getPlayCount() {
		return playCount;
	}
	
	public void setPlayCount(int playCount) {
		this.playCount = Math.max(playCount, 1);
	}
	
	public Date getStartDate() {
		return startDate;
	}
	
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	
	public Date getStopDate() {
		return stopDate;
	}
	
	public void setStopDate(Date stopDate) {
		this.stopDate = stopDate;
	}
	
	public PlayWeek getPlayWeek() {
		return playWeek;
	}
	
	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}
	
	/**
	 * Builds one play-list item; order and programFile come from the caller and everything else
	 * from this object's settings.
	 */
	public ListType.PlayItemType generate(int order, String programFile) {
		String[] startDT;
		if ( startDate==null ) {
			startDT = new String[] {"1970-01-01", "00:00:00"};
		}
		else {
			// The formatted text splits on its single space into a two-element array: date first,
			// time second.
			startDT = timeFmt.format(startDate).split(" ");
		}
		
		String[] stopDT;
		if ( stopDate==null ) {
			stopDT = new String[] {"2099-12-31", "23:59:59"};
		}
		else {
			stopDT = timeFmt.format(stopDate).split(" ");
		}
		
		ListType.PlayItemType piType = new ListType.PlayItemType();
		piType.setOrder(order);
		piType.setPlayMode(playMode.value);
		piType.setPriority(priority);
		piType.setLoop(playingInTurn);
		piType.setProgramFile(programFile);
		piType.setPlayTime(playTime);
		piType.setPlayCount(playCount);
		// The repeat flag is written as "1" when on and "0" when off.
		piType.setIntegrate(repeat?"1":"0");
		
		piType.setStartDate(startDT[0]);
		piType.setStartTime(startDT[1]);
		piType.setStopDate(stopDT[0]);
		piType.setStopTime(stopDT[1]);
		piType.setWeekFlag(playWeek.generate());
		
		return piType;
	}
}
