/*
 * Asks the controller to copy a file from one path to another. accept wraps both paths in a
 * CopyFileInput, posts it, and returns replySimple's result for the returned string.
 */
package milato.y2.cmd.file;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.file.CopyFileInput;

public class CopyFileCmd extends Y2ReqCmd<Object>{
	private String fromPath;
	private String toPath;
	
	public CopyFileCmd(){}
	
	public CopyFileCmd(String fromPath, String toPath) {
		this.fromPath = fromPath;
		this.toPath = toPath;
	}		
	    
	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		// With the no-argument constructor both paths stay null.
		CopyFileInput input = new CopyFileInput(fromPath, toPath);
		return y2c.replySimple(y2c.post(input));
	}

}
