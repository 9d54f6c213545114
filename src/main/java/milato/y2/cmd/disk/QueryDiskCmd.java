/*
 * Queries the controller about one storage medium and returns the reply parsed as QueryDiskOutput.
 * accept builds the request from the stored medium, posts it, and passes the returned string with
 * the response type to replyObject.
 */
package milato.y2.cmd.disk;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.disk.QueryDiskInput;
import milato.y2.message.disk.QueryDiskOutput;

public class QueryDiskCmd extends Y2ReqCmd<QueryDiskOutput> {
	private String storageMedia;
	
	public QueryDiskCmd(String storageMedia) {
		this.storageMedia = storageMedia;
	}
		
	public String getStorageMedia() {
		return storageMedia;
	}
			
	@Override
	public Y2ReplyCmd<QueryDiskOutput> accept(Y2Controller y2c) 
			throws Y2Exception {
		// The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure
		// would otherwise lose.
		Type type = new TypeToken<Y2Response<QueryDiskOutput>>(){}.getType();
		QueryDiskInput input = new QueryDiskInput(this.storageMedia);
		String respJson = y2c.post(input);
		return y2c.replyObject(respJson, type);
	}

}
