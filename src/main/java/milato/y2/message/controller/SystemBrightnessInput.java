package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Sets a fixed brightness, 1 to 255.
 */
public class SystemBrightnessInput extends Y2InputType {

	private final int brightness;
	private final String saveFlag;

	/**
	 * @param brightness 1 to 255
	 * @param saveFlag "yes" to save the brightness, "no" otherwise
	 */
	public SystemBrightnessInput(int brightness, String saveFlag) {
		// Neither value is checked here; a brightness outside 1 to 255 is sent as given.
		super("SystemBrightness");
		this.brightness = brightness;
		this.saveFlag = saveFlag;
	}
}
