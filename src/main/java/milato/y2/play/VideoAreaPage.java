/*
 * Wraps one VideoUnitType, built with its order, path and a fixed "hdmi" value. Volume changes go
 * straight to that unit, and generate uploads the local file and stores the returned remote name
 * in it.
 */
package milato.y2.play;

import milato.y2.Y2ResourceManager;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.unit.VideoUnitType;

public class VideoAreaPage {
	private String filePath;
	private VideoUnitType unit;
	
	VideoAreaPage(int order,String filePath,int volume){
		this.filePath=filePath;
		unit=new VideoUnitType(order,filePath,"hdmi");
		unit.setVolume(volume);
	}
	
	public VideoAreaPage volume(int volume){
		unit.setVolume(volume);
		return this;
	}
	
	public int getVolume(){
		return unit.getVolume();
	}
	
	public void setVolume(int volume){
		unit.setVolume(volume);
	}

	
	public VideoUnitType generate(Y2ResourceManager mgr) throws Exception{
		// Every call writes the file again and returns the same unit instance with its file
		// replaced.
		String remote=mgr.writeShare(filePath,Y2HttpClient.FileType.BINARY);
		unit.setFile(remote);
		return unit;
	}
}
