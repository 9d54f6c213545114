/*
 * Writes one property set to the controller in a single request, returning a plain success or
 * error reply.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.common.PropertyType;
import milato.y2.message.controller.SetPropertyInput;

public class SetPropertyCmd extends Y2ReqCmd<Object> {
	private PropertyType prop;
	
	public SetPropertyCmd(PropertyType prop) {
		this.prop = prop;
	}

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		// The values extracted by PropertyType.values become the request content.
		SetPropertyInput input = new SetPropertyInput(PropertyType.values(prop));
		return y2c.replySimple(y2c.post(input));
	}

}
