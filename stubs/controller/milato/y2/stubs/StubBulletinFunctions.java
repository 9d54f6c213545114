// Stand-in for the screen controller device: its functions of this group. Not part of the SDK.
package milato.y2.stubs;

/**
 * Placeholder: functions of this group are added by their issue.
 */
class StubBulletinFunctions {
	private final Y2ControllerStub stub;

	StubBulletinFunctions(Y2ControllerStub stub) {
		this.stub = stub;
	}
}
