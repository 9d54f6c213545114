/*
 * Base class for diagnosis commands: subclasses implement accept against a Y2Controller, and
 * handle turns the controller's raw JSON reply into a Y2ReplyCmd. A response carrying an error
 * object becomes a failed reply with that code and message. Otherwise the function's output map is
 * returned, with any "result" entry first base64-decoded into UTF-8 text in place.
 */
package milato.y2.cmd;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import milato.y2.Y2Controller;
import milato.y2.message.Y2Response;

import org.apache.commons.codec.binary.Base64;

public abstract class Y2DiagnosisCmd<P> {
	protected static final String NAME = "diagnosis";

	public abstract Y2ReplyCmd<P> accept(final Y2Controller y2c)
			throws Exception;

	protected Y2ReplyCmd<Map<String, Object>> handle(String respJson) {
		Type type = new TypeToken<Y2Response<Map<String, Object>>>() {
		}.getType();

		Gson gson = new GsonBuilder()
				.setPrettyPrinting()
				.setLenient()
				.create();
		Y2Response<Map<String, Object>> resp = gson
				.fromJson(respJson, type);

		// The error check comes first, so the output map is only read on a response without an
		// error.
		if (resp.getFunction().getError() != null) {
			return new Y2ReplyCmd<Map<String, Object>>(resp.getFunction()
					.getName(), resp.getFunction().getError().getCode(), resp
					.getFunction().getError().getMessage());
		}

		final Base64 base64 = new Base64();
		try {
			Object result = resp.getFunction()
					.getOutput().get("result");
			if (result != null) {
				// Casts result to String; the decoded text replaces the base64 entry in the same
				// map, e.g. "aGk=" becomes "hi".
				String decode = new String(
						base64.decode((String) result), "UTF-8");
				
				resp.getFunction()
						.getOutput().put("result", decode);
			}
			return new Y2ReplyCmd<Map<String, Object>>(resp.getFunction()
					.getName(), resp.getFunction()
					.getOutput());
		} catch (UnsupportedEncodingException e) {
			// Java guarantees the UTF-8 charset, so this branch does not run in practice; if it
			// did, the output would be returned with result still encoded.
			return new Y2ReplyCmd<Map<String, Object>>(resp.getFunction()
					.getName(), resp.getFunction()
					.getOutput());
		}
	}

}
