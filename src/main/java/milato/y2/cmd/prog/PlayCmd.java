/*
 * Starts playback of a playlist: the constructor builds the request from a play type and a
 * playlist, and accept posts it and parses a typed play result.
 */
package milato.y2.cmd.prog;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.prog.PlayInput;
import milato.y2.message.prog.PlayOutput;

public class PlayCmd extends Y2ReqCmd<PlayOutput> {
	private PlayInput input ;
	/**
	 * This type is a plain String sent to the device; it is unrelated to the reflection Type local
	 * in accept.
	 */
	public PlayCmd(String type,String playlist) {
		input = new PlayInput(type,playlist);
	}
	@Override
	public Y2ReplyCmd<PlayOutput> accept(Y2Controller y2c)
			throws Y2Exception {
		// An anonymous TypeToken subclass keeps the generic argument at runtime, which replyObject
		// needs to decode the result.
		Type type = new TypeToken<Y2Response<PlayOutput>>(){}.getType();
		String body = y2c.post(input);
		return y2c.replyObject(body, type);
	}

}
