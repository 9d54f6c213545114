/*
 * Renders a text string into one or more images the size of the owning text area, using this
 * page's colours, font, alignment and row height. The layout is chosen by the area's animation
 * type. generate turns each image into an uploaded PNG wrapped in an image unit. draw previews
 * only the first image. Both build the images afresh from current settings on every call, so
 * setters may be used at any time before either is called.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import milato.y2.Y2Exception;
import milato.y2.Y2ResourceManager;
import milato.y2.common.AlignmentType;
import milato.y2.common.Y2Font;
import milato.y2.common.Y2ImageIO;
import milato.y2.common.Y2TextIO;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.unit.AbstractTextUnitType;
import milato.y2.message.xml.unit.ImageUnitType;

/**
 * 控件文字页.
 */
public class TextAreaTextPage implements TextArea.Page {
    /**
     * 文字控件.
     */
    private final TextArea area;
    
    /**
     * 内容.
     */
    private final String content;
    
    /**
     * 前景色.
     */
    private Color fgColor;
    
    /**
     * 背景色.
     */
    private Color bgColor;
    
    /**
     * 停留时间.
     */
    private int stayTime;
    
    /**
     * 动画速度.
     */
    private int animationSpeed;
    
    
    /**
     * 横向对齐方式.
     */
    private AlignmentType horizontalAlignment;

    /**
     * 纵向对齐方式.
     */
    private AlignmentType verticalAlignment;
    
    /**
     * 行高.
     */
    private int rowHeight;
    
    /**
     * 字体.
     */
    private Y2Font font;
    
    /**
     * 构造函数.
     * 
     * @param area 文字控件
     * @param content 内容
     */
    TextAreaTextPage(TextArea area, String content) {
        // Defaults: red text on black, stay 5, speed 8, near horizontal and centred vertical
        // alignment, row height 20, default font; the constructor is package-private, so pages are
        // created by code in this package.
        this.area = area;
        this.content = content;
        fgColor = Color.red;
        bgColor = Color.black;
        stayTime = 5;
        animationSpeed = 8;
        
        horizontalAlignment = AlignmentType.NEAR;
        verticalAlignment = AlignmentType.CENTER;
        rowHeight = 20;
        font = new Y2Font();
    }
    
    /**
     * Chained form of setFgColor; it returns this so settings can be strung together on one
     * expression.
     */
    public TextAreaTextPage fgColor(Color fgColor) {
        setFgColor(fgColor);
        return this;
    }
    
    /**
     * 获得前景色.
     * 
     * @return 前景色
     */
    public Color getFgColor() {
        return fgColor;
    }

    /**
     * 设置前景色.
     * 
     * @param fgColor 前景色
     */
    public void setFgColor(Color fgColor) {
        this.fgColor = fgColor;
    }
    
    public TextAreaTextPage bgColor(Color bgColor) {
        setBgColor(bgColor);
        return this;
    }
    
    /**
     * 获得背景色.
     * 
     * @return 背景色
     */
    public Color getBgColor() {
        return bgColor;
    }

    /**
     * 设置背景色.
     * 
     * @param bgColor 背景色
     */
    public void setBgColor(Color bgColor) {
        this.bgColor = bgColor;
    }
    
    public TextAreaTextPage stayTime(int stayTime) {
        setStayTime(stayTime);
        return this;
    }
    
    @Override
    public int getStayTime() {
        return stayTime;
    }

    @Override
    public void setStayTime(int stayTime) {
        // Negative stay times become 0, e.g. -3 gives 0; zero itself is kept.
        this.stayTime = Math.max(0, stayTime);
    }

    public TextAreaTextPage animationSpeed(int animationSpeed) {
        setAnimationSpeed(animationSpeed);
        return this;
    }
    
    @Override
    public int getAnimationSpeed() {
        return animationSpeed;
    }

    @Override
    public void setAnimationSpeed(int animationSpeed) {
        // Speed is clamped into 1..16: 0 becomes 1, 20 becomes 16, 8 stays 8.
        this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
    }

    public TextAreaTextPage horizontalAlignment(AlignmentType horizontalAlignment) {
        setHorizontalAlignment(horizontalAlignment);
        return this;
    }
    
    public AlignmentType getHorizontalAlignment() {
        return horizontalAlignment;
    }


    public void setHorizontalAlignment(AlignmentType horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }


    public TextAreaTextPage verticalAlignment(AlignmentType verticalAlignment) {
        setVerticalAlignment(verticalAlignment);
        return this;
    }
    
    public AlignmentType getVerticalAlignment() {
        return verticalAlignment;
    }


    public void setVerticalAlignment(AlignmentType verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public TextAreaTextPage rowHeight(int rowHeight) {
        setRowHeight(rowHeight);
        return this;
    }
    
    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        // Stored as given with no clamping; only the vertical-moving and paging layouts read it.
        this.rowHeight = rowHeight;
    }

    public TextAreaTextPage font(Y2Font font) {
        setFont(font);
        return this;
    }
    
    public Y2Font getFont() {
        return font;
    }

    public void setFont(Y2Font font) {
        this.font = font;
    }
    
    /**
     * 生成内容单元.
     * 
     * @param mgr 资源管理器
     * @param unitQty 单元数量
     * @param lastPage 是否是最后一页
     * 
     * @return 内容单元列表
     * 
     * @throws Y2Exception 生成失败时抛出异常
     */
    @Override
    public List<AbstractTextUnitType> generate(Y2ResourceManager mgr, int unitQty, boolean lastPage) throws Y2Exception {
        // Unit ids continue from unitQty: with unitQty 3 and two images the units get ids 4 and 5.
        List<AbstractTextUnitType> result = new ArrayList<AbstractTextUnitType>();
        int i = 0;
        List<BufferedImage> images = outputImages();
        for(BufferedImage image : images) {
            i ++;
            try {
                byte[] binary = Y2ImageIO.write(image, "png");
                // Each image is uploaded on its own; the returned string is what the unit refers
                // to.
                String remote = mgr.writeShare(binary, "png", Y2HttpClient.FileType.BINARY);
                
                ImageUnitType unit = new ImageUnitType(unitQty + i, remote);
                unit.setStayTime(stayTime);
                unit.setStuntSpeed(animationSpeed);
                // 最后一页的最后一张图片额外移动一个控件宽度
                unit.setLastPicMoveWidth(
                        lastPage && i == images.size() ? this.area.getWidth() : 0);
                result.add(unit);
            } catch (Y2Exception e) {
                // A Y2Exception passes through unwrapped; any other exception is wrapped with the
                // manager's URL. Either way the first failure ends the whole page, and units built
                // so far are dropped.
                throw e;
            } catch (Exception e) {
                throw new Y2Exception(mgr.getUrl(), "failed to generate TextArea", e);
            }
        }
        // Empty when the layout produced no images, in which case nothing is uploaded.
        return result;
    }

    /**
     * 模拟绘制.
     * 
     * @param g2d Java 2D 图形
     * @param drawX X 坐标
     * @param drawY Y 坐标
     */
    @Override
    public void draw(Graphics2D g2d, int drawX, int drawY) {
        // Only the first image is previewed, at the given offset; nothing is drawn when the layout
        // yields no images.
        List<BufferedImage> images = outputImages();
        if(images.size() > 0) {
            g2d.drawImage(images.get(0), drawX, drawY, null);
        }
    }
    
    /**
     * 获得输出图片.
     * 
     * @return 图片列表
     */
    private List<BufferedImage> outputImages() {
        // The canvas takes the area's current width and height, so resizing the area changes the
        // images of later calls.
        Y2TextIO textIO = new Y2TextIO(area.getWidth(), area.getHeight());
        textIO.setForeground(this.fgColor);
        textIO.setBackground(this.bgColor);
        textIO.setFont(font);
        
        // Codes 50, 51, 54 and 55 use vertical moving with vertical alignment and row height.
        // Codes 52, 53, 56 and 57 use horizontal moving, which takes only vertical alignment, so
        // horizontal alignment and row height are ignored there. Any other code pages the text
        // with all three settings.
        switch (area.getAnimationType()) {
            case 50:
            case 51:
            case 54:
            case 55:
                return textIO.verticalMoving(this.content, this.verticalAlignment, getRowHeight());
            case 52:
            case 53:
            case 56:
            case 57:
                return textIO.horizontalMoving(this.content, this.verticalAlignment);
            default:
                return textIO.paging(this.content, this.horizontalAlignment, this.verticalAlignment, this.rowHeight);
        }
    }
}
