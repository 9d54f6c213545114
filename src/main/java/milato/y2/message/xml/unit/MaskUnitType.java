package milato.y2.message.xml.unit;

/**
 * Mask image of a hollow text panel: the background shows where the mask has content.
 */
public class MaskUnitType extends AbstractColorTextUnitType {

	/**
	 * For JAXB.
	 */
	protected MaskUnitType() {
	}

	/**
	 * @param remoteFile - file name on the controller.
	 */
	public MaskUnitType(int order, String remoteFile) {
		// Its class makes ColorTextPanelType write it as a "mask" element.
		super(order, remoteFile);
	}
}
