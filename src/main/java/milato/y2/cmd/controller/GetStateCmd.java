/*
 * Requests the controller's state and returns the reply parsed as a map from field name to value.
 */
package milato.y2.cmd.controller;

import java.util.Map;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.GetStateInput;

public class GetStateCmd extends Y2ReqCmd<Map<String, Object>> {

	@Override
	public Y2ReplyCmd<Map<String, Object>> accept(Y2Controller y2c)
			throws Y2Exception {
		GetStateInput input = new GetStateInput();
		// A failed request comes back as an error reply with a null map.
		return y2c.replyMap(y2c.post(input));
	}

}
