/*
 * Turns the screen on or off through one request, returning a plain success or error reply.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.ScreenOnOffInput;

public class TurnOnOffCmd extends Y2ReqCmd<Object> {
	private boolean turnOn;

	/**
	 * The no-argument form leaves turnOn false, so it sends "off".
	 */
	public TurnOnOffCmd() {
	}

	public TurnOnOffCmd(boolean turnOn) {
		this.turnOn = turnOn;
	}

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		ScreenOnOffInput input = 
				new ScreenOnOffInput(turnOn ? "on" : "off");
		
		return y2c.replySimple(y2c.post(input));
	}
}
