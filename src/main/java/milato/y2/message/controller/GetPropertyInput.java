package milato.y2.message.controller;

import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Asks for the named properties; the reply maps each lowercase name to its value.
 */
public class GetPropertyInput extends Y2InputType {

	private final List<String> names;

	public GetPropertyInput(List<String> names) {
		super("GetProperty");
		// The list is kept as given; PropertyType.names builds one.
		this.names = names;
	}
}
