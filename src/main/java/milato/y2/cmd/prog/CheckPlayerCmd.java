/*
 * Queries the player's state by posting a fresh parameterless input and parsing the reply body
 * into a typed result through replyObject.
 */
package milato.y2.cmd.prog;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.prog.CheckPlayerInput;
import milato.y2.message.prog.CheckPlayerOutput;

public class CheckPlayerCmd extends Y2ReqCmd<CheckPlayerOutput> {

	@Override
	public Y2ReplyCmd<CheckPlayerOutput> accept(Y2Controller y2c)
			throws Y2Exception {
		// An anonymous TypeToken subclass keeps the generic argument at runtime; replyObject needs
		// it to decode the nested output.
		Type type = new TypeToken<Y2Response<CheckPlayerOutput>>(){}.getType();
		String body = y2c.post(new CheckPlayerInput());
		return y2c.replyObject(body, type);
	}

}
