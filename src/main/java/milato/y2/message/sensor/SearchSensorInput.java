package milato.y2.message.sensor;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Scans the listed sensor buses for sensors; "*" scans them all.
 */
public class SearchSensorInput extends Y2InputType {

	private final List<String> buses = new ArrayList<String>();

	public SearchSensorInput() {
		super("SearchSensor");
	}

	/**
	 * @return an input scanning every bus
	 */
	public static SearchSensorInput searchAll() {
		// A fresh input, so "*" is its only bus unless the caller adds more.
		SearchSensorInput input = new SearchSensorInput();
		input.buses.add("*");
		return input;
	}

	/**
	 * Callers add bus names here; searchAll() is the short way to add "*".
	 */
	public List<String> getBuses() {
		return buses;
	}
}
