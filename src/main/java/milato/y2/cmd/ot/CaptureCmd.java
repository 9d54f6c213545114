/*
 * Requests a screen capture at a chosen size: the constructor builds the request once, and each
 * accept posts it and parses the reply into a typed capture result.
 */
package milato.y2.cmd.ot;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.ot.ScreenCaptureInput;
import milato.y2.message.ot.ScreenCaptureOutput;

public class CaptureCmd extends Y2ReqCmd<ScreenCaptureOutput> {

	/**
	 * Built in the constructor and reused unchanged by every accept call.
	 */
	private ScreenCaptureInput input;

	public CaptureCmd(int width,int height) {
		input = new ScreenCaptureInput();
		// Dimensions are sent as decimal strings, so a width of 800 becomes "800"; no range check
		// is made.
		input.setPicWidth(""+width);
		input.setPicHeight(""+height);
		
	}
	
	@Override
	public Y2ReplyCmd<ScreenCaptureOutput> accept(Y2Controller y2c)
			throws Y2Exception {
		Type type = new TypeToken<Y2Response<ScreenCaptureOutput>>(){}.getType();
		// The post runs first, and its body is the input to replyObject.
		return y2c.replyObject(y2c.post(input),type);
	}

}
