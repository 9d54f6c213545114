/*
 * Writes and clears dynamic areas on a screen; both methods are synchronized, so each instance
 * runs one at a time. A write goes through the screen's resource manager between initial() and
 * finish(), while a clear posts a single request through the controller.
 */
package milato.y2;

import java.util.Arrays;

import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.dyn.ClearDynamicInput;
import milato.y2.play.DynamicPlayFile;

public class Y2DynamicManager{
	
	private final Y2Screen y2s;
	
	Y2DynamicManager(Y2Screen y2s){
		this.y2s=y2s;
	}
		
	public synchronized boolean write(DynamicPlayFile dynFile)throws Y2Exception {

		Y2ResourceManager mgr=Y2ResourceManager.instance(y2s);
		
		// Nothing is written unless initial() succeeds; then false is returned.
		boolean written = false;
		if(mgr.initial()){
			written = mgr.writeDynamic(dynFile);
			mgr.finish();
		}
		
		return written;
	}
	
	
	public synchronized boolean clear(final String ...areas)throws Y2Exception {

				
		Y2ReplyCmd<Object> reply=new Y2ReqCmd<Object>(){
			@Override
			public Y2ReplyCmd<Object> accept(Y2Controller y2c)
					throws Y2Exception {
				
				ClearDynamicInput input=new ClearDynamicInput();
				// Passing no area names clears everything, sent as the single id *.
				if(areas.length==0){
					input.getIds().add("*");
				}else{
					input.getIds().addAll(Arrays.asList(areas));
				}
				
				return y2c.replySimple(y2c.post(input));
			}
		}.accept(y2s.getController());
		
		
		return reply.isOk();
	}

}
