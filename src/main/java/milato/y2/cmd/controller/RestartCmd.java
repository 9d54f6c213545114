/*
 * Sends a RestartAppInput request, returning a plain success or error reply with no value.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.RestartAppInput;

public class RestartCmd extends Y2ReqCmd<Object> {

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		RestartAppInput input = new RestartAppInput();
		return y2c.replySimple(y2c.post(input));
	}
}
