/*
 * JAXB model of one program file: a program root element with a numeric no attribute and an
 * ordered, mixed list of panels. The caller creates it with its number, adds PanelType subclasses
 * to the list from getPanels, and marshals it. When writing, the @XmlElements mapping takes each
 * element name from the panel's runtime class, so a PicturePanelType becomes picture and a
 * BorderPanelType becomes border. Order in the list is order in the XML.
 */
package milato.y2.message.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

import milato.y2.message.xml.panel.AnimationBgPanelType;
import milato.y2.message.xml.panel.BorderPanelType;
import milato.y2.message.xml.panel.CalendarPanelType;
import milato.y2.message.xml.panel.ClockPanelType;
import milato.y2.message.xml.panel.ColorTextPanelType;
import milato.y2.message.xml.panel.CountPanelType;
import milato.y2.message.xml.panel.DatabasePanelType;
import milato.y2.message.xml.panel.MuzakPanelType;
import milato.y2.message.xml.panel.PanelType;
import milato.y2.message.xml.panel.PicturePanelType;
import milato.y2.message.xml.panel.TextPanelType;
import milato.y2.message.xml.panel.TimePanelType;
import milato.y2.message.xml.panel.VideoPanelType;

/**
 * Program file: its number and its panels in list order, each written as an element named after
 * its kind, e.g. {@code <program no="1"><picture .../><border .../><muzak>..</muzak></program>}.
 */
@XmlRootElement(name = "program")
@XmlAccessorType(XmlAccessType.FIELD)
public class ProgramType {

	/**
	 * Primitive int, so a program built through the protected constructor is written with no="0".
	 */
	@XmlAttribute
	private int no;

	/**
	 * Each panel subclass needs an entry here, because the element name is chosen by the object's
	 * exact class. A panel of any class not listed has no name mapped.
	 */
	@XmlElements({
		@XmlElement(name = "picture", type = PicturePanelType.class),
		@XmlElement(name = "text", type = TextPanelType.class),
		@XmlElement(name = "clock", type = ClockPanelType.class),
		@XmlElement(name = "time", type = TimePanelType.class),
		@XmlElement(name = "calendar", type = CalendarPanelType.class),
		@XmlElement(name = "count", type = CountPanelType.class),
		@XmlElement(name = "database", type = DatabasePanelType.class),
		@XmlElement(name = "video", type = VideoPanelType.class),
		@XmlElement(name = "animation", type = AnimationBgPanelType.class),
		@XmlElement(name = "colortext", type = ColorTextPanelType.class),
		@XmlElement(name = "border", type = BorderPanelType.class),
		@XmlElement(name = "muzak", type = MuzakPanelType.class)
	})
	private List<PanelType> panels = new ArrayList<>();

	/**
	 * For JAXB.
	 */
	protected ProgramType() {
	}

	/**
	 * Sets the number written as the no attribute; the panel list starts empty.
	 */
	public ProgramType(int no) {
		this.no = no;
	}

	/**
	 * Panels in list order; callers add to it.
	 */
	public List<PanelType> getPanels() {
		// Returns the live list, so panels added by the caller are the ones marshalled.
		return panels;
	}
}
