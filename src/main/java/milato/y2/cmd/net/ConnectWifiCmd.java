/*
 * Sends a wifi-connect request with a default input and parses the reply into a typed connect
 * result; posting comes first, and the returned body feeds replyObject.
 */
package milato.y2.cmd.net;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.net.WifiConnectInput;
import milato.y2.message.net.WifiConnectOutput;

public class ConnectWifiCmd extends Y2ReqCmd<WifiConnectOutput> {

	@Override
	public Y2ReplyCmd<WifiConnectOutput> accept(Y2Controller y2c)
			throws Y2Exception {
		Type type = new TypeToken<Y2Response<WifiConnectOutput>>(){}.getType(); 
		// The input is built with no arguments, so this command carries no settings of its own
		// into the request.
		WifiConnectInput input = new WifiConnectInput();
		String body = y2c.post(input);
		return y2c.replyObject(body, type);
	}

}
