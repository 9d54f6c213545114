/*
 * Posts a wifi-disconnect request and returns the controller's simple reply, so the result type is
 * Object and no typed payload is parsed.
 */
package milato.y2.cmd.net;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.net.WifiDisconnectInput;

public class DisconnectWifiCmd extends Y2ReqCmd<Object> {

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c)
			throws Y2Exception {
		WifiDisconnectInput input = new WifiDisconnectInput();
		String body = y2c.post(input);
		return y2c.replySimple(body);
	}

}
