package milato.y2.example;

import milato.y2.Y2Exception;
import milato.y2.Y2Screen;
import milato.y2.message.prog.CheckPlayerOutput;
import milato.y2.play.ClockArea;
import milato.y2.play.ProgramPlayFile;
import milato.y2.play.TextArea;

/**
 * Drives one screen: logs in, prints its properties, writes a playlist of one program with a text
 * and a clock area, plays it and prints what the player answers.
 * 
 * Arguments: the screen's URL, then optionally the user and password (guest/guest by default).
 */
public class ShowScreen {

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: ShowScreen <url> [user] [password]");
			// Exit code 2 means bad usage; a failed login below exits with 1.
			System.exit(2);
		}
		Y2Screen screen = new Y2Screen(args[0]);
		try {
			// A false result from login is turned into a Y2Exception, so "no answer" and a thrown
			// failure share one message and exit code.
			if (!screen.login(args.length > 1 ? args[1] : "guest", args.length > 2 ? args[2] : "guest")) {
				throw new Y2Exception(args[0], "no answer");
			}
		} catch (Y2Exception ex) {
			System.err.println("Cannot log in to " + args[0] + ": " + ex.getMessage());
			System.exit(1);
		}
		System.out.println(screen.getProperties());

		// The text area gets width / 2 and the clock gets the rest, so an odd width such as 129
		// splits into 64 and 65 with no pixel lost.
		int half = screen.getWidth() / 2;
		ProgramPlayFile program = new ProgramPlayFile(1);
		TextArea text = new TextArea(0, 0, half, screen.getHeight());
		text.addTextSection("Hello from " + screen.getName());
		program.getAreas().add(text);
		program.getAreas().add(new ClockArea(half, 0, screen.getWidth() - half, screen.getHeight(), true));

		String playlist = screen.writePlaylist(program);
		System.out.println("playlist: " + playlist);
		System.out.println("play: " + screen.play(playlist, true));
		CheckPlayerOutput player = screen.checkPlayer();
		System.out.println("player: " + (player == null ? "no answer" : player.getStatus() + " " + player.getPlaylist()));
		screen.logout();
		System.exit(0);
	}
}
