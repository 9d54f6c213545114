/*
 * Holds the dynamic areas of a play file and builds a fresh DynamicPlan from them. Each area, in
 * creation order, adds its resources to the plan and, when it returns a non-null area type, one
 * entry in the command.
 */
package milato.y2.play;

import java.util.ArrayList;

import milato.y2.message.dyn.UpdateDynamicInput;

public class DynamicPlayFile {
	private boolean dynamicOnly;
	
	private ArrayList<DynamicArea> areas;
	
	public DynamicPlayFile(){
		this.areas=new ArrayList<DynamicArea>();
	}
	
	public DynamicArea createArea(int x,int y,int width,int height){
		// The id defaults to the current area count, so areas created this way get 0, 1, 2 and so
		// on; ids passed to the other overload are not checked against existing ones.
		return createArea(x, y, width, height, areas.size());
	}
	
	public DynamicArea createArea(int x,int y,int width,int height,int areaId){
		DynamicArea area=new DynamicArea(areaId,x, y,width,height);
		areas.add(area);
		return area;
	}
	
	/**
	 * Generates a {@link DynamicPlan} from the contents of the created areas.
	 */
	public DynamicPlan generate() throws Exception{
		DynamicPlan dyn=new DynamicPlan();
		dyn.getCommand().setImmedidatePlay("");
		// Cover is "1" only when dynamicOnly is true.
		dyn.getCommand().setCover(this.dynamicOnly?"1":"0");

		for(DynamicArea area:areas){
			UpdateDynamicInput.AreaType at=area.generate(dyn);
			if(at!=null)
				dyn.getCommand().getAreas().add(at);
		}
		
		return dyn;
	}
}
