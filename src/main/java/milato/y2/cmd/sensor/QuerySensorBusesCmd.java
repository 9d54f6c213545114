/*
 * Asks a controller for its sensor buses: accept posts a ListSensorBusInput and hands the reply to
 * replyObject, which builds the typed reply from it.
 */
package milato.y2.cmd.sensor;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.sensor.ListSensorBusInput;
import milato.y2.message.sensor.ListSensorBusOutput;

public class QuerySensorBusesCmd extends Y2ReqCmd<ListSensorBusOutput> {

    @Override
    public Y2ReplyCmd<ListSensorBusOutput> accept(Y2Controller y2c) throws Y2Exception {
        // The anonymous TypeToken subclass keeps the nested generic type
        // Y2Response<ListSensorBusOutput>, which a plain class literal would lose to erasure.
        Type type = new TypeToken<Y2Response<ListSensorBusOutput>>() {}.getType();
        return y2c.replyObject(y2c.post(new ListSensorBusInput()),type);
    }
    
}
