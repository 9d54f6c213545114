// Stand-in for the screen controller device: its functions of this group. Not part of the SDK.
package milato.y2.stubs;

/**
 * Placeholder: functions of this group are added by their issue.
 */
class StubProgramFunctions {
	private final Y2ControllerStub stub;

	StubProgramFunctions(Y2ControllerStub stub) {
		this.stub = stub;
	}
}
