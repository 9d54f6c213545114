package milato.y2.play;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import milato.y2.Y2Exception;
import milato.y2.Y2ResourceManager;
import milato.y2.common.Y2ImageIO;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.unit.AbstractColorTextUnitType;
import milato.y2.message.xml.unit.MaskUnitType;

/**
 * 图片掩模.
 */
public class TextualizeAreaImageMask implements TextualizeArea.Mask {
    /**
     * 镂空字控件.
     */
    private final TextualizeArea area;

    /**
     * 内容.
     */
    private final String imageFile;
    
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
     * 构造函数.
     * 
     * @param area 镂空字控件
     * @param imageFile 内容
     */
    TextualizeAreaImageMask(TextualizeArea area, String imageFile) {
        this.area = area;
        this.imageFile = imageFile;
        // An image mask starts with a stay time of 60, unlike the 5 used elsewhere. The area
        // overwrites it when the mask is created through the area.
        this.stayTime = 60;
        this.animationSpeed = 8;
    }
    
    /**
     * 链式设置停留时间.
     * 
     * @param stayTime 停留时间（秒）
     * 
     * @return 图片掩模
     */
    public TextualizeAreaImageMask stayTime(int stayTime) {
        setStayTime(stayTime);
        return this;
    }

    @Override
    public int getStayTime() {
        return stayTime;
    }

    @Override
    public void setStayTime(int stayTime) {
        // Negative values become 0; zero is allowed here, while text masks require at least 1.
        this.stayTime = Math.max(0, stayTime);
    }

    /**
     * 链式设置动画属性.
     * 
     * @param animationType 动画类型
     * @param animationSpeed 动画速度
     * 
     * @return 图片掩模
     */
    public TextualizeAreaImageMask animation(int animationType, int animationSpeed) {
        setAnimationType(animationType);
        setAnimationSpeed(animationSpeed);
        return this;
    }
    
    /**
     * 链式设置动画类型.
     * 
     * @param animationType 动画类型
     * 
     * @return 图片掩模
     */
    public TextualizeAreaImageMask animationType(int animationType) {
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
     * @return 图片掩模
     */
    public TextualizeAreaImageMask animationSpeed(int animationSpeed) {
        setAnimationSpeed(animationSpeed);
        return this;
    }
    
    @Override
    public int getAnimationSpeed() {
        return animationSpeed;
    }

    @Override
    public void setAnimationSpeed(int animationSpeed) {
        // Clamped to 1..16.
        this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
    }
    
    @Override
    public List<AbstractColorTextUnitType> generate(Y2ResourceManager mgr, int unitQty) throws Y2Exception {
        List<AbstractColorTextUnitType> result = new ArrayList<AbstractColorTextUnitType>();
        // The image file is uploaded as is, without scaling; only the preview scales it. An upload
        // failure stops the panel, as for the other masks.
        String remote = mgr.writeShare(imageFile, Y2HttpClient.FileType.BINARY);
        // This unit takes unitQty itself as its number, with no +1 offset.
        MaskUnitType unit = new MaskUnitType(unitQty, remote);
        unit.setStuntType(animationType);
        unit.setStuntSpeed(animationSpeed);
        unit.setStayTime(stayTime);
        result.add(unit);
        // The list holds exactly one unit.
        return result;
    }

    @Override
    public void draw(Graphics2D g2d, int drawX, int drawY) {
        try {
            // The file is read again on every draw and scaled to fill the whole area, ignoring its
            // aspect ratio.
            BufferedImage image = ImageIO.read(new File(this.imageFile));
            image = Y2ImageIO.scale(image, area.getWidth(), area.getHeight());
            
            g2d.drawImage(image, drawX, drawY, null);
            
        } catch (Exception e) {
            // 读取失败时不绘制
        }
    }
}
