package milato.y2.message.prog;

import milato.y2.message.Y2InputType;

/**
 * Removes material no program uses any more.
 */
public class ClearUselessMaterialInput extends Y2InputType {

	public ClearUselessMaterialInput() {
		// Takes no list; what counts as unused is not chosen here.
		super("ClearUselessMaterial");
	}
}
