package milato.y2.message.controller;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Daily schedule turning the screen on and off.
 */
public class CustomScreenOnOffInput extends Y2InputType {

	private final List<TurnOnOff> items = new ArrayList<TurnOnOff>();

	public CustomScreenOnOffInput() {
		super("CustomScreenOnOff");
	}

	/**
	 * Returns the live list; entries are sent in the order they are added.
	 */
	public List<TurnOnOff> getItems() {
		return items;
	}

	/**
	 * One entry of the schedule.
	 */
	public static class TurnOnOff {
		private final String status;
		private final String time;

		/**
		 * @param status "on" or "off"
		 * @param time "HH:MM:SS"
		 */
		public TurnOnOff(String status, String time) {
			this.status = status;
			this.time = time;
		}
	}
}
