/*
 * Database table unit written by JAXB, with the connection, query, grid size, line colors and font
 * as attributes. The detail list becomes row and column child elements in list order. Callers fill
 * it through setters and by adding SpecifyRowType and SpecifyColumnType entries to the list that
 * getDetail returns. Values are stored as given, with no checks on the database type, port or
 * query.
 */
package milato.y2.message.xml.unit;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

/**
 * Table shown from a database query: connection, query, grid size, colors and font, with
 * optional row heights and column widths as row and column child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DbUnitType {

	/**
	 * order, port, displayRows, displayColumns and fontSize are primitives, so each is written as
	 * 0 when never set.
	 */
	@XmlAttribute
	private int order;

	@XmlAttribute
	private String dbType;

	@XmlAttribute
	private String host;

	@XmlAttribute
	private int port;

	@XmlAttribute
	private String user;

	@XmlAttribute
	private String password;

	@XmlAttribute
	private String instance;

	@XmlAttribute
	private String dbName;

	@XmlAttribute
	private String queryCommand;

	@XmlAttribute
	private int displayRows;

	@XmlAttribute
	private int displayColumns;

	@XmlAttribute
	private String oddLinesFontColor;

	@XmlAttribute
	private String oddLinesBgColor;

	@XmlAttribute
	private String evenLinesFontColor;

	@XmlAttribute
	private String evenLinesBgColor;

	@XmlAttribute
	private String fontName;

	@XmlAttribute
	private int fontSize;

	@XmlAttribute
	private String fontSizeType;

	@XmlAttribute
	private String fontAttributes;

	/**
	 * JAXB picks the element name from each entry's class: a SpecifyRowType becomes a row element
	 * and a SpecifyColumnType a column element. For example, adding SpecifyRowType(0, 20) and then
	 * SpecifyColumnType(2, 80) writes a row element with rowIndex 0 and rowHeight 20, then a
	 * column element with colIndex 2 and colWidth 80.
	 */
	@XmlElements({
		@XmlElement(name = "row", type = SpecifyRowType.class),
		@XmlElement(name = "column", type = SpecifyColumnType.class)
	})
	private List<Object> detail = new ArrayList<>();

	public DbUnitType() {
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * @param dbType - "postgresql", "mysql" or "sqlserver".
	 */
	public void setDbType(String dbType) {
		// Any string is stored; only the three listed types are described.
		this.dbType = dbType;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public void setQueryCommand(String queryCommand) {
		this.queryCommand = queryCommand;
	}

	public void setDisplayRows(int displayRows) {
		this.displayRows = displayRows;
	}

	public void setDisplayColumns(int displayColumns) {
		this.displayColumns = displayColumns;
	}

	public void setOddLinesFontColor(String oddLinesFontColor) {
		this.oddLinesFontColor = oddLinesFontColor;
	}

	public void setOddLinesBgColor(String oddLinesBgColor) {
		this.oddLinesBgColor = oddLinesBgColor;
	}

	public void setEvenLinesFontColor(String evenLinesFontColor) {
		this.evenLinesFontColor = evenLinesFontColor;
	}

	public void setEvenLinesBgColor(String evenLinesBgColor) {
		this.evenLinesBgColor = evenLinesBgColor;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public void setFontSizeType(String fontSizeType) {
		this.fontSizeType = fontSizeType;
	}

	public void setFontAttributes(String fontAttributes) {
		this.fontAttributes = fontAttributes;
	}

	/**
	 * SpecifyRowType and SpecifyColumnType entries in list order; callers add to it.
	 */
	public List<Object> getDetail() {
		// The field itself is returned, so entries added here are the ones written out. The list
		// starts empty, and an empty list writes no row or column elements.
		return detail;
	}

	/**
	 * Height of one row.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class SpecifyRowType {

		@XmlAttribute
		private int rowIndex;

		@XmlAttribute
		private int rowHeight;

		/**
		 * For JAXB.
		 */
		protected SpecifyRowType() {
		}

		/**
		 * Index and height are stored as given; nothing checks that rowIndex falls within
		 * displayRows.
		 */
		public SpecifyRowType(int rowIndex, int rowHeight) {
			this.rowIndex = rowIndex;
			this.rowHeight = rowHeight;
		}
	}

	/**
	 * Width of one column.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class SpecifyColumnType {

		@XmlAttribute
		private int colIndex;

		@XmlAttribute
		private int colWidth;

		/**
		 * For JAXB.
		 */
		protected SpecifyColumnType() {
		}

		/**
		 * Stored as given, with no check of colIndex against displayColumns.
		 */
		public SpecifyColumnType(int colIndex, int colWidth) {
			this.colIndex = colIndex;
			this.colWidth = colWidth;
		}
	}
}
