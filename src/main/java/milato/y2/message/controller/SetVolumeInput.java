/*
 * Callers must keep volume within 0 to 100; the constructor stores it unchanged.
 */
package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Sets the volume, 0 to 100.
 */
public class SetVolumeInput extends Y2InputType {

	private final int volume;

	public SetVolumeInput(int volume) {
		super("SetVolume");
		this.volume = volume;
	}
}
