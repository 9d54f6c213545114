/*
 * Sends an "ls" diagnosis request for one path: the constructor keeps the path, and accept adds it
 * under "path", posts the request through the controller and maps the parsed reply to its "result"
 * string or to its error.
 */
package milato.y2.cmd.diagnosis;

import java.util.Map;
import java.util.TreeMap;

import milato.y2.Y2Controller;
import milato.y2.cmd.Y2DiagnosisCmd;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.message.diagnosis.DiagnosisInput;

public class LsCmd extends Y2DiagnosisCmd<String> {
    private String path;

    public LsCmd(String path) {
        this.path = path;
    }

    @Override
    public Y2ReplyCmd<String> accept(Y2Controller y2c) throws Exception {
        DiagnosisInput input = new DiagnosisInput("ls", new TreeMap<String, Object>());
        // A null path is put into the map as is, since TreeMap accepts null values.
        input.getArguemnts().put("path", path);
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
