package milato.y2.common;

/**
 * One entry of a screen on/off schedule: turn the screen on or off at hour:minute:second.
 */
public class ScreenOnOffPlan {
	private final boolean on;
	private final int hour;
	private final int minute;
	private final int sec;

	/**
	 * Values are stored as given; hour, minute and sec are not range checked here.
	 */
	public ScreenOnOffPlan(boolean on, int hour, int minute, int sec) {
		this.on = on;
		this.hour = hour;
		this.minute = minute;
		this.sec = sec;
	}

	public boolean isOn() {
		return on;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getSec() {
		return sec;
	}
}
