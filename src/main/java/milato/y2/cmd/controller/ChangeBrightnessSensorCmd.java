/*
 * Sends the request input supplied by a brightness sensor plan, returning a plain success or error
 * reply.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.common.BrightnessSensorPlan;

public class ChangeBrightnessSensorCmd extends Y2ReqCmd<Object> {
	private BrightnessSensorPlan plan;

	public ChangeBrightnessSensorCmd(BrightnessSensorPlan plan) {
		this.plan = plan;
	}

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		// getInput is called on each accept, so every retry reads the plan again.
		return y2c.replySimple(y2c.post(plan.getInput()));
	}
}
