/*
 * Collects paths into one delete request and posts it through the controller.
 */
package milato.y2.cmd.file;

import java.util.Arrays;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.file.DeleteFileInput;

public class DeleteFileCmd extends Y2ReqCmd<Object>{
	/**
	 * Every accept call reuses this input, so paths added after a send also go out with the
	 * earlier ones on the next send.
	 */
	private final DeleteFileInput input = new DeleteFileInput();
	
	public DeleteFileCmd(){}
	
	public DeleteFileCmd(String ...paths) {			
		this.input.getItems().addAll(Arrays.asList(paths));
	}		
	   
	public void addPath(String path) {			
		this.input.getItems().add(path);
	}		
	
	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		return y2c.replySimple(y2c.post(input));
	}

}
