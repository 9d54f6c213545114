/*
 * Builds the UpdateDynamic request. The caller sets the top-level flags, then adds AreaType
 * objects to the list from getAreas, and fills each area's own unit list with DynamicUnit
 * subclasses such as DynamicPicUnit. Values are stored as given, with no checks.
 */
package milato.y2.message.dyn;

import java.util.ArrayList;
import java.util.List;

import milato.y2.message.Y2InputType;

/**
 * Updates the dynamic areas; posted with the images its units name.
 */
public class UpdateDynamicInput extends Y2InputType {

	private String immediatePlay;
	private String cover;
	/**
	 * Starts empty, and getAreas returns this same list, so areas are added through it and keep
	 * the order they were added in.
	 */
	private final List<AreaType> areas = new ArrayList<AreaType>();

	public UpdateDynamicInput() {
		super("UpdateDynamic");
	}

	public void setImmedidatePlay(String immediatePlay) {
		this.immediatePlay = immediatePlay;
	}

	/**
	 * @param cover "1" when the dynamic areas alone are shown, "0" otherwise
	 */
	public void setCover(String cover) {
		this.cover = cover;
	}

	public List<AreaType> getAreas() {
		return areas;
	}

	/**
	 * One dynamic area.
	 */
	public static class AreaType {
		private int id;
		/**
		 * Position and size are fixed at construction. Every other area field has a setter and
		 * keeps its Java default (0 or null) until set.
		 */
		private final int x;
		private final int y;
		private final int width;
		private final int height;
		private int transparency;
		private String runMode;
		private String updateFrequency;
		private String relativeProgram;
		/**
		 * Units are added through getUnits, which returns this list; a new area has none.
		 */
		private final List<DynamicUnit> units = new ArrayList<DynamicUnit>();

		public AreaType(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setTransparency(int transparency) {
			this.transparency = transparency;
		}

		public void setRunMode(String runMode) {
			this.runMode = runMode;
		}

		public void setUpdateFrequency(String updateFrequency) {
			this.updateFrequency = updateFrequency;
		}

		public void setRelativeProgram(String relativeProgram) {
			this.relativeProgram = relativeProgram;
		}

		public List<DynamicUnit> getUnits() {
			return units;
		}
	}
}
