/*
 * Sends a "head" diagnosis request with a file and a line count: the constructor keeps both, and
 * accept adds them as arguments, posts the request and returns the reply's "result" text or its
 * error.
 */
package milato.y2.cmd.diagnosis;

import java.util.Map;
import java.util.TreeMap;

import milato.y2.Y2Controller;
import milato.y2.cmd.Y2DiagnosisCmd;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.message.diagnosis.DiagnosisInput;

public class HeadCmd extends Y2DiagnosisCmd<String> {
    private String file;
    private int lines;

    public HeadCmd(String file, int lines) {
        this.file = file;
        this.lines = lines;
    }

    @Override
    public Y2ReplyCmd<String> accept(Y2Controller y2c) throws Exception {
        DiagnosisInput input = new DiagnosisInput("head", new TreeMap<String, Object>());
        input.getArguemnts().put("file", file);
        // The count is sent as decimal text, so 20 becomes "20"; zero or negative counts are
        // passed on unchecked.
        input.getArguemnts().put("lines", lines + "");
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
