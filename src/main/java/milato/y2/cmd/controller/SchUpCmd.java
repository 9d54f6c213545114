/*
 * Builds a list of timed screen "on" and "off" entries and sends them all in one request. Callers
 * add entries in any order and may clear the list. Each accept posts whatever the list holds at
 * that moment.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.CustomScreenOnOffInput;

public class SchUpCmd extends Y2ReqCmd<Object> {

	/**
	 * Shared by every add, clear and accept call. Entries stay in the order they were added, and
	 * duplicates are not filtered.
	 */
	private CustomScreenOnOffInput input = new CustomScreenOnOffInput();

	/**
	 * Checks each part's range and throws IllegalArgumentException before anything is added, so a
	 * bad call leaves the list unchanged. The time is zero-padded, e.g. 7, 5, 0 becomes
	 * "07:05:00".
	 */
	public void addTurnOn(int hour, int minute, int sec) {
		if (hour < 0 || hour > 23) {
			throw new IllegalArgumentException("hour between 0 to 23");
		}

		if (minute < 0 || minute > 59) {
			throw new IllegalArgumentException("minute between 0 to 59");
		}

		if (sec < 0 || sec > 59) {
			throw new IllegalArgumentException("sec between 0 to 59");
		}

		input.getItems().add(
				new CustomScreenOnOffInput.TurnOnOff("on",
						String.format("%02d:%02d:%02d", hour, minute, sec)));
	}

	/**
	 * Uses the same checks and format as addTurnOn, but tags the entry "off".
	 */
	public void addTurnOff(int hour, int minute, int sec) {
		if (hour < 0 || hour > 23) {
			throw new IllegalArgumentException("hour between 0 to 23");
		}

		if (minute < 0 || minute > 59) {
			throw new IllegalArgumentException("minute between 0 to 59");
		}

		if (sec < 0 || sec > 59) {
			throw new IllegalArgumentException("sec between 0 to 59");
		}

		input.getItems().add(
				new CustomScreenOnOffInput.TurnOnOff("off",
						String.format("%02d:%02d:%02d", hour, minute, sec)));
	}
	
	/**
	 * After clear, accept sends an empty list.
	 */
	public void clear() {
		input.getItems().clear();
	}

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		return y2c.replySimple(y2c.post(input));
	}

}
