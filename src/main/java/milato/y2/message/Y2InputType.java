package milato.y2.message;

/**
 * Input of one remote function: every *Input names the function it is posted to, and its own
 * fields become the "input" object of the request.
 */
public abstract class Y2InputType {

	/**
	 * transient keeps the name out of the serialized input fields; it travels as function.name
	 * instead.
	 */
	private final transient String functionName;

	protected Y2InputType(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionName() {
		return functionName;
	}
}
