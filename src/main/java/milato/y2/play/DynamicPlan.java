/*
 * Carries one generation's output: the update command whose areas get filled in, and hash-keyed
 * binary resources sorted by key, where a repeated key replaces the earlier entry.
 */
package milato.y2.play;

import java.util.Map;
import java.util.TreeMap;

import milato.y2.http.Y2FormBinary;
import milato.y2.message.dyn.UpdateDynamicInput;

public class DynamicPlan {
	private UpdateDynamicInput command=new UpdateDynamicInput();
	private final Map<String,Y2FormBinary> resources=new TreeMap<>();
	
	DynamicPlan(){
	}
	
	public UpdateDynamicInput getCommand(){
		return this.command;
	}
		
	public Map<String,Y2FormBinary> getResources(){
		return this.resources;
	}
}
