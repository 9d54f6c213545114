/*
 * Reads controller properties through one request and returns them as a name-to-value map. On
 * success it also loads those values into the controller's own property store.
 */
package milato.y2.cmd.controller;

import java.util.Map;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.common.PropertyType;
import milato.y2.message.controller.GetPropertyInput;

public class ReadPropertiesCmd extends Y2ReqCmd<Map<String, Object>> {

	private PropertyType property;

	public ReadPropertiesCmd() {
		// With no argument, every property type is requested.
		property = PropertyType.all();
	}

	public ReadPropertiesCmd(PropertyType property) {
		this.property = property;
	}

	@Override
	public Y2ReplyCmd<Map<String, Object>> accept(Y2Controller y2c)
			throws Y2Exception {
		GetPropertyInput input = new GetPropertyInput(PropertyType.names(property));
		String json = y2c.post(input);
		Y2ReplyCmd<Map<String, Object>> reply = y2c.replyMap(json);
		// Only a successful reply is loaded, so a failed read leaves the controller's stored
		// properties as they were.
		if (reply.isOk()) {
			y2c.getProperties().load(reply.getValue());
		}

		return reply;
	}

}
