/*
 * Holds an ordered list of table models, each given its position in the list when added. generate
 * turns every model into a unit of a DatabasePanelType in that order. draw paints nothing, so this
 * area has no local rendering.
 */
package milato.y2.play;

import java.awt.Graphics2D;
import java.util.ArrayList;

import milato.y2.Y2ResourceManager;
import milato.y2.message.xml.panel.DatabasePanelType;
import milato.y2.message.xml.panel.PanelType;

/**
 * 表示一个数据库文本控件的类。
 */
public class DatabaseArea extends Area {
	private ArrayList<DatabaseAreaTableModel> models;
	
	/**
	 * 初始化DatabaseArea类的新实例。
	 * @param x 窗口左上角X坐标。
	 * @param y 窗口左上角Y坐标。
	 * @param width 窗口宽度。
	 * @param height 窗口高度。
	 */
	public DatabaseArea(int x, int y, int width, int height) {
		super(x,y,width,height, 100);
		models=new ArrayList<>();
	}

	/*
	 * (non-Javadoc)
	 * @see milato.y2.play.Area#draw(java.awt.Graphics2D, int, int)
	 */
	@Override
	public void draw(Graphics2D g2d, int x, int y) {
	
	}
	
	public DatabaseAreaTableModel addModel(DatabaseAreaTableModel.DatabaseType databaseType) {
		// The model's index is the list size before adding, so models are numbered 0, 1, 2 in
		// creation order; models are only ever appended here.
		DatabaseAreaTableModel model = new DatabaseAreaTableModel(models.size(),databaseType);
		models.add(model);
		return model;
	}
	
	@Override
	public PanelType generate(Y2ResourceManager mgr) throws Exception {
		DatabasePanelType content = new DatabasePanelType();
		apply(content);
		
		for (DatabaseAreaTableModel m : models) {
			content.getUnits().add(m.generate());
		}
		
		return content;
	}

}
