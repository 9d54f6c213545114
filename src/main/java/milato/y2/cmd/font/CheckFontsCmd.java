/*
 * Checks which of the given font names exist on the controller and parses the reply as
 * QueryFontExistOutput.
 */
package milato.y2.cmd.font;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.font.QueryFontExistInput;
import milato.y2.message.font.QueryFontExistOutput;

public class CheckFontsCmd extends Y2ReqCmd<QueryFontExistOutput>{
	private QueryFontExistInput input = new QueryFontExistInput();
	
	public CheckFontsCmd(String ...fontNames) {
		// Each name becomes one FontType item, in argument order. Calling with no names leaves the
		// item list empty, and that empty list is what gets posted.
		for(String fontName:fontNames) {
			input.getItems().add(new QueryFontExistInput.FontType(fontName));
		}
	}		
	    
	@Override
	public Y2ReplyCmd<QueryFontExistOutput> accept(Y2Controller y2c) throws Y2Exception{
	    Type type = new TypeToken<Y2Response<QueryFontExistOutput>>(){}.getType();
	    return y2c.replyObject(y2c.post(input), type);
	}
}
