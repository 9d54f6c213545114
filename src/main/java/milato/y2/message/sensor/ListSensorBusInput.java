package milato.y2.message.sensor;

import milato.y2.message.Y2InputType;

/**
 * Asks for the sensor buses of the controller.
 */
public class ListSensorBusInput extends Y2InputType {

	public ListSensorBusInput() {
		// Has no fields of its own, only the command name given to the supertype.
		super("ListSensorBus");
	}
}
