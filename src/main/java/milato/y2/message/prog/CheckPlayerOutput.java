package milato.y2.message.prog;

/**
 * Reply of CheckPlayer.
 */
public class CheckPlayerOutput {

	private String status;
	private String playlist;

	/**
	 * @return "playing" or "stopped"
	 */
	public String getStatus() {
		return status;
	}

	public String getPlaylist() {
		// Raw playlist name from the reply, kept as text.
		return playlist;
	}
}
