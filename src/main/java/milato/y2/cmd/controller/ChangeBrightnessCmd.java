/*
 * Sets the display brightness to a fixed level through one request, returning a plain success or
 * error reply.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.SystemBrightnessInput;

public class ChangeBrightnessCmd extends Y2ReqCmd<Object> {
	private int brightness;

	public ChangeBrightnessCmd(final int brightness) {
		// Clamped to 1..255, so 0 becomes 1 and 300 becomes 255.
		this.brightness = Math.min(Math.max(brightness, 1), 255);
	}

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		SystemBrightnessInput input = new SystemBrightnessInput(brightness, "yes");
		
		return y2c.replySimple(y2c.post(input));
	}
}
