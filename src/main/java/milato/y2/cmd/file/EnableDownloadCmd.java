/*
 * Switches the controller's download setting by posting an EnableUploadDownloadInput with the word
 * download and either on or off.
 */
package milato.y2.cmd.file;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.file.EnableUploadDownloadInput;

public class EnableDownloadCmd extends Y2ReqCmd<Object>{
	/**
	 * The no-argument constructor leaves this false, so that command sends off.
	 */
	private boolean on;
	
	public EnableDownloadCmd(){}
	
	public EnableDownloadCmd(boolean on) {
		this.on = on;
	}		
	    
	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
	    
		EnableUploadDownloadInput input = new EnableUploadDownloadInput(
				"download",
				this.on?"on":"off");
		return y2c.replySimple(y2c.post(input));
	}

}
