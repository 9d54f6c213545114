package milato.y2.message.bt;

import milato.y2.message.Y2InputType;

/**
 * Plays the bulletin already on the screen; carries no fields.
 */
public class PlayBulletinInput extends Y2InputType {

	/**
	 * The input object is sent with no fields.
	 */
	public PlayBulletinInput() {
		super("PlayBulletin");
	}
}
