/*
 * Starts a break-in playlist: the constructor stores the playlist name, slot and break time in one
 * input, and accept posts it and returns the simple reply.
 */
package milato.y2.cmd.prog;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.prog.InsertListInput;

public class PlayBreakListCmd extends Y2ReqCmd<Object> {
	
	private InsertListInput input ;

	public PlayBreakListCmd(String playlist,int dslot,int break_time) {
		// The three values pass through unchanged; no range or null check is made here.
		input = new InsertListInput(playlist, dslot, break_time);
	}
	
	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c)
			throws Y2Exception {
		String body = y2c.post(input);
		return y2c.replySimple(body);
	}

}
