/*
 * Holds the playlist string from the Play reply; getter only.
 */
package milato.y2.message.prog;

/**
 * Reply of Play.
 */
public class PlayOutput {

	private String playlist;

	public String getPlaylist() {
		return playlist;
	}
}
