/*
 * Sends a "resolveip" diagnosis request for one host: the constructor keeps the host, and accept
 * adds it under "host", posts the request and maps the parsed reply to its "result" string or to
 * its error.
 */
package milato.y2.cmd.diagnosis;

import java.util.Map;
import java.util.TreeMap;

import milato.y2.Y2Controller;
import milato.y2.cmd.Y2DiagnosisCmd;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.message.diagnosis.DiagnosisInput;

public class ResolveIpCmd extends Y2DiagnosisCmd<String> {
    private String host;

    public ResolveIpCmd(String host) {
        this.host = host;
    }

    @Override
    public Y2ReplyCmd<String> accept(Y2Controller y2c) throws Exception {
        DiagnosisInput input = new DiagnosisInput("resolveip", new TreeMap<String, Object>());
        input.getArguemnts().put("host", host);
        String json = y2c.post(input);
        Y2ReplyCmd<Map<String, Object>> result = handle(json);
        if (result.isOk()) {
            // A missing "result" entry gives null content; a value that is not a String makes this
            // cast throw ClassCastException.
            String content = (String) result.getValue().get("result");
            return new Y2ReplyCmd<String>(NAME, content);
        } else {
            return new Y2ReplyCmd<String>(NAME, result.getErrorCode(), result.getErrorMessage());
        }
    }

}
