/*
 * Locks or unlocks one named program: the constructor fixes the request, and accept posts it and
 * parses the reply into a typed lock result.
 */
package milato.y2.cmd.prog;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.prog.LockProgramInput;
import milato.y2.message.prog.LockProgramOutput;

public class LockProgramCmd extends Y2ReqCmd<LockProgramOutput> {

	private LockProgramInput input ;

	public LockProgramCmd(String programName,boolean lock) {
		// The input takes the state first and the name second, the reverse of this constructor's
		// order; lock true sends "on" and false sends "off".
		input = new LockProgramInput(lock?"on":"off",programName);
		
	}
	@Override
	public Y2ReplyCmd<LockProgramOutput> accept(Y2Controller y2c)
			throws Y2Exception {
		Type type = new TypeToken<Y2Response<LockProgramOutput>>(){}.getType();
		String body = y2c.post(input);
		return y2c.replyObject(body, type);
	}

}
