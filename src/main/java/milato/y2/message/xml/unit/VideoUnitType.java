package milato.y2.message.xml.unit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One video file of a video panel.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class VideoUnitType {

	@XmlAttribute
	private int order;

	@XmlAttribute
	private String file;

	@XmlAttribute
	private String source;

	/**
	 * This is 0 until setVolume is called, and it is always written.
	 */
	@XmlAttribute
	private int volume;

	/**
	 * For JAXB.
	 */
	protected VideoUnitType() {
	}

	/**
	 * @param filePath - the file, replaced by its remote name once uploaded.
	 * @param source - e.g. "hdmi".
	 */
	public VideoUnitType(int order, String filePath, String source) {
		this.order = order;
		// This holds the local path until setFile replaces it with the remote name.
		this.file = filePath;
		this.source = source;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	/**
	 * This overwrites the path from the constructor.
	 */
	public void setFile(String file) {
		this.file = file;
	}
}
