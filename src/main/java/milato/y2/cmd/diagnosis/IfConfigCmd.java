/*
 * Posts an argument-free "ifconfig" diagnosis request through the controller; handle parses the
 * reply, and either its "result" string or its error code and message are rewrapped in a new reply
 * under NAME.
 */
package milato.y2.cmd.diagnosis;

import java.util.Map;

import milato.y2.Y2Controller;
import milato.y2.cmd.Y2DiagnosisCmd;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.message.diagnosis.DiagnosisInput;

public class IfConfigCmd extends Y2DiagnosisCmd<String> {

    @Override
    public Y2ReplyCmd<String> accept(Y2Controller y2c) throws Exception {
        DiagnosisInput input = new DiagnosisInput("ifconfig");
        String json = y2c.post(input);
        Y2ReplyCmd<Map<String, Object>> result = handle(json);
        if (result.isOk()) {
            String content = (String) result.getValue().get("result");
            return new Y2ReplyCmd<String>(NAME, content);
        } else {
            return new Y2ReplyCmd<String>(NAME, result.getErrorCode(), result.getErrorMessage());
        }
    }

}
