package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Brightness driven by a light sensor: the sensor value at an index is the threshold from which
 * the brightness at the same index applies. Values are decimal text; unset slots stay null.
 */
public class AutoBrightnessInput extends Y2InputType {

	/**
	 * Number of threshold/brightness pairs.
	 */
	private static final int SIZE = 8;

	private String sensorAddress;
	/**
	 * Both arrays have SIZE slots, indexes 0 to 7; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final String[] sensorValues = new String[SIZE];
	private final String[] brightnessValues = new String[SIZE];

	public AutoBrightnessInput() {
		super("AutoBrightness");
	}

	public void setSensorAddress(String sensorAddress) {
		this.sensorAddress = sensorAddress;
	}

	public String[] getSensorValues() {
		// Returns the live array; the caller fills it by index.
		return sensorValues;
	}

	public String[] getBrightnessValues() {
		return brightnessValues;
	}
}
