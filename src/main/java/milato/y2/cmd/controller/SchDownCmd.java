/*
 * Sends a CancelCustomScreenOnOffInput request, returning a plain success or error reply with no
 * value.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.CancelCustomScreenOnOffInput;

public class SchDownCmd extends Y2ReqCmd<Object>{

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		CancelCustomScreenOnOffInput input = 
				new CancelCustomScreenOnOffInput();
		return y2c.replySimple(y2c.post(input));
	}

}
