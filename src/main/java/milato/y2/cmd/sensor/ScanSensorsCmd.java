/*
 * Asks a controller to search for sensors on one bus: the bus name given at construction goes into
 * a SearchSensorInput, which accept posts before parsing the reply as
 * Y2Response<SearchSensorOutput>.
 */
package milato.y2.cmd.sensor;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.Y2Response;
import milato.y2.message.sensor.SearchSensorInput;
import milato.y2.message.sensor.SearchSensorOutput;

public class ScanSensorsCmd extends Y2ReqCmd<SearchSensorOutput> {

    private String bus;

    public ScanSensorsCmd(String bus) {
        // A null bus is stored as "*", so the field holds a string from construction on.
        this.bus = (bus==null) ? "*" : bus;
    }

    @Override
    public Y2ReplyCmd<SearchSensorOutput> accept(Y2Controller y2c) throws Y2Exception {
        SearchSensorInput input;
        if (bus==null) {
            input = SearchSensorInput.searchAll();
        } else {
            input = new SearchSensorInput();
            // The bus name becomes the one entry this method adds to the input's bus list.
            input.getBuses().add(bus);
        }
        Type type = new TypeToken<Y2Response<SearchSensorOutput>>() {}.getType();
        return y2c.replyObject(y2c.post(input),type);
    }
    
}
