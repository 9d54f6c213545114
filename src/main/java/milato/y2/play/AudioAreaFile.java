/*
 * Represents one audio entry. generate uploads the local file through the resource manager and
 * builds a unit holding the remote name, the order and the volume.
 */
package milato.y2.play;

import milato.y2.Y2ResourceManager;
import milato.y2.http.Y2HttpClient;
import milato.y2.message.xml.unit.MuzakUnitType;

public class AudioAreaFile {	
	private int order;
	private String localFilePath;
	
	/**
	 * Volume percentage, 0-100.
	 */
	private int volume;
	
	AudioAreaFile(int order,String localFilePath,int volume){
		this.order=order;
		this.localFilePath=localFilePath;
		// The constructor stores the volume as given; only setVolume clamps it to 0..100.
		this.volume=volume;
	}
	
	public AudioAreaFile volume(int volume) {
		setVolume(volume);
		return this;
	}
	
	public int getVolume() {
		return volume;
	}
	
	public void setVolume(int volume) {
		this.volume=Math.min(Math.max(volume, 0), 100);
	}
	
	MuzakUnitType generate(Y2ResourceManager mgr) throws Exception {
		String remote=mgr.writeShare(localFilePath, Y2HttpClient.FileType.BINARY);
		
		MuzakUnitType unit=new MuzakUnitType();
		unit.setOrder(order);
		unit.setFile(remote);
		unit.setVolume(volume);
		
		return unit;
	}
}
