/*
 * JAXB model of a playlist file. The caller sets the screen attributes, adds PlayItemType entries
 * to the list from getPrograms, and hands the root to a marshaller such as Codec.encode. Field
 * access means the annotated fields, not the setters, decide the output. The three root fields
 * become attributes of list, and each play item becomes a program element with its thirteen
 * attributes, in list order.
 */
package milato.y2.message.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Playlist: the screen it is made for and one play item per program file, as
 * {@code <list deviceType=".." screenWidth=".." screenHeight=".."><program .../>...</list>}.
 */
@XmlRootElement(name = "list")
@XmlAccessorType(XmlAccessType.FIELD)
public class ListType {

	@XmlAttribute
	private String deviceType;

	/**
	 * Width and height are primitive ints, so an unset size is still written, as 0, rather than
	 * left out.
	 */
	@XmlAttribute
	private int screenWidth;

	@XmlAttribute
	private int screenHeight;

	/**
	 * Names each entry program; without the name, JAXB would call the elements programs, after the
	 * field.
	 */
	@XmlElement(name = "program")
	private List<PlayItemType> programs = new ArrayList<>();

	/**
	 * No-argument constructor, which JAXB needs in order to create the class.
	 */
	public ListType() {
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	/**
	 * Play items in list order; callers add to it.
	 */
	public List<PlayItemType> getPrograms() {
		return programs;
	}

	/**
	 * When and how often one program file plays. Dates are "yyyy-MM-dd", times "HH:mm:ss".
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class PlayItemType {

		/**
		 * The int attributes are always written, as 0 when never set, while a String attribute
		 * left null is omitted from the element.
		 */
		@XmlAttribute
		private int order;

		@XmlAttribute
		private String playMode;

		@XmlAttribute
		private int priority;

		@XmlAttribute
		private int loop;

		/**
		 * Names the program file this item plays; it is a plain string, and nothing here checks
		 * that the file exists.
		 */
		@XmlAttribute
		private String programFile;

		@XmlAttribute
		private int playTime;

		@XmlAttribute
		private int playCount;

		@XmlAttribute
		private String integrate;

		@XmlAttribute
		private String startDate;

		@XmlAttribute
		private String startTime;

		@XmlAttribute
		private String stopDate;

		@XmlAttribute
		private String stopTime;

		@XmlAttribute
		private int weekFlag;

		/**
		 * Public no-argument constructor, which JAXB needs for this nested class.
		 */
		public PlayItemType() {
		}

		public void setOrder(int order) {
			this.order = order;
		}

		/**
		 * "0" plays for playTime, "1" plays playCount times.
		 */
		public void setPlayMode(String playMode) {
			this.playMode = playMode;
		}

		public void setPriority(int priority) {
			this.priority = priority;
		}

		public void setLoop(int loop) {
			this.loop = loop;
		}

		public void setProgramFile(String programFile) {
			this.programFile = programFile;
		}

		public void setPlayTime(int playTime) {
			this.playTime = playTime;
		}

		public void setPlayCount(int playCount) {
			this.playCount = playCount;
		}

		/**
		 * "1" repeats, "0" does not.
		 */
		public void setIntegrate(String integrate) {
			this.integrate = integrate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setStopDate(String stopDate) {
			this.stopDate = stopDate;
		}

		public void setStopTime(String stopTime) {
			this.stopTime = stopTime;
		}

		public void setWeekFlag(int weekFlag) {
			this.weekFlag = weekFlag;
		}
	}
}
