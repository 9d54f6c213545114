/*
 * Holds the playlist string the StopPlay reply carries; getter only.
 */
package milato.y2.message.prog;

/**
 * Reply of StopPlay.
 */
public class StopPlayOutput {

	private String playlist;

	public String getPlaylist() {
		return playlist;
	}
}
