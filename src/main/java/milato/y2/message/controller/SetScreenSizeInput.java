/*
 * Asks the controller to take a new width and height, sent as plain integers.
 */
package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

public class SetScreenSizeInput extends Y2InputType {

	private final int width;
	private final int height;

	public SetScreenSizeInput(int width, int height) {
		super("SetScreenSize");
		this.width = width;
		this.height = height;
	}
}
