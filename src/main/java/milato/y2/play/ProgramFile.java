/*
 * Holds one program: a numbered list of display areas plus an optional audio area. preview paints
 * every area's own preview image at its origin onto one black canvas. generate turns each area
 * into a panel, stacked by list position, and adds each area's border panel and then the audio
 * panel when present.
 */
package milato.y2.play;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import milato.y2.Y2ResourceManager;
import milato.y2.message.xml.ProgramType;
import milato.y2.message.xml.panel.BorderPanelType;
import milato.y2.message.xml.panel.PanelType;

public class ProgramFile {
	private int no;
	/**
	 * Returned directly by getAreas, so callers add areas through that list.
	 */
	private List<Area> areas = new ArrayList<>();
	private AudioArea audio;
	
	public ProgramFile() {
		this(1);
	}
	
	public ProgramFile(int no) {
		this.no = no;
	}
	
	public int getNo() {
		return no;
	}
	
	public List<Area> getAreas() {
		return areas;
	}
	
	public AudioArea getAudio() {
		return audio;
	}
	
	public void setAudio(AudioArea audio) {
		this.audio = audio;
	}
	
	public BufferedImage preview(int width, int height) {
		// Draw image in memory...
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		
		// Clear
		g2d.setColor(Color.black);
		g2d.fillRect(0, 0, width, height);
		
		// Draw area...
		for (Area area : areas) {
			// Areas are painted in list order, so later ones cover earlier ones where they
			// overlap.
			g2d.drawImage(area.preview(), area.getOrigX(), area.getOrigY(), null);
		}
		g2d.dispose();
		
		return image;
	}
	
	public ProgramType generate(Y2ResourceManager mgr) throws Exception {
		ProgramType pg = new ProgramType(no);
		int z = 0;
		for (Area area : areas) {
			PanelType panel = area.generate(mgr);
			// z follows list position: the first area gets 0, the second 1.
			panel.setZOrder(z);
			pg.getPanels().add(panel);
			
			BorderPanelType border = area.generateBorder(mgr);
			if ( border != null ) {
				// The border shares its area's z value and is added right after that area's panel.
				border.setZOrder(z);
				pg.getPanels().add(border);
			}
			z++;
		}
		
		if ( audio!=null ) {
			// The audio panel is added last and gets no z value here.
			pg.getPanels().add(audio.generate(mgr));
		}
		return pg;
	}
}
