/*
 * Keeps an ordered list of audio files for a background-music panel. add gives each file its list
 * position as its order. generate uploads every file in list order and collects the resulting
 * units into one panel. draw paints a small 24x24 badge marker at the given point.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;

import milato.y2.Y2ResourceManager;
import milato.y2.message.xml.panel.MuzakPanelType;

public class AudioArea {
	private ArrayList<AudioAreaFile> files;
	
	public AudioArea() {
		this.files=new ArrayList<>();
	}
	
	public void clear(){
		this.files.clear();
	}
	
	public AudioAreaFile add(String localFilePath,int volume){
		// The order is the list size at the time of adding, so the first file gets 0. After clear,
		// numbering starts again at 0.
		AudioAreaFile file=new AudioAreaFile(this.files.size(),localFilePath,volume);
		this.files.add(file);
		return file;
	}
	
	public void draw(Graphics2D g2d, int x, int y) {		
		g2d.setColor(Color.darkGray);
		// The square sits at x,y, behind the letter.
		g2d.fillRect(x, y, 24, 24);
		
		g2d.setColor(Color.white);
		g2d.setFont(new Font("Airal", Font.PLAIN, 20));
		g2d.drawString("A", x+4, y+20);
	}
	
	public MuzakPanelType generate(Y2ResourceManager mgr) throws Exception{
		
		MuzakPanelType panel=new MuzakPanelType();
		for(AudioAreaFile file:files) {
			panel.getUnits().add(file.generate(mgr));
		}
		return panel;
	}
}
