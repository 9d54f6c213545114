package milato.y2.message.ot;

import milato.y2.message.Y2InputType;

/**
 * Locks ("on") or unlocks ("off") the screen.
 */
public class LockScreenInput extends Y2InputType {

	private final String status;

	/**
	 * status is "on" to lock and "off" to unlock; it is fixed once built.
	 */
	public LockScreenInput(String status) {
		super("LockScreen");
		this.status = status;
	}
}
