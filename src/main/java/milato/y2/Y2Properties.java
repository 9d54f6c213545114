/*
 * Holds the settings a controller reports and turns a loose key-value map into typed fields. load
 * merges the given map into an internal sorted map, then reads each known lowercase key into its
 * field. Width, height and controllertype are parsed as integers, and every other value is kept as
 * text. Public getters return the stored fields. Package-private setters and simulate overwrite
 * single fields without touching the map, so the next completed load replaces anything they wrote.
 */
package milato.y2;

import java.util.Map;
import java.util.TreeMap;

/**
 * Read-only view of a controller's reported settings for outside callers; the setters and the
 * constructor are package-private, so only code in milato.y2 can build or change an instance.
 */
public final class Y2Properties {

	
	/**
	 * Sorted by key. load only adds entries through putAll and nothing removes them, so the map
	 * keeps every key from every load. A key missing from a later map keeps its earlier value, and
	 * that value is read back into the field. With natural ordering, a null key in the loaded map
	 * makes putAll throw NullPointerException.
	 */
	private Map<String,Object> properties = new TreeMap<>();
	
	/**
	 * Together with width and height, one of the only three numeric fields. All three stay 0 until
	 * load, a setter or simulate assigns them.
	 */
	private int controllerType;
	/**
	 * Text form of the reported value. It is null until assigned, and after load it reads "null"
	 * if the key was never supplied.
	 */
	private String pid; 
	private String barcode;
	private String name;
	private int width;   
	private int height;  
	/**
	 * Screen and fold values are kept as raw text and are not parsed here.
	 */
	private String screenData;
	private String foldType;
	private String foldCount;
	private String foldWidth;
	private String foldHeight;
	private String firmwareVersion;
	private String playerVersion;
 	private String reliedVersion;
	private String fpgaVersion;
	private String dnsServer;
	private String mac;
	private String ipMode;
	private String ip;
	private String subnetMask;
	private String gateway;
	private String wifiConnectMode;
	private String wifiSubnetMask;
	private String wifiGateway;
	private String apIpAddress;
	private String apSsid;
	private String restartNetwork;
	private String serverIp;
	private String serverPort;
	private String cloudIp;
	private String cloudPort;
	private String cloudUserId;
	private String serverMode;
	private String timeZoneFlag;
	private String timeZone;
	private String timeZoneServer;
	private String playlist;
	private String programLockedStatus;
	private String programLockedName;
	private String ftpServerAddr;
	private String ftpServerPort;
	private String ftpLoginName;
	private String ftpLoginPassword;
	private String ipFlag;
	private String outputType;
	private String logLevel;
	private String storageMedia;
	private String screenLockedStatus;
	private String screenOnOffStatus;
	private String customScreenStatus;
	/**
	 * Volume and brightness are stored as text, so callers that need numbers must parse them.
	 */
	private String volume;
	private String brightness;
	private String brightnessMode;
	private String httpServerPort;
	private String scheduleTaskFlag;  
	private String i2cNum;
	private String optimizedSpeed;
	
	
	/**
	 * Every field stays at its default, null or 0, until load or simulate runs.
	 */
	Y2Properties() {
		
	}
	
	/**
	 * Each value becomes text through concatenation with "", which calls its toString. A missing
	 * key gives the literal text "null" rather than null: a map without "mac" makes getMac()
	 * return "null". Integer and Double values come out as "5" and "5.0" respectively.
	 */
	public void load(Map<String,Object> properties) {
		// Merging first means each field below is read from the accumulated map, not just from the
		// argument.
		this.properties.putAll(properties);
		
		this.pid = this.properties.get("pid") + "";
		// The name comes from the "controllername" key, not from a key called "name".
		this.name = this.properties.get("controllername") + "";
		this.barcode = this.properties.get("barcode") + "";
		// parseInt takes only plain integer text. "128" parses, but "128.0" or a missing key
		// ("null") throws NumberFormatException. The exception leaves the map already merged and
		// pid, name and barcode already reassigned, while height, controllerType and every later
		// field keep their old values.
		this.width = Integer.parseInt(this.properties.get("width")+"");
		this.height = Integer.parseInt(this.properties.get("height") + "");
		// The controller type must also be integer text. It is parsed after width and height, so
		// if it fails, those two have already been updated.
		this.controllerType = Integer.parseInt(this.properties.get("controllertype")+"");
		this.firmwareVersion = this.properties.get("firmwareversion") + "";
		this.fpgaVersion = this.properties.get("fpgaversion") +"";
		this.playerVersion = this.properties.get("playerversion")+"";
		this.apSsid = this.properties.get("apssid") + "";
		this.mac = this.properties.get("mac") + "";
		this.ipMode = this.properties.get("ipmode") + "";
		this.screenData = this.properties.get("screendata") + "";
		this.foldType = (this.properties.get("foldtype") + "");
		this.foldCount = this.properties.get("foldcount") + "";
		this.foldWidth = this.properties.get("foldwidth") + "";
		this.foldHeight = this.properties.get("foldheight") + "";
		this.reliedVersion = this.properties.get("reliedversion") + "";
		this.dnsServer = this.properties.get("dnsserver")+ "";
		this.ip = this.properties.get("ip")+ "";
		this.subnetMask = this.properties.get("subnetmask")+ "";
		this.gateway = this.properties.get("gateway")+ "";
		this.wifiConnectMode = this.properties.get("wificonnectmode")+ "";
		this.wifiSubnetMask = this.properties.get("wifisubnetmask")+ "";
		this.wifiGateway = this.properties.get("wifigateway")+ "";
		this.apIpAddress = this.properties.get("apipaddress")+ "";
		this.restartNetwork = this.properties.get("restartnetwork")+ "";
		this.serverIp = this.properties.get("serverip")+ "";
		this.serverPort = this.properties.get("serverport")+ "";
		this.cloudIp = this.properties.get("cloudip")+ "";
		this.cloudPort = this.properties.get("cloudport")+ "";
		this.cloudUserId = this.properties.get("clouduserid")+ "";
		this.serverMode = this.properties.get("servermode")+ "";
		this.timeZoneFlag = this.properties.get("timezoneflag")+  "";
		this.timeZone = this.properties.get("timezone")+ ""; // time zone
		this.timeZoneServer = this.properties.get("timezoneserver")+ ""; // time zone server
		this.playlist = this.properties.get("playlist")+ "";
		this.programLockedStatus = this.properties.get("programlockedstatus")+ "";
		this.programLockedName = this.properties.get("programlockedname")+ "";
		this.ftpServerAddr = this.properties.get("ftpserveraddr")+ "";
		this.ftpServerPort = this.properties.get("ftpserverport")+ "";
		this.ftpLoginName = this.properties.get("ftploginname")+ "";
		this.ftpLoginPassword = this.properties.get("ftploginpassword")+ "";
		this.ipFlag = this.properties.get("ipflag")+ "";
		this.outputType = this.properties.get("outputtype")+ "";
		this.logLevel = this.properties.get("loglevel")+ "";
		this.storageMedia = this.properties.get("storagemedia")+ "";
		this.screenLockedStatus = this.properties.get("screenlockedstatus")+ "";
		this.screenOnOffStatus = this.properties.get("screenonoffstatus")+ "";
		this.customScreenStatus = this.properties.get("customscreenstatus")+ "";
		this.volume = this.properties.get("volume")+ "";
		this.brightness = this.properties.get("brightness")+ "";
		this.brightnessMode = this.properties.get("brightnessmode")+ "";
		this.httpServerPort = this.properties.get("httpserverport")+ "";
		this.scheduleTaskFlag = this.properties.get("scheduletaskflag")+ "";
		this.i2cNum = this.properties.get("i2cnum")+ "";
		// Once this line runs, every field of the class has been reassigned from the map. A
		// completed load therefore discards all earlier setter and simulate values.
		this.optimizedSpeed = this.properties.get("optimizedspeed")+ "";
		
	}
	
	
	/**
	 * Getters return the fields as last assigned and never re-read the map. String getters can
	 * return null before any load, or the text "null" for keys the controller did not send.
	 */
	public String getPid() {
		return this.pid;
	}
	
	/**
	 * Returns the value that load took from the "controllername" key.
	 */
	public String getName() {
		return this.name;
	}
	
	
	public String getBarcode() {
		return this.barcode;
	}
	
	/**
	 * Returns 0 before any load or simulate.
	 */
	public int getWidth() {
		return this.width;
	}
	
	public int getHeight() {
		return this.height;
	}
	
	public int getControllerType() {
		return this.controllerType;
	}
	
	
	public String getFirmwareVersion() {
		return this.firmwareVersion;
	}
	
	public String getFpgaVersion() {
		return this.fpgaVersion;
	}
	
	public String getPlayerVersion() {
		return this.playerVersion;
	}
	
	public String getApSsid() {
		return this.apSsid;
	} 
	
	public String getMac() {
		return this.mac;
	}
	
	public String getIpMode() {
		return this.ipMode;
	}
	
	public String getScreenData() {
		return this.screenData;
	}
	
	public String getFoldType() {
		return this.foldType;
	}
	
	public String getFoldCount() {
		return this.foldCount;
	}
	
	public String getFoldWidth() {
		return this.foldWidth;
	}
	
	public String getFoldHeight() {
		return this.foldHeight;
	}
	
	public String getReliedVersion() {
		return this.reliedVersion;
	}
	
	public String getDnsServer() {
		return this.dnsServer;
	}
	
	public String getIp() {
		return this.ip;
	}
	
	public String getSubnetMask() {
		return this.subnetMask;
	}
	
	public String getGateway() {
		return this.gateway;
	}
	
	public String getWifiConnectMode() {
		return this.wifiConnectMode;
	}
	
	public String getWifiSubnetMask() {
		return this.wifiSubnetMask;
	}
	
	public String getWifiGateway() {
		return this.wifiGateway;
	}
	
	public String getApIpAddress() {
		return this.apIpAddress;
	}
	
	public String getRestartNetwork() {
		return this.restartNetwork;
	}
	
	public String getServerIp() {
		return this.serverIp;
	}
	
	public String getServerPort() {
		return this.serverPort;
	}
	
	public String getCloudIp() {
		return this.cloudIp;
	}
	
	public String getCloudPort() {
		return this.cloudPort;
	}
	
	public String getCloudUserId() {
		return this.cloudUserId;
	}
	
	public String getServerMode() {
		return this.serverMode;
	}
	
	public String getTimeZoneFlag() {
		return this.timeZoneFlag;
	}
	
	public String getTimeZone() {
		return this.timeZone;
	}
	
	public String getTimeZoneServer() {
		return this.timeZoneServer;
	}
	
	public String getPlaylist() {
		return this.playlist;
	}
	
	public String getProgramLockedStatus() {
		return this.programLockedStatus;
	}
	
	public String getProgramLockedName() {
		return this.programLockedName;
	}
	
	public String getFtpServerAddr() {
		return this.ftpServerAddr;
	}
	
	public String getFtpServerPort() {
		return this.ftpServerPort;
	}
	
	public String getFtpLoginName() {
		return this.ftpLoginName;
	}
	
	public String getFtpLoginPassword() {
		return this.ftpLoginPassword;
	}
	
	public String getIpFlag() {
		return this.ipFlag;
	}
	
	public String getOutputType() {
		return this.outputType;
	}
	
	public String getLogLevel() {
		return this.logLevel;
	}
	
	public String getStorageMedia() {
		return this.storageMedia;
	}
	
	public String getScreenLockedStatus() {
		return this.screenLockedStatus;
	}
	
	public String getScreenOnOffStatus() {
		return this.screenOnOffStatus;
	}
	
	public String getCustomScreenStatus() {
		return this.customScreenStatus;
	}
	
	public String getVolume() {
		return this.volume;
	}
	
	public String getBrightness() {
		return this.brightness;
	}
	
	public String getBrightnessMode() {
		return this.brightnessMode;
	}
	
	public String getHttpServerPort() {
		return this.httpServerPort;
	}
	
	public String getScheduleTaskFlag() {
		return this.scheduleTaskFlag;
	}
	
	public String getI2cNum() {
		return this.i2cNum;
	}
	
	public String getOptimizedSpeed() {
		return this.optimizedSpeed;
	}
	
	
	/**
	 * Setters change only the field. The internal map keeps its old value, and the next completed
	 * load overwrites the field from that map.
	 */
	void setControllerType(int type) {
		controllerType = type;
	}
	
	/**
	 * Unlike load, setters store the argument as given, so a null here stays null.
	 */
	void setPid(String pid) {
		this.pid = pid;
	}
	void setBarcode(String v) {
		this.barcode = v;
	}
	
	void setName(String n) {
		this.name = n;
	}
	
	void setWidth(int w) {
		this.width = w;
	}
	
	void setHeight(int h) {
		this.height = h;
	}
	
	void setScreenData(String v) {
		this.screenData = v;
	}
	
	void setFoldType(String t) {
		this.foldType = t;
	}
	void setFoldCount(String t) {
		this.foldCount = t;
	}
	
	void setFoldWidth(String t) {
		this.foldWidth = t;
	}
	
	void setFoldHeight(String t) {
		this.foldHeight = t;
	}
	
	void setFirmwareVersion(String t) {
		this.firmwareVersion = t;
	}
	
	void setPlayerVersion(String t) {
		this.playerVersion = t;
	}
	
	void setReliedVersion(String t) {
		this.reliedVersion = t;
	}
	
	void setFpgaVersion(String t) {
		this.fpgaVersion = t;
	}
	
	void setDnsServer(String t) {
		this.dnsServer = t;
	}
	
	void setMac(String t) {
		this.mac = t;
	}
	
	void setIpMode(String t) {
		this.ipMode = t;
	}
	
	void setIp(String t) {
		this.ip = t;
	}
	
	void setSubnetMask(String t) {
		this.subnetMask = t;
	}
	
	void setGateway(String t) {
		this.gateway = t;
	}
	
	void setWifiConnectMode(String t) {
		this.wifiConnectMode = t;
	}
	
	void setWifiSubnetMask(String t) {
		this.wifiSubnetMask = t;
	}
	
	void setWifiGateway(String t) {
		this.wifiGateway = t;
	}
	
	void setApIpAddress(String t) {
		this.apIpAddress = t;
	}
	
	void setApSsid(String t) {
		this.apSsid = t;
	}
	
	void setRestartNetwork(String t) {
		this.restartNetwork = t;
	}
	
	void setServerIp(String t) {
		this.serverIp = t;
	}
	
	void setServerPort(String t) {
		this.serverPort = t;
	}
	
	void setCloudIp(String t) {
		this.cloudIp = t;
	}
	
	void setCloudPort(String t) {
		this.cloudPort = t;
	}
	
	void setCloudUserId(String t) {
		this.cloudUserId = t;
	}
	
	void setServerMode(String t) {
		this.serverMode = t;
	}
	
	void setTimeZoneFlag(String t) {
		this.timeZoneFlag = t;
	}
	
	void setTimeZone(String t) {
		this.timeZone = t;
	}
	void setTimeZoneServer(String t) {
		this.timeZoneServer = t;
	}
	
	void setPlaylist(String t) {
		this.playlist = t;
	}
	
	void setProgramLockedStatus(String t) {
		this.programLockedStatus = t;
	}
	
	void setProgramLockedName(String t) {
		this.programLockedName = t;
	}
	
	void setFtpServerAddr(String t) {
		this.ftpServerAddr = t;
	}
	
	void setFtpServerPort(String t) {
		this.ftpServerPort = t;
	}
	
	void setFtpLoginName(String t) {
		this.ftpLoginName = t;
	}
	
	void setFtpLoginPassword(String t) {
		this.ftpLoginPassword = t;
	}
	
	void setIpFlag(String t) {
		this.ipFlag = t;
	}
	
	void setOutputType(String t) {
		this.outputType = t;
	}
	
	void setLogLevel(String t) {
		this.logLevel = t;
	}
	
	void setStorageMedia(String t) {
		this.storageMedia = t;
	}
	
	void setScreenLockedStatus(String t) {
		this.screenLockedStatus = t;
	}
	
	void setScreenOnOffStatus(String t) {
		this.screenOnOffStatus = t;
	}
	
	void setCustomScreenStatus(String t) {
		this.customScreenStatus = t;
	}
	
	void setVolume(String t) {
		this.volume = t;
	}
	
	void setBrightness(String t) {
		this.brightness = t;
	}
	
	void setBrightnessMode(String t) {
		this.brightnessMode = t;
	}
	
	void setHttpServerPort(String t) {
		this.httpServerPort = t;
	}
	
	void setScheduleTaskFlag(String t) {
		this.scheduleTaskFlag = t;
	}
	
	void setI2cNum(String t) {
		this.i2cNum = t;
	}
	
	void setOptimizedSpeed(String t) {
		this.optimizedSpeed = t;
	}
	
	/**
	 * Fills only eight fields with fixed sample values. Every other field keeps what it held
	 * before, which is null or 0 on a fresh instance, and the map is left unchanged.
	 */
	void simulate() {
		name ="sim";
		barcode="sim";
		width = 128;
		height = 96;
		controllerType = 8082;
		firmwareVersion ="000000";
		mac ="00:00:00:00:00:00";
		ipMode="static";
	}
	
	@Override
	public String toString() {
		// %4s right-aligns the type to four characters. After simulate this prints "sim(128,96),
		// type:8082, barcode:sim", and a type of 5 would print "type:   5". Before any assignment,
		// it gives "null(0,0), type:   0, barcode:null".
		return String.format("%s(%s,%s), type:%4s, barcode:%s",
				name, width, height,controllerType, barcode);
	}
	
	
	
}
