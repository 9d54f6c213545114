/*
 * Collects the settings for a database-backed table area through chained setters: the connection,
 * the SQL text, the font, the alternating line colours, the visible grid size, and per-row or
 * per-column sizes. generate turns them into one DbUnitType. The constructor gives every field a
 * default except the instance, the database name and the select statement, which stay null until
 * set and are passed on as null. Row and column sizes are kept in maps keyed by index, so generate
 * emits them in ascending index order.
 */
package milato.y2.play;

import java.awt.Color;
import java.util.TreeMap;

import milato.y2.common.Y2Color;
import milato.y2.common.Y2Font;
import milato.y2.message.xml.unit.DbUnitType;
import milato.y2.message.xml.unit.DbUnitType.SpecifyColumnType;
import milato.y2.message.xml.unit.DbUnitType.SpecifyRowType;

public class DatabaseAreaTableModel {

	/**
	 * Each constant carries the lowercase string that generate writes as the unit's database type;
	 * for example, MSSQLSERVER writes "sqlserver", not its constant name.
	 */
	public enum DatabaseType {
		POSTGRESQL("postgresql"), MYSQL("mysql"), MSSQLSERVER("sqlserver");

		public final String name;

		private DatabaseType(String name) {
			this.name = name;
		}

	}

	private final int order;
	private final DatabaseType databaseType;
	private String host;
	private int port;
	private String user;
	private String password;
	private String databaseInstance; 
	private String databaseName;
	private String selectStatement;
	private Y2Font font;
	private int displayRows;
	private int displayColumns;
	/**
	 * Both this map and the column map below are TreeMaps keyed by index, so values() iterates in
	 * ascending key order, and that sets the order of the detail entries in generate.
	 */
	private TreeMap<Integer, SpecifyRowType> rows;
	private TreeMap<Integer, SpecifyColumnType> columns;
	private Color oddFgColor;
	private Color oddBgColor;
	private Color evenFgColor;
	private Color evenBgColor;

	/**
	 * The database type is required in practice: generate dereferences it, so a null type fails
	 * there rather than here. The display size starts at one row by one column.
	 */
	public DatabaseAreaTableModel(int order, DatabaseType databaseType) {
		this.order = order;
		this.databaseType = databaseType;
		this.host = "localhost";
		this.port = 5432;
		this.user = "admin";
		this.password = "admin";
		this.displayRows = 1;
		this.displayColumns = 1;
		this.rows = new TreeMap<Integer, SpecifyRowType>();
		this.columns = new TreeMap<Integer, SpecifyColumnType>();
		this.oddFgColor = Color.white;
		this.oddBgColor = Color.darkGray;
		this.evenFgColor = Color.white;
		this.evenBgColor = Color.black;
		this.font = new Y2Font();
	}

	public int getOrder() {
		return order;
	}

	public DatabaseType getDatabaseType() {
		return databaseType;
	}

	/**
	 * Sets host and port together and returns this so that calls can be chained, as do the other
	 * methods that return the model.
	 */
	public DatabaseAreaTableModel host(String host, int port) {
		setHost(host);
		setPort(port);
		return this;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public DatabaseAreaTableModel user(String user, String password) {
		setUser(user);
		setPassword(password);
		return this;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public DatabaseAreaTableModel databaseInstance(String databaseInstance) {
		setDatabaseInstance(databaseInstance);
		return this;
	}

	public String getDatabaseInstance() {
		return databaseInstance;
	}

	public void setDatabaseInstance(String databaseInstance) {
		this.databaseInstance = databaseInstance;
	}

	public DatabaseAreaTableModel databaseName(String databaseName) {
		setDatabaseName(databaseName);
		return this;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	/**
	 * Sets both colours used for odd lines; generate converts them, and the even pair, through
	 * Y2Color.toString.
	 */
	public DatabaseAreaTableModel oodColor(Color fg, Color bg) {
		this.oddFgColor = fg;
		this.oddBgColor = bg;
		return this;
	}

	public DatabaseAreaTableModel evenColor(Color fg, Color bg) {
		this.evenFgColor = fg;
		this.evenBgColor = bg;
		return this;
	}

	public DatabaseAreaTableModel query(String selectStatement) {
		setSelectStatement(selectStatement);
		return this;
	}

	public String getSelectStatement() {
		return selectStatement;
	}

	public void setSelectStatement(String selectStatement) {
		this.selectStatement = selectStatement;
	}

	public Y2Font getFont() {
		return font;
	}

	public void setFont(Y2Font font) {
		this.font = font;
	}

	/**
	 * Returns the live map, so entries added or removed through it show up in the next generate;
	 * setRows swaps in a whole map.
	 */
	public TreeMap<Integer, SpecifyRowType> getRows() {
		return rows;
	}

	public void setRows(TreeMap<Integer, SpecifyRowType> rows) {
		this.rows = rows;
	}

	public TreeMap<Integer, SpecifyColumnType> getColumns() {
		return columns;
	}

	public void setColumns(TreeMap<Integer, SpecifyColumnType> columns) {
		this.columns = columns;
	}

	public Color getOddFgColor() {
		return oddFgColor;
	}

	public void setOddFgColor(Color oddFgColor) {
		this.oddFgColor = oddFgColor;
	}

	public Color getOddBgColor() {
		return oddBgColor;
	}

	public void setOddBgColor(Color oddBgColor) {
		this.oddBgColor = oddBgColor;
	}

	public Color getEvenFgColor() {
		return evenFgColor;
	}

	public void setEvenFgColor(Color evenFgColor) {
		this.evenFgColor = evenFgColor;
	}

	public Color getEvenBgColor() {
		return evenBgColor;
	}

	public void setEvenBgColor(Color evenBgColor) {
		this.evenBgColor = evenBgColor;
	}

	/**
	 * Only records the counts; rows and columns already in the maps are not trimmed or refilled.
	 * Call this before customRows or customColumns, which read the counts when they run:
	 * display(3, 2).customRows(20) adds three rows, while customRows(20) on a fresh model adds
	 * one.
	 */
	public DatabaseAreaTableModel display(int rows, int columns) {
		this.displayRows = rows;
		this.displayColumns = columns;
		return this;
	}

	public int getDisplayRows() {
		return displayRows;
	}

	public int getDisplayColumns() {
		return displayColumns;
	}
	
	/**
	 * Adds or replaces the entry for one index; the index is not checked against displayRows, so
	 * an index beyond the visible rows is still emitted.
	 */
	public DatabaseAreaTableModel customRow(int rowIndex, int rowHeight) {
		this.rows.put(rowIndex, new SpecifyRowType(rowIndex, rowHeight));
		return this;
	}

	/**
	 * Fills rows 1 to displayRows, keyed by row index as in customRow. With 3 display rows, keys
	 * 1, 2 and 3 hold rows 1, 2 and 3. Any entry already under those keys is overwritten.
	 */
	public DatabaseAreaTableModel customRows(int rowHeight) {
		for (int r = 0; r < this.displayRows; r++) {
			rows.put(r+1, new SpecifyRowType(r+1, rowHeight));
		}
		return this;
	}

	/**
	 * Removes by map key, which is the row index.
	 */
	public DatabaseAreaTableModel remvoeCustomRow(int rowIndex) {
		rows.remove(rowIndex);
		return this;
	}

	/**
	 * Same scheme as customRows: key c+1 holds column index c+1, and existing keys are overwritten.
	 */
	public DatabaseAreaTableModel customColumns(int colWidth) {
		for (int c = 0; c < this.displayColumns; c++) {
			columns.put(c+1, new SpecifyColumnType(c+1, colWidth));
		}
		return this;
	}

	public DatabaseAreaTableModel customColumn(int colIndex, int colWidth) {
		columns.put(colIndex, new SpecifyColumnType(colIndex, colWidth));
		return this;
	}

	public DatabaseAreaTableModel remvoeCustomColumn(int colIndex) {
		columns.remove(colIndex);
		return this;
	}
	
	/**
	 * Builds a new DbUnitType from the current fields on every call, so changes made to the model
	 * afterwards need another call to take effect.
	 */
	public DbUnitType generate() {
		DbUnitType unit = new DbUnitType();
		unit.setOrder(this.order);

		unit.setDbType(databaseType.name);
		unit.setDisplayRows(this.displayRows);
		
		unit.setHost(host);
		unit.setPort(port);
		unit.setUser(user);
		unit.setPassword(password);
		unit.setInstance(this.databaseInstance);
		unit.setDbName(databaseName);
		unit.setQueryCommand(this.selectStatement);

		unit.setOddLinesFontColor(Y2Color.toString(oddFgColor));
		unit.setOddLinesBgColor(Y2Color.toString(oddBgColor));

		unit.setEvenLinesFontColor(Y2Color.toString(evenFgColor));
		unit.setEvenLinesBgColor(Y2Color.toString(evenBgColor));

		// Reads the name, size, style and size type from the font, so the font must not be null
		// here.
		unit.setFontName(this.font.getName());
		unit.setFontSize(this.font.getSize());
		unit.setFontAttributes(this.font.getStyle().result());
		unit.setFontSizeType(this.font.getSizeType().value);

		
		unit.setDisplayRows(this.displayRows);
		unit.setDisplayColumns(this.displayColumns);
		// Detail holds all row entries first, then all column entries, each in ascending index;
		// with rows {1, 2} and column {1}, the list is row 1, row 2, column 1.
		unit.getDetail().addAll(this.rows.values());
		unit.getDetail().addAll(this.columns.values());
		return unit;
	}
}
