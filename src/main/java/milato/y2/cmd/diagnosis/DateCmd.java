/*
 * Posts an argument-free "date" diagnosis request through the controller, lets handle parse the
 * JSON reply, and returns the reply's "result" text, or copies the reply's error code and message
 * when it is not ok.
 */
package milato.y2.cmd.diagnosis;

import java.util.Map;

import milato.y2.Y2Controller;
import milato.y2.cmd.Y2DiagnosisCmd;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.message.diagnosis.DiagnosisInput;

public class DateCmd extends Y2DiagnosisCmd<String> {

    @Override
    public Y2ReplyCmd<String> accept(Y2Controller y2c) throws Exception {
        DiagnosisInput input = new DiagnosisInput("date");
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
