package milato.y2.cmd.controller;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.controller.RestoreFactoryInput;
import milato.y2.message.controller.RestoreFactoryOutput;

public class Reset2FactoryCmd extends Y2ReqCmd<RestoreFactoryOutput> {

	@Override
	public Y2ReplyCmd<RestoreFactoryOutput> accept(Y2Controller y2c) throws Y2Exception {
		Type type = new TypeToken<Y2Response<RestoreFactoryOutput>>() {
		}.getType();
		
		RestoreFactoryInput input = new RestoreFactoryInput();
		Y2ReplyCmd<RestoreFactoryOutput> result = y2c.replyObject(y2c.post(input), type);
		
		// After a successful factory reset, waits 5 seconds before returning; an interrupt ends
		// the wait early and stays set for the caller.
		if (result.isOk()) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		
		return result;
		
	}

}
