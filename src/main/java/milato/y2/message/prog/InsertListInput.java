package milato.y2.message.prog;

import milato.y2.message.Y2InputType;

/**
 * Inserts a playlist into the current playing (a break list).
 */
public class InsertListInput extends Y2InputType {

	private final String playlist;
	private final int dslot;
	private final int breakTime;

	/**
	 * All three values are fixed once built; dslot and breakTime pass through unchanged.
	 */
	public InsertListInput(String playlist, int dslot, int breakTime) {
		super("InsertList");
		this.playlist = playlist;
		this.dslot = dslot;
		this.breakTime = breakTime;
	}
}
