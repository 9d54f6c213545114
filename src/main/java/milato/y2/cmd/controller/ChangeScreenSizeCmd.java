/*
 * Sends a screen width and height to the controller in one request, returning a plain success or
 * error reply.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.SetScreenSizeInput;

public class ChangeScreenSizeCmd extends Y2ReqCmd<Object> {
	private int w;
	private int h;

	/**
	 * The no-argument form leaves both width and height at 0, and that is what gets sent.
	 */
	public ChangeScreenSizeCmd() {
	}

	public ChangeScreenSizeCmd(int w, int h) {
		this.w = w;
		this.h = h;
	}

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		SetScreenSizeInput input = new SetScreenSizeInput(w, h);
		return y2c.replySimple(y2c.post(input));
	}

}
