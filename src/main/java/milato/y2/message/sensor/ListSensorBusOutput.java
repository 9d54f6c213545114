package milato.y2.message.sensor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of ListSensorBus: the sensor buses of the controller.
 */
public class ListSensorBusOutput {

	private List<String> buses = new ArrayList<String>();

	public List<String> getBuses() {
		// Returns the list itself; its bus names suit SearchSensorInput.getBuses().
		return buses;
	}
}
