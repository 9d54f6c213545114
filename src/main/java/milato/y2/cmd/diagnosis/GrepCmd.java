/*
 * Sends a "grep" diagnosis request for one file and a set of patterns: the constructor keeps both,
 * and accept puts them into the argument map, posts it, and turns the parsed reply into text or an
 * error.
 */
package milato.y2.cmd.diagnosis;

import java.util.Map;
import java.util.TreeMap;

import milato.y2.Y2Controller;
import milato.y2.cmd.Y2DiagnosisCmd;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.message.diagnosis.DiagnosisInput;

public class GrepCmd extends Y2DiagnosisCmd<String> {
    private String file;
    private String[] patterns;

    public GrepCmd(String file, String... patterns) {
        this.file = file;
        this.patterns = patterns;
    }

    @Override
    public Y2ReplyCmd<String> accept(Y2Controller y2c) throws Exception {
        DiagnosisInput input = new DiagnosisInput("grep", new TreeMap<String, Object>());
        input.getArguemnts().put("file", file);
        // The pattern array goes into the map as is, so a call with no patterns sends an empty
        // array.
        input.getArguemnts().put("patterns", patterns);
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
