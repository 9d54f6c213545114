/*
 * Renders text into fixed-size page images: text is read from a file, wrapped by split into lines
 * that fit the page width, and drawn in the foreground colour and current font on images filled
 * with the background colour. Every rendering method sets up its Graphics2D through
 * initialGraphics2D and wraps each drawn line with attributedString, so font or colour changes
 * made through the setters apply to every image rendered afterwards. paging and linePaging produce
 * static pages. horizontalMoving and verticalMoving draw the whole text once on a wide or tall
 * canvas and cut it into page-sized frames.
 */
package milato.y2.common;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

/**
 * 本类辅助对Y2文件的某些文本操作的处理。
 */
public final class Y2TextIO {
    /**
     * Supplies the Graphics2D font used to measure text, and also the font, strikethrough and
     * underline attributes of the drawn text.
     */
    private Y2Font font;
    /**
     * Page size in pixels. Every returned image has this size, and since there are no setters it
     * stays fixed for the object's life.
     */
    private int width;
    private int height;
    private Color background;
    private Color foreground;

    /**构造函数。
     * @param width 一页要显示的区域之宽度。
     * @param height 一页要显示的区域之高度。
     * */
    public Y2TextIO(int width, int height) {
        this.width = width;
        this.height = height;
        // Defaults are a new Y2Font with red text on a black background.
        font = new Y2Font();
        background = Color.black;
        foreground = Color.red;
    }

    public Y2Font getFont() {
        return font;
    }

    public void setFont(Y2Font font) {
        this.font = font;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
    
    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }
    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    /**读入文本到List中。
     * @param filePath 文本文件的路径。
     * @param charsetName 读文本所用的字符集名称。
     * @param breakType 如何处理段落换行，见BreakType。
     * @return 文本行的List。
     * @throws Exception 如果出错。
     * */
    public List<String> read(String filePath, String charsetName, BreakType breakType) throws Exception {
        ArrayList<String> lines = new ArrayList<String>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), charsetName))) {
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
        }
        // Walks back from the end and drops lines that are empty after trim, stopping at the first
        // non-blank line; leading and interior blank lines are kept.
        for (int i = lines.size(); i > 0; i--) {
            if (lines.get(i-1).trim().length() == 0) {
                lines.remove(i-1);
            } else {
                break;
            }
        }
        // Returning here keeps an empty list empty, and for NEW_LINE it keeps substring(0,
        // length-1) from receiving -1.
        if (lines.size() == 0) {
        	return lines;
        }

        // Lines are joined with no separator, so ["ab","cd"] becomes ["abcd"].
        if (breakType == BreakType.APPEND) {
        	String result = "";
        	for (String item: lines) {
        		result += item;
        	}
        	lines.clear();
            lines.add(result);
        	
        	return lines;
        }
        
        // Every line gets a trailing "\n" and the last one is cut off, so ["a","b"] becomes the
        // single entry "a\nb".
        if (breakType == BreakType.NEW_LINE) {
        	String result = "";
        	for (String item: lines) {
        		result += item + "\n";
        	}
        	lines.clear();
            lines.add(result.substring(0, result.length()-1));
        	
        	return lines;
        }
    	
    	// NEW_PAGE, and also a null breakType, keep one entry per line.
    	return lines;
    }

    /**返回一张以背景色填充的空白图片，其大小为（width, height)。
     * */
    public BufferedImage blank() {
        BufferedImage contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = contentImage.createGraphics();
        initialGraphics2D(g, width, height);
        return contentImage;
    }

    /**每行一页地将多行文本进行分页。
     * @param value 文本行的List。
     * @param verticalAlignment 垂直对齐方式。
     * @return 分后页的图片地的List。
     * */
    public List<BufferedImage> linePaging(List<String> value, AlignmentType verticalAlignment) {
        // Each line yields its own run of images, and the runs are concatenated in input order; an
        // empty list gives no images.
        ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
        for (String line: value) {
            result.addAll(linePaging(line, verticalAlignment));
        }
        return result;
    }

    /**每行一页地将单行文本进行分页。
     * @param value 文本行。
     * @param verticalAlignment 垂直对齐方式。
     * @return 分后页的图片地的List。
     * */
    public List<BufferedImage> linePaging(String value, AlignmentType verticalAlignment) {
        // Mapping "\r" to "\n" and then removing "\n" deletes both, so "a\r\nb" becomes "ab" and
        // is wrapped only by width.
        value = value.replace("\r", "\n").replace("\n", "");
        // This first image only supplies font metrics for the row position and is not returned.
        BufferedImage contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = contentImage.createGraphics();
        initialGraphics2D(g, width, height);
        FontMetrics fm = g.getFontMetrics();
        int y = 0;
        // y is the top of one text row. CENTER gives (height - fontHeight)/2, for example (32 -
        // 12)/2 = 10; FAR puts the row at the bottom; anything else puts it at the top.
        switch (verticalAlignment) {
        case CENTER:
            y = (height - fm.getHeight())/2;
            break;
        case FAR:
            y = (height-fm.getHeight());
            break;
        default:
            y = 0;
        }

        ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
        // Each width-fitting piece from split goes on its own page at x = 0 and the same y; empty
        // text gives an empty list.
        List<String> lines = split(value);
        for (String line: lines) {
            contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            g = contentImage.createGraphics();
            initialGraphics2D(g, width, height);
            // drawString takes a baseline, so the ascent is added to the row top.
            g.drawString(attributedString(line).getIterator(), 0, y + fm.getAscent());
            result.add(contentImage);
        }
        return result;
    }

    /**将多行文本处理分屏。
     * @param text 文本，注意：无论是否含换行符，均为多行文本。
     * @param horizontalAlignment 水平对齐方式。
     * @param verticalAlignment 垂直对齐方式。
     * @param lineHeight 指定行高。
     * @return 分后页之图片的List。
     * */
    public List<BufferedImage> paging(String text, AlignmentType horizontalAlignment, AlignmentType verticalAlignment, int lineHeight) {
        return paging(split(text), horizontalAlignment, verticalAlignment, lineHeight);
    }

    /**将已是多行的文本处理分屏。
     * @param values 多行文本之List。
     * @param horizontalAlignment 水平对齐方式。
     * @param verticalAlignment 垂直对齐方式。
     * @param lineHeight 指定行高。
     * @return 分后页之图片的List。
     * */
    public List<BufferedImage> paging(List<String> values, AlignmentType horizontalAlignment, AlignmentType verticalAlignment, int lineHeight) {
        BufferedImage contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = contentImage.createGraphics();
        initialGraphics2D(g, width, height);
        FontMetrics fm = g.getFontMetrics();

        // lineHeight is clamped to at least the font height and at most the page height, which
        // guarantees that at least one line fits on a page.
        if (lineHeight < fm.getHeight()) {
            lineHeight = fm.getHeight();
        }

        if (lineHeight > height) {
            lineHeight = height;
        }

        // Centres the glyph row within a taller line: a lineHeight of 16 with a font height of 12
        // gives an offset of 2.
        int fontOffsetY = (lineHeight - fm.getHeight())/2;
        // For example, a height of 32 with a lineHeight of 16 gives 2 lines per page.
        int linesPerPage = Math.max(1, height/lineHeight);

        ArrayList<BufferedImage> result = new ArrayList<BufferedImage>();
        int x, y;
        y = 0;
        x = 0;
        // null means no page is open; with an empty list the loop never runs and the result is
        // empty.
        contentImage=null;

        int vmax = values.size();
        for (int vi=0; vi < vmax; vi++) {
        	String v = values.get(vi);
            // A line that would cross the bottom closes the open page. Because (linesPerPage + 1)
            // * lineHeight exceeds height and the aligned start is never negative, each page
            // receives exactly its pageLines lines.
            if (((y + lineHeight) > height) && (contentImage != null)) {
                result.add(contentImage);
                contentImage = null;
            }

            if (contentImage == null) {
                contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                g = contentImage.createGraphics();
                initialGraphics2D(g, width, height);
                fm = g.getFontMetrics();

                // pageLines is the number of lines this page will hold: linesPerPage, or the
                // remainder on the last page. Five lines at 2 per page give 2, 2 and 1.
                int pageLines = linesPerPage;
                if ((vi+linesPerPage) > values.size()) {
                	pageLines  = values.size() - vi;
				}
                //// figure out the y
                switch (verticalAlignment) {
                // The whole block of pageLines lines is centred: with a height of 32 and one 16 px
                // line, y = 8.
                case CENTER:
                    y = (height - (lineHeight * pageLines)) / 2;
                    break;
                case FAR:
                    y = height - (lineHeight * pageLines);
                    break;
                default:
                    y = 0;
                }
            }

            // figure out the x
            x = 0;
            // x is worked out per line. CENTER uses half of the spare width, and FAR puts the
            // line's right edge at the page edge.
            if (horizontalAlignment == AlignmentType.CENTER) {
                x = (width - fm.stringWidth(v)) / 2;
            } else if (horizontalAlignment == AlignmentType.FAR) {
                x = width - fm.stringWidth(v);
            }

            // The baseline is the line top plus the centring offset plus the ascent.
            g.drawString(attributedString(v).getIterator(), x, y + fontOffsetY + fm.getAscent());
            y+=lineHeight;
        }
        // Adds the last page, which may be only partly filled.
        if (contentImage != null) {
            result.add(contentImage);
        }
        return result;
    }

    /**将单行的长文本处理为水平移位效果(左移)。
     * @param text 单行文本。
     * @param verticalAlignment 垂直对齐方式。
     * @return 分后页的图片列表。
     * */
    public List<BufferedImage> horizontalMoving(String text, AlignmentType verticalAlignment) {
        // Newlines are removed so that the text is drawn as a single row.
        text = text.replace("\n", "").replace("\r", "");
        BufferedImage tempImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D tempG = tempImage.createGraphics();
        initialGraphics2D(tempG, width, height);
        FontMetrics fm = tempG.getFontMetrics();
        int fontWidth = fm.stringWidth(text);
        // The page count rounds up: text 250 px wide on 100 px pages gives 3 pages and a 300 px
        // canvas. Empty text measures 0, which gives 0 pages.
        int pageCount = (int)Math.ceil((double)fontWidth/width);
        // Empty text has no pages, as in paging.
        if (pageCount == 0) {
            return new ArrayList<BufferedImage>();
        }

        BufferedImage contentImage = new BufferedImage(width * pageCount, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = contentImage.createGraphics();
        // The canvas width is passed so that the whole strip, including the part after the text
        // ends, is filled with the background.
        initialGraphics2D(g, width*pageCount, height);
        int y = 0;
        if (verticalAlignment == AlignmentType.CENTER) {
            y = (height - fm.getHeight())/2;
        } else if (verticalAlignment == AlignmentType.FAR) {
            y = height - fm.getHeight();
        }
        g.drawString(attributedString(text).getIterator(), 0, y + fm.getAscent());

        ArrayList<BufferedImage> parts = new ArrayList<BufferedImage>();
        BufferedImage part;
        for (int i = 0; i < pageCount; i++) {
            // Slice i covers canvas x from width*i to width*(i+1).
            part = contentImage.getSubimage(width*i, 0, width, height);
            parts.add(part);
        }

        ArrayList<BufferedImage> copies = new ArrayList<BufferedImage>();
        for (BufferedImage image: parts) {
        	BufferedImage copy = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            // getSubimage shares pixel data with the canvas, so each slice is redrawn into its own
            // image; the returned frames are then independent of the canvas and of each other.
            copy.createGraphics().drawImage(image, 0, 0, null);
            copies.add(copy);
        }
        return copies;
    }

    /**将多行文本处理为垂直移位(上滚)。
     * @param text 多行文本。
     * @param horizontalAlignment 水平对齐方式。
     * @param lineHeight 指定行高。
     * @return 分后页的图片列表。
     * */
    public List<BufferedImage> verticalMoving(String text, AlignmentType horizontalAlignment, int lineHeight) {
        return verticalMoving(split(text), horizontalAlignment, lineHeight);
    }

    /**将多行文本处理为垂直移位(上滚)效果。
     * @param values 多行文本列表。
     * @param horizontalAlignment 水平对齐方式。
     * @param lineHeight 指定行高。
     * @return 分后页的图片列表。
     * */
    public List<BufferedImage> verticalMoving(List<String> values, AlignmentType horizontalAlignment, int lineHeight) {
        BufferedImage tempImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D tempG = tempImage.createGraphics();
        initialGraphics2D(tempG, width, height);
        FontMetrics fm = tempG.getFontMetrics();

        // fontHeight is used as the row pitch, taken as the larger of the font height and
        // lineHeight. Unlike paging, it is not capped at the page height.
        int fontHeight = fm.getHeight();
        if (fontHeight < lineHeight) {
            fontHeight = lineHeight;
        }

        int fontOffsetY = (fontHeight - fm.getHeight())/2;
        // For example, 5 lines at 16 px on 32 px pages give 80/32 = 2.5, rounded up to 3 pages and
        // a 96 px canvas. An empty list gives 0 pages.
        int pageCount = (int)Math.ceil((double)fontHeight*values.size()/height);
        // Empty text has no pages, as in paging.
        if (pageCount == 0) {
            return new ArrayList<BufferedImage>();
        }
        BufferedImage contentImage = new BufferedImage(width, height * pageCount, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = contentImage.createGraphics();
        initialGraphics2D(g, width, height * pageCount);

        int x = 0;
        int y = 0;
        for (String v: values) {
            x = 0;
            if (horizontalAlignment == AlignmentType.CENTER) {
                x = (width - fm.stringWidth(v))/2;
            } else if (horizontalAlignment == AlignmentType.FAR) {
                x = width - fm.stringWidth(v);
            }

            // Rows are drawn consecutively on one tall canvas, with no page breaks, so a row can
            // straddle two frames.
            g.drawString(attributedString(v).getIterator(), x, y + fontOffsetY + fm.getAscent());
            y+=fontHeight;
        }

        ArrayList<BufferedImage> parts = new ArrayList<BufferedImage>();
        BufferedImage part;
        for (int i = 0; i < pageCount; i++) {
            // Frame i shows canvas rows from height*i down to height*(i+1).
            part = contentImage.getSubimage(0, height*i, width, height);
            parts.add(part);
        }

       ArrayList<BufferedImage> copies = new ArrayList<BufferedImage>();
       for (BufferedImage image: parts) {
        	BufferedImage copy = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            copy.createGraphics().drawImage(image, 0, 0, null);
            copies.add(copy);
        }
        return copies;
    }

    /**将长文本处理为多行文本列表。注意，无论其含一个回车符还是多个，均被视为多行文本，回车符本身不出现在列表中。
     * @param text 文本。
     * @return 多行文本列表List。
     * */
    public List<String> split(String text) {
        // "\r\n" becomes "\n\n" and then "\n". Because replace works left to right without
        // overlap, three newlines in a row become two and leave one empty entry: "a\n\n\nb" gives
        // ["a", "", "b"].
        text = text.replace("\r", "\n").replace("\n\n", "\n");
        ArrayList<String> values = new ArrayList<String>();
        BufferedImage contentImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = contentImage.createGraphics();
        initialGraphics2D(g, width, height);
        FontMetrics fm = g.getFontMetrics();

        int start = 0;
        int length = text.length();
        String temp;
        String ch;
        // temp is the candidate line from start through i. With 30 px characters and a 100 px
        // width, "ABCDE" gives "ABC" once "ABCD" (120 px) is measured, and then "DE".
        for (int i = 1; i < length; i++) {
            temp = text.substring(start,i+1);
            ch = text.substring(i,i+1);
            if ("\n".equals(ch)) {
                values.add(text.substring(start, i));
                start = i + 1;
            } else if (fm.stringWidth(temp) > width) {
                values.add(text.substring(start, i));
                start = i;
            }
        }
        // The remainder becomes the last entry. Trailing blank entries are then dropped, so empty
        // text yields an empty list.
        values.add(text.substring(start, text.length()));
        for (int i = values.size(); i > 0; i--) {
            if (values.get(i-1).trim().length() == 0) {
                values.remove(i-1);
            } else {
                break;
            }
        }
        return values;
    }

    /**
     * The fill uses the given size rather than the fields because the moving methods pass a canvas
     * wider or taller than one page.
     */
    private void initialGraphics2D(Graphics2D g, int width, int height) {
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.setColor(foreground);
        g.setFont(font.jdkFont());
    }

    private AttributedString attributedString(String text) {
        // addAttribute throws IllegalArgumentException on a zero-length string, which is why empty
        // lines return before any attribute is added.
        AttributedString as = new AttributedString(text);
        // An empty line, such as a blank line between paragraphs, takes no attributes.
        if (text.isEmpty()) {
            return as;
        }
        // The font is set as a text attribute so that the drawn iterator carries the Y2Font along
        // with the strikethrough and underline flags from its style.
        as.addAttribute(TextAttribute.FONT, font.jdkFont());
        if (font.getStyle().isStrikethrough()) {
            as.addAttribute(TextAttribute.STRIKETHROUGH,
                    TextAttribute.STRIKETHROUGH_ON);
        }
        if (font.getStyle().isUnderline()) {
            as.addAttribute(TextAttribute.UNDERLINE,
                    TextAttribute.UNDERLINE_ON);
        }
        return as;
    }

    /**读入文本时段落换行的处理方式：<br>
     * APPEND：各行直接连接成一行。<br>
     * NEW_LINE：各行以“\n”连接成一行。<br>
     * NEW_PAGE：保留各行。<br>
     * */
    public enum BreakType {
    	/**
    	 * NEW_PAGE has no branch of its own in read; it takes the fall-through path that keeps the
    	 * lines.
    	 */
    	APPEND, NEW_LINE, NEW_PAGE
    }

    
}
