/*
 * Describes a text font by family name, size, size unit and a mutable Y2FontStyle, with fluent
 * setters that return the same instance. Constructors take any field they are not given from
 * class-wide defaults, which defaultFont replaces for fonts created afterwards. jdkFont turns the
 * family, style and size into an AWT Font.
 */
package milato.y2.common;

import java.awt.Font;

public final class Y2Font {

    /**
     * These defaults are static and shared by all instances, so changing them affects every later
     * font built without explicit values.
     */
    private static Y2FontSizeType DEFAULT_TYPE = Y2FontSizeType.PIXEL;
    private static String DEFAULT_NAME = "SimSun";
    private static int DEFAULT_SIZE = 16;

    public static void defaultFont(String name, int size, Y2FontSizeType type) {
        DEFAULT_NAME = (name==null) ? "SimSun" : name;
        // Sizes below 4 are raised to 4, and a null name or type restores "SimSun" or PIXEL; the
        // constructors that take a size do not apply this lower bound.
        DEFAULT_SIZE = Math.max(4, size);
        DEFAULT_TYPE = (type==null) ? Y2FontSizeType.PIXEL : type;
    }

    private final String name;
    private Y2FontStyle  style;
    private int size ;
    private Y2FontSizeType sizeType;
    
    public Y2Font() {
        style = Y2FontStyle.normal();
        this.name = DEFAULT_NAME;
        this.size = DEFAULT_SIZE;
        this.sizeType = DEFAULT_TYPE;
    }
    
    public Y2Font(int size) {
        style = Y2FontStyle.normal();
        this.name = DEFAULT_NAME;
        this.size = size;
        this.sizeType = DEFAULT_TYPE;
    }

    public Y2Font(String name, int size) {
        style = Y2FontStyle.normal();
        this.sizeType = DEFAULT_TYPE;
        this.name = name;
        this.size = size;
    }

    public Y2Font(Font font) {
        // Only italic picks the base style here; bold is applied to that style on the following
        // lines.
        style = font.isItalic() ? Y2FontStyle.italic() : Y2FontStyle.normal();
        this.name = font.getFamily();
        this.size = font.getSize();
        this.sizeType = DEFAULT_TYPE;

        style.setBold(font.isBold());
    }

    public String getName() {
        return name;
    }

    public Y2FontStyle getStyle() {
        return style;
    }

    public void setStyle(Y2FontStyle style) {
        this.style = style;
    }

    public Y2Font pixelSize(int size) {
        setSize(size);
        setSizeType(Y2FontSizeType.PIXEL);
        return this;
    }

    public Y2Font pointSize(int size) {
        setSize(size);
        setSizeType(Y2FontSizeType.POINT);
        return this;
    }

    public Y2Font size(int size) {
        setSize(size);
        return this;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Y2Font sizeType(Y2FontSizeType sizeType) {
        setSizeType(sizeType);
        return this;
    }

    public Y2FontSizeType getSizeType() {
        return sizeType;
    }

    public void setSizeType(Y2FontSizeType sizeType) {
        this.sizeType = sizeType;
    }

    /**
     * bold, strikethrough and underline change the style object in place, so a style passed to
     * setStyle and shared between fonts changes for all of them.
     */
    public Y2Font bold() {
        style.setBold(true);
        return this;
    }

    public Y2Font strikethrough() {
        style.setStrikethrough(true);
        return this;
    }

    public Y2Font underline() {
        style.setUnderline(true);
        return this;
    }

    /**
     * The size unit plays no part here: the size number goes straight to the AWT Font, which
     * treats it as points.
     */
    public Font jdkFont() {
        return new Font(name, style.jdkStyle(), size);
    }

}
