/*
 * Requests the font list from the controller. accept posts a fresh QueryFontInput built with no
 * arguments and parses the returned string as Y2Response<QueryFontOutput>. The command keeps no
 * state.
 */
package milato.y2.cmd.font;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.font.QueryFontInput;
import milato.y2.message.font.QueryFontOutput;

public class QueryFontsCmd extends Y2ReqCmd<QueryFontOutput> {
	    
	@Override
	public Y2ReplyCmd<QueryFontOutput> accept(Y2Controller y2c) 
			throws Y2Exception{
	    Type type = new TypeToken<Y2Response<QueryFontOutput>>(){}.getType();
	    return y2c.replyObject(y2c.post(new QueryFontInput()), type);
	}
}
