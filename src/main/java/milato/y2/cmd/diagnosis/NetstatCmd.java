/*
 * Posts an argument-free "netstat" diagnosis request through the controller; handle parses the
 * JSON reply, and the reply's "result" string is returned on success, otherwise its error code and
 * message go into a new reply.
 */
package milato.y2.cmd.diagnosis;

import java.util.Map;

import milato.y2.Y2Controller;
import milato.y2.cmd.Y2DiagnosisCmd;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.message.diagnosis.DiagnosisInput;

public class NetstatCmd extends Y2DiagnosisCmd<String> {

    @Override
    public Y2ReplyCmd<String> accept(Y2Controller y2c) throws Exception {
        DiagnosisInput input = new DiagnosisInput("netstat");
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
