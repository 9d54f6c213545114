package milato.y2.message.xml.panel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Panel of a program: its bounds, transparency (0-100) and stacking order. Values never set, such
 * as the bounds of a muzak panel, are left out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class PanelType {

	/**
	 * These are Integer rather than int because JAXB writes no attribute for a null field. Once a
	 * setter is called, the boxed value is always written, even 0.
	 */
	@XmlAttribute
	private Integer x;

	@XmlAttribute
	private Integer y;

	@XmlAttribute
	private Integer width;

	@XmlAttribute
	private Integer height;

	@XmlAttribute
	private Integer transparency;

	@XmlAttribute
	private Integer zOrder;

	protected PanelType() {
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}
}
