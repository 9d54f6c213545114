/*
 * Asks a controller for its sensors: accept posts a ListSensorInput and hands the reply to
 * replyObject to build the typed reply.
 */
package milato.y2.cmd.sensor;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.sensor.ListSensorInput;
import milato.y2.message.sensor.ListSensorOutput;

public class QuerySensorsCmd extends Y2ReqCmd<ListSensorOutput> {

    @Override
    public Y2ReplyCmd<ListSensorOutput> accept(Y2Controller y2c) throws Y2Exception {
        // The anonymous TypeToken subclass keeps the nested generic type
        // Y2Response<ListSensorOutput>, which a plain class literal would lose to erasure.
        Type type = new TypeToken<Y2Response<ListSensorOutput>>() {}.getType();
        return y2c.replyObject(y2c.post(new ListSensorInput()),type);
    }
    
}
