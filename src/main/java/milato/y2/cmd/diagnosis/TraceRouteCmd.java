/*
 * Sends a "traceroute" diagnosis request for one host and has the controller decode the reply into
 * a Y2Response whose payload type is PingOutput, returning it through replyObject rather than as
 * plain text.
 */
package milato.y2.cmd.diagnosis;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.TreeMap;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.diagnosis.DiagnosisInput;
import milato.y2.message.diagnosis.PingOutput;

public class TraceRouteCmd extends Y2ReqCmd<PingOutput> {
    private String host;

    public TraceRouteCmd(String host) {
        this.host = host;
    }

    @Override
    public Y2ReplyCmd<PingOutput> accept(Y2Controller y2c) throws Y2Exception {
        // The anonymous TypeToken subclass keeps the full generic type at run time, which the
        // reply parser needs to build PingOutput objects.
        Type type = new TypeToken<Y2Response<PingOutput>>(){}.getType();
        DiagnosisInput input = new DiagnosisInput("traceroute", new TreeMap<String, Object>());
        input.getArguemnts().put("host", host);
        return y2c.replyObject(y2c.post(input), type);
    }



}
