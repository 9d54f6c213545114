/*
 * Sends a reboot request and parses the reply output into a RebootOutput.
 */
package milato.y2.cmd.controller;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.controller.RebootInput;
import milato.y2.message.controller.RebootOutput;

public class RebootCmd extends Y2ReqCmd<RebootOutput> {

	@Override
	public Y2ReplyCmd<RebootOutput> accept(Y2Controller y2c)
			throws Y2Exception {
		// The anonymous TypeToken subclass keeps the full generic type, so replyObject can parse
		// the output as RebootOutput instead of a raw map.
		Type type = new TypeToken<Y2Response<RebootOutput>>() {
		}.getType();
		
		RebootInput input = new RebootInput();
		return y2c.replyObject(y2c.post(input), type);
		
	}

}
