package milato.y2.message.sensor;

import milato.y2.message.Y2InputType;

/**
 * Asks for the sensors found on the controller.
 */
public class ListSensorInput extends Y2InputType {

	public ListSensorInput() {
		// Has no fields of its own, only the command name given to the supertype.
		super("ListSensor");
	}
}
