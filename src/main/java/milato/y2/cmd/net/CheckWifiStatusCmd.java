/*
 * Asks the device for its wifi status: accept posts a parameterless query through the controller,
 * then hands the raw reply body and a generic response type to replyObject to parse.
 */
package milato.y2.cmd.net;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.net.QueryWifiStatusInput;
import milato.y2.message.net.QueryWifiStatusOutput;

public class CheckWifiStatusCmd extends Y2ReqCmd<QueryWifiStatusOutput> {
	
	@Override
	public Y2ReplyCmd<QueryWifiStatusOutput> accept(Y2Controller y2c)
			throws Y2Exception {
		// An anonymous TypeToken subclass keeps the generic argument at runtime, which a plain
		// class literal would lose.
		Type type = new TypeToken<Y2Response<QueryWifiStatusOutput>>(){}.getType();
		QueryWifiStatusInput input = new QueryWifiStatusInput();
		String body = y2c.post(input);
		return y2c.replyObject(body, type);
	}
}
