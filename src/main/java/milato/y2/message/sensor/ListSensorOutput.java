package milato.y2.message.sensor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of ListSensor: the sensors found on the controller.
 */
public class ListSensorOutput {

	private List<SensorType> sensorList = new ArrayList<SensorType>();

	public List<SensorType> getSensorList() {
		return sensorList;
	}

	/**
	 * One sensor: the bus it is on, its address there and its type.
	 */
	public static class SensorType {
		/**
		 * Bus and address together locate a sensor; type is raw text from the reply.
		 */
		private String bus;
		private String address;
		private String type;

		public String getBus() {
			return bus;
		}

		public String getAddress() {
			return address;
		}

		public String getType() {
			return type;
		}
	}
}
