package milato.y2.message.prog;

import milato.y2.message.Y2InputType;

/**
 * Plays a playlist.
 */
public class PlayInput extends Y2InputType {

	private final String type;
	private final String playlist;

	/**
	 * @param type such as "program"
	 * @param playlist the playlist to play
	 */
	public PlayInput(String type, String playlist) {
		// type and playlist are fixed once built; playing another list needs a new input.
		super("Play");
		this.type = type;
		this.playlist = playlist;
	}
}
