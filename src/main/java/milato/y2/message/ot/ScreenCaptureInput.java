package milato.y2.message.ot;

import milato.y2.message.Y2InputType;

/**
 * Captures the screen into a picture of the given size (decimal text).
 */
public class ScreenCaptureInput extends Y2InputType {

	private String picWidth;
	private String picHeight;

	public ScreenCaptureInput() {
		super("ScreenCapture");
	}

	/**
	 * Width and height go as decimal text, such as "1920", not as ints.
	 */
	public void setPicWidth(String picWidth) {
		this.picWidth = picWidth;
	}

	public void setPicHeight(String picHeight) {
		this.picHeight = picHeight;
	}
}
