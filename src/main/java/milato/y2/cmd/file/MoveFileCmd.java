/*
 * Asks the controller to move a file. The two paths are fixed at construction and passed in that
 * order to MoveFileInput, and the reply to the post goes to replySimple.
 */
package milato.y2.cmd.file;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.file.MoveFileInput;

public class MoveFileCmd extends Y2ReqCmd<Object>{
	private final String fromPath;
	private final String toPath;
	
	public MoveFileCmd(String fromPath, String toPath) {
		this.fromPath = fromPath;
		this.toPath = toPath;
	}
	    
	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
	    
		MoveFileInput input = new MoveFileInput(this.fromPath, this.toPath);
		return y2c.replySimple(y2c.post(input));
	}

}
