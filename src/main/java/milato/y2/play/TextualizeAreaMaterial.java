/*
 * Holds one background image file for a hollow-text area, together with its animation type, speed
 * and stay time. The owning area copies its own values into these fields when it creates the
 * object and again whenever its settings change. generate uploads the file unchanged and wraps it
 * in a single hollow unit. draw previews the file scaled to the area's size, reading it again each
 * time.
 */
package milato.y2.play;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import milato.y2.Y2Exception;
import milato.y2.Y2ResourceManager;
import milato.y2.common.Y2ImageIO;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.unit.AbstractColorTextUnitType;
import milato.y2.message.xml.unit.HollowUnitType;

/**
 * 镂空文字背景.
 */
public class TextualizeAreaMaterial {
    
    /**
     * 控件.
     */
    private final TextualizeArea area;
    
    /**
     * 内容.
     */
    private final String backgroundFile;
    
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
     * @param area 镂空字控件.
     * @param backgroundFile 背景文件名称.
     */
    TextualizeAreaMaterial(TextualizeArea area, String backgroundFile) {
        this.area = area;
        this.backgroundFile = backgroundFile;
        // These defaults only last until TextualizeArea.addMaterial, which overwrites type, speed
        // and stay time with the area's values right after construction.
        this.animationType = 52;
        this.animationSpeed = 8;
        this.stayTime = 5;
    }
    
    /**
     * 链式设置停留时间.
     * 
     * @param stayTime 停留时间（秒）
     * 
     * @return 背景
     */
    public TextualizeAreaMaterial stayTime(int stayTime) {
        setStayTime(stayTime);
        return this;
    }

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        // Stay time is at least 1 second: 0 or -5 both become 1.
        this.stayTime = Math.max(1, stayTime);
    }

    /**
     * 链式设置动画属性.
     * 
     * @param animationType 动画类型
     * @param animationSpeed 动画速度
     * 
     * @return 背景
     */
    public TextualizeAreaMaterial animation(int animationType, int animationSpeed) {
        setAnimationType(animationType);
        setAnimationSpeed(animationSpeed);
        return this;
    }
    
    /**
     * 链式设置动画类型.
     * 
     * @param animationType 动画类型
     * 
     * @return 背景
     */
    public TextualizeAreaMaterial animationType(int animationType) {
        setAnimationType(animationType);
        return this;
    }

    public int getAnimationType() {
        return animationType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    /**
     * 链式设置动画速度.
     * 
     * @param animationSpeed 动画速度
     * 
     * @return 背景
     */
    public TextualizeAreaMaterial animationSpeed(int animationSpeed) {
        setAnimationSpeed(animationSpeed);
        return this;
    }
    
    public int getAnimationSpeed() {
        return animationSpeed;
    }

    public void setAnimationSpeed(int animationSpeed) {
        // Speed is clamped into 1..16, e.g. 0 becomes 1 and 20 becomes 16.
        this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
    }

    
    /**
     * 生成镂空背景内容单元.
     * 
     * @param mgr 资源管理器
     * @param unitQty 单元数量
     * 
     * @return 背景内容单元
     * 
     * @throws Y2Exception 生成失败时抛出异常
     */
    public AbstractColorTextUnitType generate(Y2ResourceManager mgr, int unitQty) throws Y2Exception {
        // The file is uploaded as stored, without scaling; only the preview in draw scales it.
        String remote = mgr.writeShare(this.backgroundFile, Y2HttpClient.FileType.BINARY);
        // The id is unitQty + 1; TextualizeArea.generate passes 0, 1, 2 for its materials, giving
        // ids 1, 2, 3.
        HollowUnitType unit = new HollowUnitType(unitQty + 1, remote);
        unit.setStuntType(animationType);
        unit.setStuntSpeed(animationSpeed);
        unit.setStayTime(stayTime);
      
        return unit;
    }

    /**
     * 模拟绘制.
     * 
     * @param g2d Java 2D 图形
     * @param drawX X 坐标
     * @param drawY Y 坐标
     */
    public void draw(Graphics2D g2d, int drawX, int drawY) {
        try {
            // Any exception from reading, scaling or drawing is swallowed, so a missing or
            // unreadable file simply leaves the preview empty.
            BufferedImage image = ImageIO.read(new File(this.backgroundFile));
            image = Y2ImageIO.scale(image, area.getWidth(), area.getHeight());
            
            g2d.drawImage(image, drawX, drawY, null);
            
        } catch (Exception e) {
            // 读取失败时不绘制
        }
    }
}
