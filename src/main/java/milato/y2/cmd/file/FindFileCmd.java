/*
 * Asks the controller about one or more remote files and parses the reply as FindFileOutput. Each
 * path is wrapped in a FindFileInput.FileInfo and appended to a single input.
 */
package milato.y2.cmd.file;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.file.FindFileInput;
import milato.y2.message.file.FindFileOutput;

public class FindFileCmd extends Y2ReqCmd<FindFileOutput>{
	/**
	 * This input is shared across accept calls, so paths keep accumulating. A command made with no
	 * path and never given one posts an empty item list.
	 */
	private FindFileInput input=new FindFileInput();
	
	public FindFileCmd() {	
	}

	public FindFileCmd(String remoteFilePath) {
		this.input.getItems().add(new FindFileInput.FileInfo(remoteFilePath));
	}		
	
	public void addFilePath(String remoteFilePath) {
		this.input.getItems().add(new FindFileInput.FileInfo(remoteFilePath));
	}
	
	@Override
	public Y2ReplyCmd<FindFileOutput> accept(Y2Controller y2c) throws Y2Exception {
	    Type type = new TypeToken<Y2Response<FindFileOutput>>(){}.getType();
	    
	    String json = y2c.post(input); 	    
	    return y2c.replyObject(json, type);
	}

}
