/*
 * Requests the list of visible SSIDs, posting an empty query and decoding the reply body through
 * replyObject into a typed list result.
 */
package milato.y2.cmd.net;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.net.GetSsidListInput;
import milato.y2.message.net.GetSsidListOutput;

public class QuerySsidListCmd extends Y2ReqCmd<GetSsidListOutput> {

	@Override
	public Y2ReplyCmd<GetSsidListOutput> accept(Y2Controller y2c)
			throws Y2Exception {
		// The generic type built here must match the output class; a different class would be
		// parsed from the same body.
		Type type = new TypeToken<Y2Response<GetSsidListOutput>>(){}.getType();
		GetSsidListInput input = new GetSsidListInput();
		String body = y2c.post(input);
		return y2c.replyObject(body, type);
	}

}
