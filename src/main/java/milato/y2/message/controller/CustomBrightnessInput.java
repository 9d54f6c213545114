package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Brightness per half hour of a day: item hour*2 is the first half of the hour, hour*2+1 the
 * second. Values are decimal text; unset slots stay null.
 */
public class CustomBrightnessInput extends Y2InputType {

	/**
	 * 24 hours times 2 gives 48 slots; for example, 13:30 to 14:00 is item 27.
	 */
	private final String[] items = new String[48];

	public CustomBrightnessInput() {
		super("CustomBrightness");
	}

	public String[] getItems() {
		return items;
	}
}
