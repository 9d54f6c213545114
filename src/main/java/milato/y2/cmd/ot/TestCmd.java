/*
 * Posts an on/off flag through SetLedFlagInput, chosen at construction, and returns the
 * controller's simple reply without a typed payload.
 */
package milato.y2.cmd.ot;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.ot.SetLedFlagInput;

public class TestCmd extends Y2ReqCmd<Object> {

	private boolean enabled;

	/**
	 * With no argument, enabled stays false, so accept sends "off".
	 */
	public TestCmd() {};
	
	public TestCmd(boolean enabled) {
		this.enabled = enabled;
	}
	
	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c)
			throws Y2Exception {
		// true maps to "on" and false to "off".
		SetLedFlagInput input = new SetLedFlagInput(this.enabled?"on":"off");
		return y2c.replySimple(y2c.post(input));
	}

}
