/*
 * Looks up a remote temporary file by path. accept builds a FindTempFileInput from the stored
 * path, posts it, and parses the returned string with replyObject.
 */
package milato.y2.cmd.file;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.file.FindTempFileInput;
import milato.y2.message.file.FindTempFileOutput;

public class FindTempFileCmd extends Y2ReqCmd<FindTempFileOutput>{
	private String remoteFilePath;
	
	public FindTempFileCmd(String remoteFilePath) {
		this.remoteFilePath=remoteFilePath;
	}

	@Override
	public Y2ReplyCmd<FindTempFileOutput> accept(Y2Controller y2c) throws Y2Exception{
	    // The TypeToken captures Y2Response<FindTempFileOutput>, so replyObject receives the full
	    // parameterized type rather than a raw class.
	    Type type = new TypeToken<Y2Response<FindTempFileOutput>>(){}.getType();
	    
	    return y2c.replyObject(
	    		y2c.post(new FindTempFileInput(this.remoteFilePath)),
	    		type); 	    
	}

}
