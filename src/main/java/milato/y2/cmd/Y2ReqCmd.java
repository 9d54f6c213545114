/*
 * Base class for commands that send one request to a controller and return its reply.
 */
package milato.y2.cmd;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;

public abstract class Y2ReqCmd<P> {
	public abstract Y2ReplyCmd<P> accept(final Y2Controller y2c) throws Y2Exception;

	/**
	 * retry counts extra attempts: with retry 2, accept runs at most 3 times and stops at the
	 * first ok reply. The last reply is returned either way.
	 */
	public Y2ReplyCmd<P> accept(final Y2Controller y2c, final int retry) throws Y2Exception {
		Y2ReplyCmd<P> reply = accept(y2c);
		int c = retry;
		while(c > 0 && !reply.isOk()) {
			reply = accept(y2c);
			c--;
		}
		return reply;
	}
}
