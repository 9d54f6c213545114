/*
 * Requests the disk list from the controller. accept posts a QueryDiskListInput built with no
 * arguments and parses the returned string as Y2Response<QueryDiskListOutput>. The command holds
 * no state, so one instance can be reused.
 */
package milato.y2.cmd.disk;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.disk.QueryDiskListInput;
import milato.y2.message.disk.QueryDiskListOutput;

public class QueryDiskListCmd extends Y2ReqCmd<QueryDiskListOutput> {
			
	@Override
	public Y2ReplyCmd<QueryDiskListOutput> accept(Y2Controller y2c) 
			throws Y2Exception {
		Type type = new TypeToken<Y2Response<QueryDiskListOutput>>(){}.getType();
		QueryDiskListInput input = new QueryDiskListInput();
		String respJson = y2c.post(input);
		return y2c.replyObject(respJson, type);
	}

}
