/*
 * Sets the volume through one request, returning a plain success or error reply.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.SetVolumeInput;

public class ChangeVolumeCmd extends Y2ReqCmd<Object> {
	private int v;

	public ChangeVolumeCmd() {
		// With no argument, the volume defaults to 50.
		this(50);
	}

	public ChangeVolumeCmd(int v) {
		// Clamped to 0..100, so -5 becomes 0 and 150 becomes 100.
		this.v = Math.max(0, Math.min(100, v));
	}

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		SetVolumeInput input = new SetVolumeInput(v);
		return y2c.replySimple(y2c.post(input));
	}

}
