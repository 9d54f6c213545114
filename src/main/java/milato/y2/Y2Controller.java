/*
 * Holds one login session to a device and sends JSON requests and file transfers over a lazily
 * created HTTP client. logIn runs a two-step handshake: it fetches a verification code, then sends
 * a hashed password and stores the returned session id, its six-character prefix (tx), and an
 * expiry time. Every request method first calls tryConnect, which requires a session, recreates
 * the client if needed and logs in again once the expiry has passed. post returns the raw reply
 * text, and callers turn it into a Y2ReplyCmd with replySimple, replyMap or replyObject. Network
 * calls lock on the instance, while reply parsing locks only on the shared Gson instance.
 */
package milato.y2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.controller.ReadPropertiesCmd;
import milato.y2.cmd.file.EnableDownloadCmd;
import milato.y2.common.SecureHash;
import milato.y2.http.Y2HttpClient;
import milato.y2.http.Y2HttpClientResponse;
import milato.y2.message.Y2InputType;
import milato.y2.message.Y2Request;
import milato.y2.message.Y2Response;
import milato.y2.message.admin.GetVerificationCodeInput;
import milato.y2.message.admin.UserLoginInput;
import milato.y2.message.admin.UserLogoutInput;
import milato.y2.play.DynamicPlan;

import org.apache.log4j.Logger;

/**
 * This is the entry point for your communication with a Y2 controller 
 * device, who wraps the screen.
 * 
 * It handles the network communication, including TCP connection, HTTP,
 * plus JSON reply parsing. 
 * 
 * An instance of this class is associated with a specific screen. 
 * 
 */
public class Y2Controller {
	final private static Logger LOGGER = Logger.getLogger(Y2Controller.class);
	
	private final String url;
	
	/**
	 * One lenient Gson instance writes requests and reads replies. The reply methods lock on it
	 * because they run outside the instance lock.
	 */
	final private Gson gsonPretty;
	/**
	 * Type tokens keep the generic reply types at runtime for Gson. mapType also reads the login
	 * replies and checks every post reply.
	 */
	final private Type simpleType;
	final private Type mapType;
	
	//You should not need to use it externally.
	final private Y2Properties properties;

	/**
	 * Kept after login so tryConnect can log in again by itself when the session expires.
	 */
	private String userName;
	private String password;
	private String sessionId;
	/**
	 * The first six characters of sessionId. It becomes tx and is the log prefix for the session.
	 */
	private String sessionIdShort;
	/**
	 * Absolute time in milliseconds, set only when a login succeeds; tryConnect compares the clock
	 * against it.
	 */
	private long sessionExpired;
	
	/**
	 * Null until the first request or after disconnect; tryConnect and logIn create it on demand.
	 */
	private Y2HttpClient client;
	/**
	 * "000000" marks that there is no session. Every path that ends a session resets it to this
	 * value.
	 */
	private String tx;

	private int expiredTime;
	
	public Y2Controller(){
		// Uses the host constructor, so the URL gets the same prefix handling.
		this("http://192.168.9.140");
	}
	

	/**
	 * @param host - url to the screen controller device
	 * e.g., http://192.168.5.211
	 */
	public Y2Controller(String host){
		this.url = host.toLowerCase().startsWith("http://") ? 
				host : "http://"+host;
		
		gsonPretty = new 
			GsonBuilder().
			setPrettyPrinting().
			setLenient().
			create();
		
		simpleType = new TypeToken<Y2Response<Object>>(){}.getType();
		mapType = new TypeToken<Y2Response<Map<String,Object>>>(){}.getType();
		
		this.tx = "000000";
		
		this.properties = new Y2Properties();

		// 10 × 60 × 1000 = 600000 ms.
		expiredTime = 10*60*1000;//10minutes
	}
	
	public String getUrl() {
		return this.url;
	}

	public Y2Properties getProperties(){
		return this.properties;
	}
	
	public String getSessionId(){
		return this.sessionId;
	}
	
	public String getTx(){
		return this.tx;
	}
	
	public void setTx(String tx){
		// Passing null restores the session prefix as the log tag.
		this.tx = tx==null?this.sessionIdShort:tx;
	}
	
	/**
	 * The time (in milliseconds) period which equals
	 * the valid time you have after logging in.
	 * 
	 * At real time, you may need to relog in if there
	 * is not any screen communication initalized by you
	 * in the period.
	 * 
	 * @return (unit:milliseconds) time period you log in
	 */
	public int getExpiredTime() {
		return this.expiredTime;
	}

	/**
	 * This value will be set to at most 20minutes,
	 * and at least 1minutes.
	 * 
	 * @param expiredTime
	 */
	public void setExpiredTime(int expiredTime) {
		// Clamped to 60000–1200000 ms. For example, 30000 becomes 60000, 1500000 becomes 1200000
		// and 300000 is kept. The value only affects expiry times set by later logins.
		this.expiredTime = Math.min(Math.max(expiredTime, 1*60*1000),20*60*1000);
	}

	/**
	 * Locks the instance and delegates with fixed default credentials.
	 */
	public synchronized boolean logIn()throws Y2Exception{
		return logIn("guest","guest");
	}
	
	/**
	 * login to the screen with provided credentials
	 * 
	 * @param userName
	 * @param password
	 * @return boolean - true if logged in, false on a non-protocol failure
	 * @throws Y2Exception
	 */
	public boolean logIn(String userName,String password)throws Y2Exception{
		// In simulation mode no network call is made. Fixed session values are set, with a real
		// expiry time so that tryConnect still times out the session.
		if(Y2Env.SIMULATION){
			LOGGER.info(String.format("%s login, simulation",
					this.url));
			this.sessionId="sim000";
			this.sessionIdShort="sim000";
			this.sessionExpired = System.currentTimeMillis() + expiredTime;
			this.tx = "sim000";
			this.userName = userName;
			this.password = password;
			this.properties.simulate();
			
			return true;
		}
		
		// Ends any current session first. This call returns at once when there is no session id.
		logOut();
		synchronized(this){
			try {
				// A client left open by an earlier failed login is closed first.
				disconnect();
				client = Y2HttpClient.create(this.url);
				
				String resp;
				Y2Response<Map<String,String>> result;
				String message;
				
				//Verification
				GetVerificationCodeInput verificationInput = new GetVerificationCodeInput();
				verificationInput.setUserName(userName);
				Y2Request verificationReq = new Y2Request(verificationInput);
				// No session exists yet, so the verification request goes to "/" without the stok
				// parameter.
				resp = client.postJson("/",gsonPretty.toJson(verificationReq)).getContentAsString("utf-8");
				Y2EnvDebug.RESPONSE = resp;
				result = gsonPretty.fromJson(resp,mapType);
				
				// The device reports failure as an error object inside the function block, not
				// through the HTTP status.
				if(result.getFunction().getError()!=null){
					message = String.format("verification failed: %s(%s)",
							result.getFunction().getError().getMessage(),
							result.getFunction().getError().getCode());
					throw new Y2Exception(this.url,message);
				}
				String verificationCode = result.getFunction().getOutput().get("verificationcode");
				
				// At most two login attempts. On an error, count goes from 2 to 1 and the loop
				// retries; a second error drops it to 0 and throws. Success sets count to 0, which
				// ends the loop.
				for(int count=2;count>0;){
					//Login
					UserLoginInput loginInput = new UserLoginInput();
					loginInput.setUserName(userName);
					loginInput.setVerificationCode(verificationCode);
					// The password field carries sha1(verificationCode + sha1(password)), so its
					// value changes with each verification code.
					loginInput.setPassword(
							SecureHash.sha1(
								verificationCode+SecureHash.sha1(password)
								));
					Y2Request loginReq = new Y2Request(loginInput);
					resp = client.postJson("/",gsonPretty.toJson(loginReq)).getContentAsString("utf-8");
					
					// A null body returns false with no exception. The session fields stay as
					// logOut left them.
					if(resp==null){
						return false;
					}
					
					Y2EnvDebug.RESPONSE = resp;
					result = gsonPretty.fromJson(resp,mapType);
					
					if(result.getFunction().getError() != null){
						if(--count>0){
							continue;
						}
						
						message = String.format("login failed: %s(%s)",
								result.getFunction().getError().getMessage(),
								result.getFunction().getError().getCode());
						throw new Y2Exception(this.url,message);
					}
					
					count = 0;
					this.sessionId=result.getFunction().getOutput().get("sessionID");
					// Requires a session id of at least six characters, or substring throws and
					// the generic catch below returns false.
					this.sessionIdShort=this.sessionId.substring(0,6);
					// The expiry countdown starts from this successful login.
					this.sessionExpired = System.currentTimeMillis() + expiredTime;
					this.tx = this.sessionIdShort;
					this.userName = userName;
					this.password = password;
					
					LOGGER.info(String.format("%s login, session = %s, user = %s",
							this.url,this.sessionIdShort,this.userName));
					
					// tryConnect passes inside this call because the session and expiry were just
					// set. Taking the lock again is allowed because Java monitors are reentrant.
					reloadProperties();
				}
				
				return true;
			}catch(Y2Exception y2e){
				// Protocol errors clear the session and propagate; userName and password are kept.
				this.sessionId=null;
				this.sessionIdShort=null;
				this.tx = "000000";
				
				LOGGER.error(String.format("%s login failed",this.url),y2e);
				throw y2e;
			}catch(Exception ex){
				// Transport or parse failures clear the session too, but are reported as false
				// instead of an exception.
				this.sessionId=null;
				this.sessionIdShort=null;
				this.tx = "000000";
				
				LOGGER.error(String.format("%s login failed",this.url),ex);
				return false;
			}
		}
	}
	
	
	/**
	 * Logout, and clean up the client and session data
	 */
	public void logOut(){
		// Without a session there is nothing to end, so no request is sent.
		if(this.sessionId == null){
			return;
		}
		
		if(Y2Env.SIMULATION){
			this.sessionId=null;
			this.sessionIdShort=null;
			this.tx = "000000";
			this.userName = null;
			return;
		}
		
		synchronized(this){
			try {
				// The client may have been dropped by disconnect; a new one is needed to send the
				// logout.
				if(this.client==null){
					client = Y2HttpClient.create(this.url);
				}
				
				Y2Request req = new Y2Request(new UserLogoutInput(userName));
				client.postJson("/",gsonPretty.toJson(req)).getContentAsString("utf-8");
			}catch(Exception ex){
				
			}finally{
				// The local session state is cleared whether or not the logout request succeeded.
				disconnect();
				this.sessionId=null;
				this.sessionIdShort=null;
				this.tx = "000000";
				this.userName = null;
			}
		}
	}
	
	/**
	 * Disconnect the tcp/ip client, but still
	 * hang in the session.
	 */
	public void disconnect() {
		if(client!=null){
			try {
				// Close errors are ignored. The client is still set to null so that tryConnect
				// builds a new one, while the session fields stay valid.
				client.close();
			} catch (Exception ex) {
				//do nothing.
			}
			
			client=null;
		}
	}
	
	/**
	 * Close the client only, and cleanup all data, 
	 * regardless whether it is disconnected or logout.
	 */
	public void close() {
		// Clears the same state as logOut but sends nothing to the device.
		disconnect();
		this.sessionId=null;
		this.sessionIdShort=null;
		this.tx = "000000";
		this.userName = null;
	}
	
	/**
	 * By default, the properties are read right after logging in.
	 * You may call this method when something has changed about
	 * the screen settings. 
	 * 
	 * @return boolean - true if all is well, otherwise return false
	 * @throws Y2Exception
	 */
	public boolean reloadProperties() throws Y2Exception {
		synchronized(this){
			// May log in again, and that login itself calls this method before returning.
			tryConnect();
			
			Y2ReplyCmd<Map<String, Object>> reply = 
				new ReadPropertiesCmd()
				.accept(this);

			if(reply.isOk()){
				// Each property returned is logged as one padded line; the return value only tells
				// whether the reply was ok.
				for(Map.Entry<String,Object> e : reply.getValue().entrySet()){
					LOGGER.info(String.format("%s> %s> %-20s: %-20s= %s", 
							properties.getName(),
							this.tx,
							"getProperty",
							e.getKey(),
							e.getValue()));
				}
				
				return true;
			}else{
				return false;
			}
			
		}
	}
	
	
	/**
	 * Returns the HTTP status and throws nothing for a status other than 200; the caller must
	 * check the code.
	 */
	public int uploadFile(File file,String md5,Y2HttpClient.FileType fileType)throws Y2Exception{
		synchronized(this){
			tryConnect();
			
			try{
				// Elapsed time is logged in seconds: 1530 ms shows as 1.53.
				long t1 = System.currentTimeMillis();
				Y2HttpClientResponse resp = client.uploadFile("/upload",file, md5);
				long t2 = System.currentTimeMillis();

				LOGGER.info(String.format("%s> %s> %-20s: %ss, file:%s, %s", 
						properties.getName(),
						this.tx,
						"upload",
						(t2-t1)/1000.0,
						md5,
						resp.getStatusCode()));
				
				// The reply body is logged when JSON printing is on or when the status is not 200.
				if(Y2Env.PRINT_JSON || resp.getStatusCode()!=200){
					LOGGER.info(String.format("%s> %s> reply = %s", 
							properties.getName(),
							this.tx,
							resp.getContentAsString("utf-8")));
				}
				
				return resp.getStatusCode();
			}catch(Exception ex){
				throw new Y2Exception(this.url,ex);
			}
		}
	}
	
	/**
	 * Same flow as uploadFile, with an in-memory byte array as the body.
	 */
	public int uploadBinary(byte[] data, String md5) throws Y2Exception{
		synchronized(this){
			tryConnect();
			
			try{
				long t1 = System.currentTimeMillis();
				Y2HttpClientResponse resp = client.uploadBinary("/upload",data, md5);
				long t2 = System.currentTimeMillis();
				
				LOGGER.info(String.format("%s> %s> %-20s: %ss, %s, %s", 
						properties.getName(),
						this.tx,
						"upload",
						(t2-t1)/1000.0,
						md5,
						resp.getStatusCode()));
				
				if(Y2Env.PRINT_JSON || resp.getStatusCode()!=200){
					LOGGER.info(String.format("%s> %s> reply = %s", 
							properties.getName(),
							this.tx,
							resp.getContentAsString("utf-8")));
				}
			
				return resp.getStatusCode();
			}catch(Exception ex){
				throw new Y2Exception(this.url,ex);
			}
		}
	}
	
	/**
	 * Serialization and logging happen before the lock; only the transfer holds it.
	 */
	public int uploadDynamic(DynamicPlan dyn) throws Y2Exception{
		Y2Request req = new Y2Request(dyn.getCommand());
		String reqJ = gsonPretty.toJson(req);
		
		LOGGER.info(String.format("%s> %s> dynamics: cmd = %s", 
				properties.getName(),
				this.tx,
				reqJ));
		
		synchronized(this){
			tryConnect();
			
			try{
				long t1 = System.currentTimeMillis();
				// The path is built after tryConnect, so a session id renewed by a relogin is
				// used.
				Y2HttpClientResponse resp = client.uploadDynamic(
						"/dynamic/;stok="+sessionId, 
						reqJ, 
						dyn.getResources());
				long t2 = System.currentTimeMillis();
				
				LOGGER.info(String.format("%s> %s> %-20s: %ss, %s", 
						properties.getName(),
						this.tx,
						"dynamic",
						(t2-t1)/1000.0,
						resp.getStatusCode()));
				
				if(Y2Env.PRINT_JSON || resp.getStatusCode()!=200){
					LOGGER.info(String.format("%s> %s> reply = %s", 
							properties.getName(),
							this.tx,
							resp.getContentAsString("utf-8")));
				}
			
				return resp.getStatusCode();
			}catch(Exception ex){
				throw new Y2Exception(this.url,ex);
			}
		}
	}
	

	public byte[] download(String remotePath) throws Y2Exception{
		synchronized(this){
			tryConnect();
			
			try{
				LOGGER.info(String.format("%s> %s> %-20s: req = %s", 
						properties.getName(),
						this.tx,
						"download",
						remotePath));
				
				// Simulation returns an empty array, while a real status other than 200 gives
				// null.
				if(Y2Env.SIMULATION){
					LOGGER.info(String.format("%s> %s> %-20s: sim, status = 200", 
							properties.getName(),
							this.tx,
							"download"));
					return new byte[0];
				}
				
				// Downloads are enabled on the device just before the GET and disabled after it.
				// Failing to enable throws.
				Y2ReplyCmd<Object> reply = new EnableDownloadCmd(true).accept(this);
				if(!reply.isOk()){
					throw new Y2Exception(this.url,"failed to enable download");
				}
				
				long t1 = System.currentTimeMillis();
				Y2HttpClientResponse resp = client.get("/download/"+remotePath);
				long t2 = System.currentTimeMillis();
				
				LOGGER.info(String.format("%s> %s> %-20s: %ss, reply = %s", 
						properties.getName(),
						this.tx,
						"download",
						(t2-t1)/1000.0,
						resp.getStatusCode()));
				
				// The reply to disabling downloads is ignored; the status of the GET decides the
				// result.
				new EnableDownloadCmd(false).accept(this);
				
				return resp.getStatusCode()!=200 ? null:
					resp.getContent();
			}catch(Exception ex){
				throw new Y2Exception(this.url,ex);
			}
		}
	}
	
	public String post(Y2InputType input) throws Y2Exception{
		return post(new Y2Request(input));
	}
	
	/**
	 * The method modifier and the inner block use the same monitor, so this is a single reentrant
	 * lock.
	 */
	public synchronized String post(Y2Request req) throws Y2Exception{
		synchronized(this){
			tryConnect();
			
			try{
				String reqJ = gsonPretty.toJson(req);
				
				LOGGER.info(String.format("%s> %s> %-20s: req = %s", 
						properties.getName(),
						this.tx,
						req.getProtocol().getFunction().getName(),
						reqJ));
				
				if(Y2Env.SIMULATION){
					Y2ReplyCmd<Object> reply = new Y2ReplyCmd<Object>(
							req.getProtocol().getFunction().getName(),
							null);
					
					String replyJ = gsonPretty.toJson(reply);
					
					LOGGER.info(String.format("%s> %s> %-20s: sim, reply = %s", 
							properties.getName(),
							this.tx,
							req.getProtocol().getFunction().getName(),
							replyJ));
					
					return replyJ;
				}
				
				long t1 = System.currentTimeMillis();
				// sessionId is read after tryConnect, so a relogin inside it is reflected in the
				// stok parameter.
				final String resp =client.postJson(
						"/;stok="+sessionId,reqJ).
						getContentAsString("utf-8");
				long t2 = System.currentTimeMillis();
				
				// These debug holders are static, so they keep only the most recent exchange
				// across all controllers.
				Y2EnvDebug.REQUEST = reqJ;
				Y2EnvDebug.RESPONSE = resp;
				
				try{
					// The reply is parsed here only to check it and to pretty-print it. A parse
					// failure is logged with the raw body and rethrown, then wrapped by the outer
					// catch.
					final Y2Response<?> test = gsonPretty.fromJson(resp,mapType);
					
					if(Y2Env.PRINT_JSON){
						LOGGER.info(String.format("%s> %s> %-20s: %ss, reply = %s", 
								properties.getName(),
								this.tx,
								req.getProtocol().getFunction().getName(),
								(t2-t1)/1000.0,
								gsonPretty.toJson(test)));
					}else{
						LOGGER.info(String.format("%s> %s> %-20s: %ss", 
								properties.getName(),
								this.tx,
								req.getProtocol().getFunction().getName(),
								(t2-t1)/1000.0));
					}
				}catch(Exception ex){
					LOGGER.error(String.format("%s> %s> %-20s: %ss, json failed = %s", 
							properties.getName(),
							this.tx,
							req.getProtocol().getFunction().getName(),
							(t2-t1)/1000.0,
							resp),ex);
					
					throw ex;
				}
				
				// The raw text is returned so the caller can pick the reply type.
				return resp;
			}catch(Exception ex){
				throw new Y2Exception(this.url,ex);
			}
		}
	}
	
	public Y2ReplyCmd<Object> replySimple(String json){
		synchronized(gsonPretty){
			return convert(gsonPretty.fromJson(json,simpleType));
		}
	}
	
	/**
	 * typeOfT must describe a Y2Response of T, as simpleType and mapType do, because the parsed
	 * value goes straight into convert.
	 */
	public <T> Y2ReplyCmd<T> replyObject(String json,Type typeOfT){
		synchronized(gsonPretty){
			return convert(gsonPretty.fromJson(json,typeOfT));
		}
	}
	
	public Y2ReplyCmd<Map<String,Object>> replyMap(String json){
		synchronized(gsonPretty){
			return convert(gsonPretty.fromJson(json,mapType));
		}
	}
	
	
	private void tryConnect() throws Y2Exception{
		// Requests need a prior logIn; tryConnect never starts the first session itself.
		if(this.sessionId==null){
			throw new Y2Exception(this.url,"login first");
		}
		
		if(this.client==null){
			try {
				client = Y2HttpClient.create(this.url);
			} catch (Exception ex) {
				throw new Y2Exception(this.url,ex);
			}
		}
		
		// Expiry counts from the last login, not from the last request. With the default 600000
		// ms, a call 11 minutes after login first logs in again with the stored credentials.
		if(System.currentTimeMillis()>this.sessionExpired){
			LOGGER.info(String.format("%s> %s> expired", 
					this.properties.getName(), 
					this.tx));
			
			// logIn returns false only on failures that are not protocol errors. Its Y2Exception
			// propagates from here unchanged.
			if(!logIn(this.userName,this.password)){
				throw new Y2Exception(this.url,"Failed to relogin: "+userName);
			}
		}
	}
	
	private <T> Y2ReplyCmd<T> convert(Y2Response<T> resp){
		final Y2ReplyCmd<T> reply;
		// The reply takes either the output or the error code and message, depending on whether
		// the function block holds an error.
		if(resp.getFunction().getError()==null){
			reply = new Y2ReplyCmd<T>(
					resp.getFunction().getName(),
					resp.getFunction().getOutput());
		}else{
			reply = new Y2ReplyCmd<T>(
					resp.getFunction().getName(),
					resp.getFunction().getError().getCode(),
					resp.getFunction().getError().getMessage());
		}
		
		return reply;
	}
}
