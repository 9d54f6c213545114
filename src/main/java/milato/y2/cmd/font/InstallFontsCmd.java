/*
 * Asks the controller to install the named fonts and parses the reply as InstallFontOutput. The
 * names are copied into the input once, at construction, in argument order, and there is no method
 * to add more later.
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
import milato.y2.message.font.InstallFontInput;
import milato.y2.message.font.InstallFontOutput;

public class InstallFontsCmd extends Y2ReqCmd<InstallFontOutput> {
	private InstallFontInput input = new InstallFontInput();
	
	public InstallFontsCmd(String... fontNames) {
		this.input.getItems().addAll(Arrays.asList(fontNames));
	}		
	    
	@Override
	public Y2ReplyCmd<InstallFontOutput> accept(Y2Controller y2c) 
			throws Y2Exception{
	    Type type = new TypeToken<Y2Response<InstallFontOutput>>(){}.getType();
	    return y2c.replyObject(y2c.post(input), type);
	}
}
