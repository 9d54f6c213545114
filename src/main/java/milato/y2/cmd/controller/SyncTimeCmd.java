/*
 * Sends a clock-correction request, either bare or carrying a given time.
 */
package milato.y2.cmd.controller;

import java.util.Date;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.SystemClockCorrectInput;

public class SyncTimeCmd extends Y2ReqCmd<Object> {
	private final Date now;
	
	public SyncTimeCmd() {
		// A null time selects the bare request form in accept.
		this.now = null;
	}
	
	public SyncTimeCmd(Date now) {
		this.now = now;
	}

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		// The time is fixed at construction, so every retry sends the same instant.
		if(now == null) {
			SystemClockCorrectInput input = 
					new SystemClockCorrectInput();
			return y2c.replySimple(y2c.post(input));
		}
		else {
			SystemClockCorrectInput input = 
					new SystemClockCorrectInput(now, "no");
			return y2c.replySimple(y2c.post(input));
		}
	}
}
