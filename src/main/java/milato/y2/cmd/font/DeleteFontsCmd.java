/*
 * Posts a request to delete the given fonts by name. The names go into the input as plain strings,
 * in argument order.
 */
package milato.y2.cmd.font;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.font.DeleteFontInput;

public class DeleteFontsCmd extends Y2ReqCmd<Object>{
	private DeleteFontInput input = new DeleteFontInput();
	
	public DeleteFontsCmd(String ...fontNames) {
		this.input.getItems().addAll(Arrays.asList(fontNames));
	}		
	    
	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception{
	    // The reply goes through replyObject with Y2Response<Object> rather than through
	    // replySimple.
	    Type type = new TypeToken<Y2Response<Object>>(){}.getType();
	    return y2c.replyObject(y2c.post(input), type);
	}
}
