/*
 * Checked exception that carries the URL it concerns. The message constructor builds "url :
 * message", and toString puts "url> " before the standard text.
 */
package milato.y2;

public class Y2Exception extends Exception {
	
	private static final long serialVersionUID = -6543086959556119355L;
	
	public final String url;
	
	public Y2Exception(String url,String message){
		super(url+" : "+message);
		
		this.url=url;
	}
	
	public Y2Exception(String url,Exception ex){
		super(ex);
		
		this.url=url;
	}
	
	public Y2Exception(String url,String message,Exception ex){
		super(message,ex);
		
		this.url=url;
	}
	
	@Override
	public String toString(){
		return url+"> "+super.toString();
	}
}
