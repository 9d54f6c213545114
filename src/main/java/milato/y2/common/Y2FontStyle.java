/*
 * Holds a font's slant together with bold, underline and strikethrough flags, and renders them
 * either as an "&"-joined attribute string or as an AWT style int. Instances come only from
 * italic() and normal().
 */
package milato.y2.common;

import java.awt.Font;

public final class Y2FontStyle {

    private final String attributes;
    private int baseStyle;
    /**
     * Stays 0, the value of Font.PLAIN, until setBold runs, so jdkStyle adds nothing for bold
     * before then.
     */
    private int boldStyle;
    private boolean bold;
    private boolean underline;
    private boolean strikethrough;

    private Y2FontStyle(String attr, int style) {
        this.attributes = attr;
        this.baseStyle = style;
        this.underline = false;
        this.strikethrough = false;
    }

    public static Y2FontStyle italic() {
        return new Y2FontStyle("italic", Font.ITALIC);
    }

    public static Y2FontStyle normal() {
        return new Y2FontStyle("normal", Font.PLAIN );
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        this.boldStyle = bold ? Font.BOLD : Font.PLAIN;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }
    
    public String result() {
        String result = attributes;
        // For example, italic with bold and strikethrough gives "italic&bold&strikeout".
        if (bold) result += "&bold";
        if (underline) result += "&underline";
        if (strikethrough) result += "&strikeout";
        return result;
    }

    /**
     * Adding works because the AWT constants are distinct bits: ITALIC 2 plus BOLD 1 gives 3,
     * while underline and strikethrough never reach this value.
     */
    public int jdkStyle() {
        return baseStyle + boldStyle;
    }

}
