/*
 * Wraps one input in the envelope the controller expects, and copies the input's function name
 * into the function object beside it.
 */
package milato.y2.message;

/**
 * Request body posted to the controller:
 * {"protocol":{"version":"1.0","function":{"name":..,"input":{..}}}}.
 */
public class Y2Request {

	private final ProtocolType protocol;

	/**
	 * The name is taken from input, so one input object fixes both the function called and its
	 * arguments.
	 */
	public Y2Request(Y2InputType input) {
		this.protocol = new ProtocolType(new FunctionType(input.getFunctionName(), input));
	}

	public ProtocolType getProtocol() {
		return protocol;
	}

	public static class ProtocolType {
		/**
		 * Fixed, so every request declares version 1.0.
		 */
		private final String version = "1.0";
		private final FunctionType function;

		public ProtocolType(FunctionType function) {
			this.function = function;
		}

		public String getVersion() {
			return version;
		}

		public FunctionType getFunction() {
			return function;
		}
	}

	public static class FunctionType {
		private final String name;
		private final Y2InputType input;

		public FunctionType(String name, Y2InputType input) {
			this.name = name;
			this.input = input;
		}

		public String getName() {
			return name;
		}

		public Y2InputType getInput() {
			return input;
		}
	}
}
