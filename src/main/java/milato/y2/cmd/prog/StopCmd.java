/*
 * Stops playback by posting a fresh parameterless stop input and decoding the reply body into a
 * typed stop result through replyObject.
 */
package milato.y2.cmd.prog;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.prog.StopPlayInput;
import milato.y2.message.prog.StopPlayOutput;

public class StopCmd extends Y2ReqCmd<StopPlayOutput> {
	@Override
	public Y2ReplyCmd<StopPlayOutput> accept(Y2Controller y2c)
			throws Y2Exception {
		// An anonymous TypeToken subclass keeps the generic argument at runtime; without it the
		// nested output type would be lost.
		Type type = new TypeToken<Y2Response<StopPlayOutput>>(){}.getType();
		String body = y2c.post(new StopPlayInput());
		return y2c.replyObject(body, type);
	}

}
