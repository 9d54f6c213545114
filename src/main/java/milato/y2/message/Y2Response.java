package milato.y2.message;

/**
 * Reply of the controller: {"function":{"name":..,"output":{..}}} on success, or
 * {"function":{"name":..,"error":{"code":..,"message":..}}} on failure.
 * 
 * A reply without a function, such as the serialized Y2ReplyCmd answered in simulation, reads as
 * a success with no output.
 */
public class Y2Response<T> {

	/**
	 * Initialized so that a reply lacking "function" still gives a non-null FunctionType, with all
	 * its fields null.
	 */
	private FunctionType<T> function = new FunctionType<T>();

	public Y2Response() {
	}

	public FunctionType<T> getFunction() {
		return function;
	}

	public static class FunctionType<T> {
		private String name;
		private T output;
		/**
		 * Set only on failure; a null error reads as success.
		 */
		private ErrorType error;

		public String getName() {
			return name;
		}

		public T getOutput() {
			return output;
		}

		public ErrorType getError() {
			return error;
		}
	}

	public static class ErrorType {
		private String code;
		private String message;

		public String getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}
}
