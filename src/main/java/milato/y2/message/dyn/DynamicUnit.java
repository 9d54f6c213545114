package milato.y2.message.dyn;

/**
 * One unit of a dynamic area; type names the kind of unit, such as "Picture".
 */
public abstract class DynamicUnit {

	private String type;

	/**
	 * Stays null until setType is called; the constructor leaves it unset.
	 */
	public void setType(String type) {
		this.type = type;
	}
}
