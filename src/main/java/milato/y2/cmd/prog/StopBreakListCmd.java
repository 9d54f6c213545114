/*
 * Ends a running break-in playlist by posting an empty stop input and returning the controller's
 * simple, untyped reply.
 */
package milato.y2.cmd.prog;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.prog.StopInsertListInput;

public class StopBreakListCmd extends Y2ReqCmd<Object> {

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c)
			throws Y2Exception {
		String body = y2c.post(new StopInsertListInput());
		return y2c.replySimple(body);
	}

}
