package milato.y2.message.bt;

import milato.y2.message.Y2InputType;

/**
 * Stops the bulletin without removing it; carries no fields.
 */
public class StopBulletinInput extends Y2InputType {

	/**
	 * The input object is sent with no fields.
	 */
	public StopBulletinInput() {
		super("StopBulletin");
	}
}
