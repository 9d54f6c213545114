/*
 * Sends a "kill" diagnosis request for the given process ids: the constructor keeps the id array,
 * and accept puts it under "pid" with "force" set, posts it and returns the reply's "result" text
 * or its error.
 */
package milato.y2.cmd.diagnosis;

import java.util.Map;
import java.util.TreeMap;

import milato.y2.Y2Controller;
import milato.y2.cmd.Y2DiagnosisCmd;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.message.diagnosis.DiagnosisInput;

public class KillCmd extends Y2DiagnosisCmd<String> {
    private String[] pids;

    public KillCmd(String... pids) {
        this.pids = pids;
    }

    @Override
    public Y2ReplyCmd<String> accept(Y2Controller y2c) throws Exception {
        DiagnosisInput input = new DiagnosisInput("kill", new TreeMap<String, Object>());
        input.getArguemnts().put("pid", pids);
        // Every request sets "force" to "yes"; no constructor lets a caller change it.
        input.getArguemnts().put("force", "yes");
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
