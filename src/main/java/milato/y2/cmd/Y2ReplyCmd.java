/*
 * Immutable outcome of one remote call, always tagged with the remote function name. It holds
 * either a success value or an error code and message, and isOk tells which fields are meaningful.
 */
package milato.y2.cmd;

public class Y2ReplyCmd<T> {
	private final String remoteFunction;
	private final boolean ok;
	private final T value;
	
	private final String errorCode;
	private final String errorMessage;

	/**
	 * In the success form the error code is the empty string and the message is null, so callers
	 * should test isOk rather than the code.
	 */
	public Y2ReplyCmd(String remoteFunction, T value) {
		this.remoteFunction = remoteFunction;
		this.ok = true;
		this.errorCode = "";
		this.errorMessage = null;
		this.value = value;
	}

	/**
	 * In the failure form the value is null.
	 */
	public Y2ReplyCmd(String remoteFunction, String errorCode,
			String errorMessage) {
		this.remoteFunction = remoteFunction;
		this.ok = false;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.value = null;
	}

	public String getRemoteFunction() {
		return remoteFunction;
	}

	public boolean isOk() {
		return ok;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public T getValue() {
		return value;
	}

	@Override
	public String toString() {
		if (ok) {
			// Pads the function name to 20 characters so that successive reply lines line up.
			return String.format("reply> %-20s: ok", remoteFunction);
		}
		return String.format("reply> %-20s: err, %s, %s", remoteFunction,
				errorCode, errorMessage);
	}
}
