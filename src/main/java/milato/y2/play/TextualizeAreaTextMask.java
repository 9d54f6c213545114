/*
 * Renders the mask text white on a fully transparent canvas the size of the owning area, choosing
 * the layout from the mask's own animation type. generate uploads each resulting image as PNG and
 * wraps it in a mask unit whose id follows unitQty. draw previews the first image by painting
 * black over every fully transparent pixel, leaving the letter shapes unpainted. Anything drawn
 * beforehand, such as the background TextualizeArea.draw paints first, shows through those shapes.
 * Images are rebuilt from current settings on each call.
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
import milato.y2.message.xml.unit.AbstractColorTextUnitType;
import milato.y2.message.xml.unit.MaskUnitType;

/**
 * 文字掩模.
 */
public class TextualizeAreaTextMask implements TextualizeArea.Mask {
    /**
     * 镂空字控件.
     */
    private final TextualizeArea area;

    /**
     * 内容.
     */
    private final String content;
    
    /**
     * 动画类型.
     */
    private int animationType;
    
    /**
     * 动画速度.
     */
    private int animationSpeed;
    
    /**
     * 停留时间.
     */
    private int stayTime;
    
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
     * @param area 镂空字控件
     * @param content 内容
     */
    TextualizeAreaTextMask(TextualizeArea area, String content) {
        this.area = area;
        this.content = content;
        // Type, speed and stay time here are defaults only; TextualizeArea.addTextSection
        // overwrites them with the area's values right after construction.
        this.animationType = 52;
        this.animationSpeed = 8;
        this.stayTime = 5;

        this.horizontalAlignment = AlignmentType.NEAR;
        this.verticalAlignment = AlignmentType.CENTER;
        this.rowHeight = 20;
        this.font = new Y2Font();
    }
    
    /**
     * 链式设置停留时间.
     * 
     * @param stayTime 停留时间（秒）
     * 
     * @return 文字掩模
     */
    public TextualizeAreaTextMask stayTime(int stayTime) {
        setStayTime(stayTime);
        return this;
    }

    @Override
    public int getStayTime() {
        return stayTime;
    }

    @Override
    public void setStayTime(int stayTime) {
        // Stay time is at least 1 second: 0 or negative becomes 1.
        this.stayTime = Math.max(1, stayTime);
    }

    /**
     * 链式设置动画属性.
     * 
     * @param animationType 动画类型
     * @param animationSpeed 动画速度
     * 
     * @return 文字掩模
     */
    public TextualizeAreaTextMask animation(int animationType, int animationSpeed) {
        setAnimationType(animationType);
        setAnimationSpeed(animationSpeed);
        return this;
    }
    
    /**
     * 链式设置动画类型.
     * 
     * @param animationType 动画类型
     * 
     * @return 文字掩模
     */
    public TextualizeAreaTextMask animationType(int animationType) {
        setAnimationType(animationType);
        return this;
    }
    
    @Override
    public int getAnimationType() {
        return animationType;
    }

    @Override
    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    /**
     * 链式设置动画速度.
     * 
     * @param animationSpeed 动画速度
     * 
     * @return 文字掩模
     */
    public TextualizeAreaTextMask animationSpeed(int animationSpeed) {
        setAnimationSpeed(animationSpeed);
        return this;
    }
    
    @Override
    public int getAnimationSpeed() {
        return animationSpeed;
    }

    @Override
    public void setAnimationSpeed(int animationSpeed) {
        // Speed is clamped into 1..16: 0 becomes 1, 17 becomes 16.
        this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
    }

    /**
     * 链式设置横向对齐方式.
     * 
     * @param horizontalAlignment 横向对齐方式
     * 
     * @return 文字掩模
     */
    public TextualizeAreaTextMask horizontalAlignment(AlignmentType horizontalAlignment) {
        setHorizontalAlignment(horizontalAlignment);
        return this;
    }
    
    public AlignmentType getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(AlignmentType horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }


    /**
     * 链式设置纵向对齐方式.
     * 
     * @param verticalAlignment 纵向对齐方式
     * 
     * @return 文字掩模
     */
    public TextualizeAreaTextMask verticalAlignment(AlignmentType verticalAlignment) {
        setVerticalAlignment(verticalAlignment);
        return this;
    }

    public AlignmentType getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(AlignmentType verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    /**
     * 链式设置行高.
     * 
     * @param rowHeight 行高
     * 
     * @return 文字掩模
     */
    public TextualizeAreaTextMask rowHeight(int rowHeight) {
        setRowHeight(rowHeight);
        return this;
    }
    
    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        // Not clamped; only the vertical-moving and paging layouts use it.
        this.rowHeight = rowHeight;
    }

    /**
     * 链式设置字体.
     * 
     * @param font 字体
     * 
     * @return 文字掩模
     */
    public TextualizeAreaTextMask font(Y2Font font) {
        setFont(font);
        return this;
    }
    
    public Y2Font getFont() {
        return font;
    }

    public void setFont(Y2Font font) {
        this.font = font;
    }

    @Override
    public List<AbstractColorTextUnitType> generate(Y2ResourceManager mgr, int unitQty) throws Y2Exception {
        List<AbstractColorTextUnitType> result = new ArrayList<AbstractColorTextUnitType>();
        int i = 0;
        // Images are laid out again from current content and settings on each call.
        List<BufferedImage> images = outputImages();
        for(BufferedImage image : images) {
            i ++;
            try {
                byte[] binary = Y2ImageIO.write(image, "png");
                String remote = mgr.writeShare(binary, "png", Y2HttpClient.FileType.BINARY);
                
                // Ids run from unitQty + 1 upward: unitQty 0 with three images gives ids 1, 2, 3.
                MaskUnitType unit = new MaskUnitType(unitQty + i, remote);
                unit.setStuntType(animationType);
                unit.setStuntSpeed(animationSpeed);
                // Every unit of this mask gets the same type, speed and stay time.
                unit.setStayTime(stayTime);
                
                result.add(unit);
            } catch (Y2Exception e) {
                // A Y2Exception is rethrown as is so it is not wrapped twice; the first failure
                // ends generation for the whole mask.
                throw e;
            } catch (Exception e) {
                // Other failures, such as PNG encoding errors, are wrapped with the manager's URL.
                throw new Y2Exception(mgr.getUrl(), "failed to generate TextMaskableArea", e);
            }
        }
        return result;
    }

    @Override
    public void draw(Graphics2D g2d, int drawX, int drawY) {
        // The colour is set once before the loop; each zero-length drawLine below paints a single
        // pixel in it.
        g2d.setColor(Color.black);
        List<BufferedImage> images = outputImages();
        if(images.size() > 0) {
            BufferedImage image = images.get(0);
            // 文字以外的透明像素涂黑
            for(int x=0; x<image.getWidth(); x++) {
                for(int y=0; y<image.getHeight(); y++) {
                    // getRGB returns 0 only for a pixel with zero alpha and zero colour, which
                    // matches the transparent background; white text pixels are skipped. For a 2x1
                    // image with one text pixel, only the other pixel is painted black.
                    if (image.getRGB(x, y) == 0) {
                        g2d.drawLine(drawX + x, drawY + y, drawX + x, drawY + y);
                    }
                }
            }
        }
    }
    
    /**
     * 获得输出图片.
     * 
     * @return 图片列表
     */
    private List<BufferedImage> outputImages() {
        Y2TextIO textIO = new Y2TextIO(area.getWidth(), area.getHeight());
        // White on fully transparent keeps text and background apart by alpha, which the pixel
        // test in draw depends on.
        textIO.setForeground(Color.white);
        textIO.setBackground(new Color(0,0,0,0));
        textIO.setFont(font);

        // The switch reads this mask's own animation type, not the area's. Codes 50, 51, 54 and 55
        // use vertical moving with row height. Codes 52, 53, 56 and 57 use horizontal moving,
        // ignoring horizontal alignment and row height. Any other code pages the text.
        switch (this.animationType) {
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
