package milato.y2.play;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import milato.y2.Y2Exception;
import milato.y2.Y2ResourceManager;
import milato.y2.message.xml.panel.ColorTextPanelType;
import milato.y2.message.xml.panel.PanelType;
import milato.y2.message.xml.unit.AbstractColorTextUnitType;

/**
 * 镂空字控件.
 * 
 * <p><b>限制</b>
 *  <li>区域带有文字的情况下，只同时拥有唯一掩模对象。
 *  <li>若区域不带文字，则可拥有多张背景图片。
 *  <li>无特殊指定，默认文字停留时间为5秒钟.
 *  
 * <p><b>注意</b>
 *  <li>若区域不带文字，则必须额外增加一张背景图片资源，以镂空区域的原点为图片原点.
 *  
 */
public class TextualizeArea extends Area {
    /**
     * 掩模.
     */
    public static interface Mask {
        /**
         * 获得停留时间.
         * 
         * @return 停留时间（秒）
         */
        int getStayTime();
        
        /**
         * 设置停留时间.
         * 
         * @param stayTime 停留时间（秒）
         */
        void setStayTime(int stayTime);

        /**
         * 获得动画类型.
         * 
         * @return 动画类型
         */
        int getAnimationType();
        
        /**
         * 设置动画类型.
         * 
         * @param animationType 动画类型
         */
        void setAnimationType(int animationType);
        
        /**
         * 获得动画速度.
         * 
         * @return 动画速度
         */
        int getAnimationSpeed();
        
        /**
         * 设置动画速度.
         * 
         * @param animationSpeed 动画速度
         */
        void setAnimationSpeed(int animationSpeed);
        
        /**
         * 生成掩模内容单元列表.
         * 
         * @param mgr 资源管理器
         * @param unitQty 单元数量
         * 
         * @return 掩模内容单元列表
         * 
         * @throws Y2Exception 生成失败时抛出异常
         */
        List<AbstractColorTextUnitType> generate(Y2ResourceManager mgr, int unitQty) throws Y2Exception;

        /**
         * 模拟绘制.
         * 
         * @param g2d Java 2D 图形
         * @param drawX X 坐标
         * @param drawY Y 坐标
         */
        void draw(Graphics2D g2d, int drawX, int drawY);
    }
    
    /**
     * 掩模列表.
     */
    private final List<Mask> masks;
    
    /**
     * 背景列表
     */
    private final List<TextualizeAreaMaterial> materials;
    
    /**
     * 停留时间.
     */
    private int stayTime;
    
    /**
     * 动画类型.
     */
    private int animationType;

    /**
     * 动画速度.
     */
    private int animationSpeed;
    
    /**
     * 构造函数.
     * 
     * @param x 节目区域横向位置
     * @param y 节目区域纵向位置
     * @param width 节目区域宽度
     * @param height 节目区域高度
     */
    public TextualizeArea(int x, int y, int width, int height) {
        // The fifth argument is passed to the base area unchanged.
        super(x, y, width, height, 100);

        // Masks and backgrounds are kept in separate lists and are emitted in separate passes by
        // generate.
        this.masks = new ArrayList<Mask>();
        this.materials = new ArrayList<TextualizeAreaMaterial>();
        // Area defaults: speed 8, stay time 5. The animation type stays at 0 until it is set.
        this.animationSpeed = 8;
        this.stayTime = 5;
    }
    
    /**
     * 添加文字掩模.
     * 
     * @param content 内容
     * 
     * @return 文字掩模
     */
    public TextualizeAreaTextMask addTextSection(String content) {
        // The new mask takes the area's current type, speed and stay time, replacing its own
        // constructor defaults.
        TextualizeAreaTextMask mask = new TextualizeAreaTextMask(this, content);

        mask.setAnimationType(this.animationType);
        mask.setAnimationSpeed(this.animationSpeed);
        mask.setStayTime(this.stayTime);
        
        // Masks are stored in insertion order, and this order decides both unit order and which
        // mask is previewed.
        this.masks.add(mask);
        return mask;
    }

    /**
     * 添加背景.
     * 
     * @param materialFile 背景图片文件名称
     * 
     * @return 背景控件
     */
    public TextualizeAreaMaterial addMaterial(String materialFile) {
        // Like masks, a new background takes the area's current animation settings.
        TextualizeAreaMaterial mt = new TextualizeAreaMaterial(this, materialFile);
        
        mt.setAnimationType(this.animationType);
        mt.setAnimationSpeed(this.animationSpeed);
        mt.setStayTime(this.stayTime);
        
        this.materials.add(mt);
        return mt;
    }
    
    /**
     * 链式设置停留时间.
     * 
     * @param stayTime 停留时间（秒）
     * 
     * @return 镂空字控件
     */
    public TextualizeArea stayTime(int stayTime) {
        setStayTime(stayTime);
        return this;
    }
    
    /**
     * 获得停留时间.
     * 
     * @return 停留时间（秒）
     */
    public int getStayTime() {
        return stayTime;
    }
    
    /**
     * 设置停留时间.
     * 
     * @param stayTime 停留时间（秒）
     */
    public void setStayTime(int stayTime) {
        // The area clamps stay time to at least 1, and then pushes the clamped value down to every
        // mask and background.
        this.stayTime = Math.max(1, stayTime);
        
        // Each child applies its own clamp again, so a mask may keep a different minimum than the
        // area.
        for(Mask mask : masks) {
            mask.setStayTime(this.stayTime);
        }
        
        // 背景控件同步设置停留时间
        for(TextualizeAreaMaterial mt : materials) {
            mt.setStayTime(this.stayTime);
        }
    }

    /**
     * 链式设置动画属性.
     * 
     * @param animationType 动画类型
     * @param animationSpeed 动画速度
     * 
     * @return 镂空字控件
     */
    public TextualizeArea animation(int animationType, int animationSpeed) {
        setAnimationType(animationType);
        setAnimationSpeed(animationSpeed);
        return this;
    }
    
    /**
     * 链式设置动画类型.
     * 
     * @param animationType 动画类型
     * 
     * @return 镂空字控件
     */
    public TextualizeArea animationType(int animationType) {
        setAnimationType(animationType);
        return this;
    }
    
    /**
     * 获得动画类型.
     * 
     * @return 动画类型
     */
    public int getAnimationType() {
        return animationType;
    }
    
    /**
     * 设置动画类型.
     * 
     * @param animationType 动画
     */
    public void setAnimationType(int animationType) {
        // The type is stored without validation and passed on to all existing children; children
        // added later copy it when created.
        this.animationType = animationType;
        
        for(Mask mask : masks) {
            mask.setAnimationType(this.animationType);
        }
        
        // 背景控件同步设置动画类型
        for(TextualizeAreaMaterial mt : materials) {
            mt.setAnimationType(this.animationType);
        }
    }

    /**
     * 链式设置动画速度.
     * 
     * @param animationSpeed 动画速度
     */
    public TextualizeArea animationSpeed(int animationSpeed) {
        setAnimationSpeed(animationSpeed);
        return this;
    }
    
    /**
     * 获得动画速度.
     * 
     * @return 动画速度
     */
    public int getAnimationSpeed() {
        return animationSpeed;
    }
    
    /**
     * 设置动画速度.
     * 
     * @param animationSpeed 动画速度
     */
    public void setAnimationSpeed(int animationSpeed) {
        // Clamped to 1..16 here, before the value is propagated to the children.
        this.animationSpeed = Math.min(Math.max(animationSpeed, 1), 16);
        
        for(Mask mask : masks) {
            mask.setAnimationSpeed(this.animationSpeed);
        }

        // 背景控件同步设置动画速度
        for(TextualizeAreaMaterial mt : materials) {
            mt.setAnimationSpeed(this.animationSpeed);
        }
    }

    /**
     * 清除控件内容.
     */
    public void clear() {
        // Only masks are removed; backgrounds added earlier remain in the list.
        masks.clear();
    }

    @Override
    public void draw(Graphics2D g2d, int x, int y) {
        // 只显示第一个背景
        if(materials.size() > 0) {
            materials.get(0).draw(g2d, x, y);
        }
        
        // 只显示第一个掩模
        if(masks.size() > 0) {
            masks.get(0).draw(g2d, x, y);
        }
    }
    
    @Override
    public PanelType generate(Y2ResourceManager mgr) throws Exception {
        // The base area settings are applied to the panel before any units are added.
        ColorTextPanelType panel = new ColorTextPanelType();
        apply(panel);
        
        // Mask unit numbers run on across masks: each mask starts after the units of the masks
        // before it.
        int unitCount = 0;
        
        int n = masks.size();
        for(int i=0; i<n; i++) {
            Mask mask = masks.get(i);
            // A mask can return several units; for example, a text mask returns one unit per
            // rendered image.
            List<AbstractColorTextUnitType> units = mask.generate(mgr, unitCount);
            panel.getUnits().addAll(units);
            unitCount += units.size();
        }
        
        // Background numbering restarts from zero, independent of the mask units above.
        unitCount = 0;
        int materialCount = materials.size();
        for(int i = 0; i< materialCount; i++) {
            TextualizeAreaMaterial material = materials.get(i);
            // Exactly one unit per background, added after all mask units.
            panel.getUnits().add(material.generate(mgr, unitCount));
            unitCount += 1;
        }
        
        return panel;
    }
}
