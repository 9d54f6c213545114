/*
 * Posts a request to clear unused material and returns the controller's simple reply, so no typed
 * data comes back.
 */
package milato.y2.cmd.prog;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.prog.ClearUselessMaterialInput;

public class ClearMaterialCmd extends Y2ReqCmd<Object> {

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		String body = y2c.post(new ClearUselessMaterialInput());
		return y2c.replySimple(body);
	}

}
