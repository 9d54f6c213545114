package milato.y2.message.controller;

import java.util.Map;

import milato.y2.message.Y2InputType;

/**
 * Sets properties, each lowercase name to its new value.
 */
public class SetPropertyInput extends Y2InputType {

	private final Map<String, String> values;

	/**
	 * The map is kept as given; PropertyType.values builds a sorted copy.
	 */
	public SetPropertyInput(Map<String, String> values) {
		super("SetProperty");
		this.values = values;
	}
}
