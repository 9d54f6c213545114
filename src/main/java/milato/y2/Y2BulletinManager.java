package milato.y2;

import java.util.Map;

import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.bt.DeleteBulletinInput;
import milato.y2.message.bt.PlayBulletinInput;
import milato.y2.message.bt.QueryBulletinInput;
import milato.y2.message.bt.StopBulletinInput;
import milato.y2.play.BulletinArea;

/**
 * Each call posts one input through the controller of the screen it was built with and reads the
 * reply.
 */
public class Y2BulletinManager {
	final private Y2Screen y2s;
		
	Y2BulletinManager(Y2Screen y2s){
		this.y2s = y2s;
	}
	
	/**
	 * Write a new bulletin to the screen, 
	 * and show it.
	 * 
	 * @param area
	 * @return boolean - true if all is well, otherwise return false
	 * @throws Exception
	 */
	public boolean write(final BulletinArea area) throws Exception{
		// Unlike the other calls, building the input can throw any exception; a Y2Exception passes
		// through unchanged, anything else is wrapped with the controller URL.
		Y2ReplyCmd<Object> reply = new Y2ReqCmd<Object>(){
			@Override
			public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
				try {
					return y2c.replySimple(
						y2c.post(area.generateInput())
						);
				}catch(Y2Exception y2e){
					throw y2e;
				}catch(Exception ex){
					throw new Y2Exception(y2c.getUrl(),ex);
				}
			}
		}.accept(y2s.getController());
		
		// Transport and parse failures arrive as exceptions; the boolean reflects only the reply.
		return reply.isOk();
	}
	
	/**
	 * Play the bulletin on the screen, if there is already bulletin, 
	 * will reopen the old one.
	 * 
	 * @return boolean - true if all is well, otherwise return false
	 * @throws Y2Exception
	 */
	public boolean play()throws Y2Exception{
		Y2ReplyCmd<Object> reply = new Y2ReqCmd<Object>(){
			@Override
			public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
				return y2c.replySimple(
					y2c.post(new PlayBulletinInput())
					);
			}
		}.accept(y2s.getController());
		
		return reply.isOk();
	}
	
	/**
	 * Stop the bulletin on the screen, the bulletin
	 * is not removed from the screen.
	 * 
	 * @return boolean - true if all is well, otherwise return false
	 * @throws Y2Exception
	 */
	public boolean stop()throws Y2Exception{
		Y2ReplyCmd<Object> reply = new Y2ReqCmd<Object>(){
			@Override
			public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
				return y2c.replySimple(
					y2c.post(new StopBulletinInput())
					);
			}
		}.accept(y2s.getController());
		
		return reply.isOk();
	}
	
	/**
	 * Query current bulletin information
	 * 
	 * @return Map, as the contents of Y2Response's output
	 * @throws Y2Exception
	 */
	public Map<String,Object> query()throws Y2Exception{
		Y2ReplyCmd<Map<String,Object>> reply = new Y2ReqCmd<Map<String,Object>>(){
			@Override
			public Y2ReplyCmd<Map<String,Object>> accept(Y2Controller y2c) throws Y2Exception {
				return y2c.replyMap(
					y2c.post(new QueryBulletinInput())
					);
			}
		}.accept(y2s.getController());
		
		return reply.getValue();
	}
	
	/**
	 * Delete the bulletin from the screen, please
	 * stop it before deleting,; also, delete should
	 * be done in maintenance mode.
	 * 
	 * If a screen has only once bulletin on it, then
	 * you can pass in no (non-negative integer), otherwise
	 * starts from 0 (first one).
	 * 
	 * @param nos
	 * @return boolean - true if all is well, otherwise return false
	 * @throws Y2Exception
	 */
	public boolean delete(final int... nos)throws Y2Exception{
		final DeleteBulletinInput input = new DeleteBulletinInput(); 
		// Numbers go out as decimal strings in argument order, unchecked, so duplicates and
		// negatives are sent as given; with no arguments the orders list stays as the input
		// created it.
		for(int no : nos){
			input.getOrders().add(""+no);
		}

		Y2ReplyCmd<Object> reply = new Y2ReqCmd<Object>(){
			@Override
			public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
				return y2c.replySimple(
					y2c.post(input)
					);
			}
		}.accept(y2s.getController());
		
		return reply.isOk();
	}
}
