/*
 * Sends a storage-media change to the controller. The media string given at construction is
 * wrapped in a SetStorageMediaInput and posted, and the returned string is handed to replySimple.
 */
package milato.y2.cmd.disk;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.disk.SetStorageMediaInput;

public class ChangeStorageCmd extends Y2ReqCmd<Object> {

	private String media;
	
	public ChangeStorageCmd(String media) {
		this.media = media;
	}
	    
	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) 
			throws Y2Exception {
	    
		SetStorageMediaInput input = new SetStorageMediaInput(this.media);
		String respJson = y2c.post(input);    
		return y2c.replySimple(respJson);
	}

}
