package milato.y2.message.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Controller properties keyed by the lowercase names the device uses. To read, set the wanted
 * properties to "" and send their names; to write, send the key/value pairs.
 */
public class PropertyType {

	/**
	 * Every key Y2Properties.load reads.
	 */
	private static final String[] ALL_NAMES = {
			"pid", "controllername", "barcode", "width", "height", "controllertype",
			"firmwareversion", "fpgaversion", "playerversion", "apssid", "mac", "ipmode",
			"screendata", "foldtype", "foldcount", "foldwidth", "foldheight", "reliedversion",
			"dnsserver", "ip", "subnetmask", "gateway", "wificonnectmode", "wifisubnetmask",
			"wifigateway", "apipaddress", "restartnetwork", "serverip", "serverport", "cloudip",
			"cloudport", "clouduserid", "servermode", "timezoneflag", "timezone", "timezoneserver",
			"playlist", "programlockedstatus", "programlockedname", "ftpserveraddr",
			"ftpserverport", "ftploginname", "ftploginpassword", "ipflag", "outputtype", "loglevel",
			"storagemedia", "screenlockedstatus", "screenonoffstatus", "customscreenstatus",
			"volume", "brightness", "brightnessmode", "httpserverport", "scheduletaskflag",
			"i2cnum", "optimizedspeed" };

	/**
	 * A TreeMap keeps keys sorted, so names and values come out in key order. Setting a key twice
	 * keeps the last value.
	 */
	private final TreeMap<String, String> properties = new TreeMap<String, String>();

	/**
	 * @return a PropertyType asking for every property
	 */
	public static PropertyType all() {
		PropertyType p = new PropertyType();
		for (String name : ALL_NAMES) {
			// An empty value marks the property as one to read.
			p.properties.put(name, "");
		}
		return p;
	}

	/**
	 * @return the keys held, in key order, as a GetPropertyInput takes them
	 */
	public static List<String> names(PropertyType p) {
		// Returns a copy, so changing the list does not change p.
		return new ArrayList<String>(p.properties.keySet());
	}

	/**
	 * @return the key/value pairs held, as a SetPropertyInput takes them
	 */
	public static Map<String, String> values(PropertyType p) {
		// Returns a sorted copy. Values are sent exactly as set, "" included.
		return new TreeMap<String, String>(p.properties);
	}

	/**
	 * Setters store under the device's lowercase key; a PropertyType made with new holds only the
	 * keys set.
	 */
	public void setControllerName(String controllerName) {
		properties.put("controllername", controllerName);
	}

	public void setScreenOnOffStatus(String screenOnOffStatus) {
		properties.put("screenonoffstatus", screenOnOffStatus);
	}

	public void setProgramLockedStatus(String programLockedStatus) {
		properties.put("programlockedstatus", programLockedStatus);
	}

	public void setScreenLockedStatus(String screenLockedStatus) {
		properties.put("screenlockedstatus", screenLockedStatus);
	}

	public void setBrightness(String brightness) {
		properties.put("brightness", brightness);
	}

	public void setBrightnessMode(String brightnessMode) {
		properties.put("brightnessmode", brightnessMode);
	}
}
