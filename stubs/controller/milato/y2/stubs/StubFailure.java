// Stand-in for the screen controller device: an error answer. Not part of the SDK.
package milato.y2.stubs;

/**
 * Thrown by a function of the stand-in to answer an error with a code and a message.
 */
public class StubFailure extends Exception {
	private static final long serialVersionUID = 1L;

	public final String code;

	public StubFailure(String code, String message) {
		super(message);
		this.code = code;
	}
}
