package milato.y2.message.xml.unit;

/**
 * Background image of a hollow text panel, seen through the masks.
 */
public class HollowUnitType extends AbstractColorTextUnitType {

	/**
	 * For JAXB.
	 */
	protected HollowUnitType() {
	}

	/**
	 * @param remoteFile - file name on the controller.
	 */
	public HollowUnitType(int order, String remoteFile) {
		// Its class makes ColorTextPanelType write it as a "hollow" element.
		super(order, remoteFile);
	}
}
