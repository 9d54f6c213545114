/*
 * Sends a "cat" diagnosis request naming one file: the constructor keeps the file name, and accept
 * posts the request through the controller, then maps the parsed reply to its "result" string or
 * to an error reply.
 */
package milato.y2.cmd.diagnosis;

import java.util.Map;
import java.util.TreeMap;

import milato.y2.Y2Controller;
import milato.y2.cmd.Y2DiagnosisCmd;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.message.diagnosis.DiagnosisInput;

public class CatCmd extends Y2DiagnosisCmd<String> {
    private String file;

    public CatCmd(String file) {
        this.file = file;
    }

    @Override
    public Y2ReplyCmd<String> accept(Y2Controller y2c) throws Exception {
        DiagnosisInput input = new DiagnosisInput("cat", new TreeMap<String, Object>());
        input.getArguemnts().put("file", file);
        String json = y2c.post(input);
        Y2ReplyCmd<Map<String, Object>> result = handle(json);
        if (result.isOk()) {
            // A missing "result" entry gives null content, and a value that is not a String makes
            // this cast throw ClassCastException.
            String content = (String) result.getValue().get("result");
            return new Y2ReplyCmd<String>(NAME, content);
        } else {
            return new Y2ReplyCmd<String>(NAME, result.getErrorCode(), result.getErrorMessage());
        }
    }

}
