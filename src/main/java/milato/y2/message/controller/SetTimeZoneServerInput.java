package milato.y2.message.controller;

import milato.y2.message.Y2InputType;

/**
 * Time zone and time (NTP) servers of the controller.
 */
public class SetTimeZoneServerInput extends Y2InputType {

	private String timeZoneFlag;
	private String timeZone;
	private String timeZoneServers;

	public SetTimeZoneServerInput() {
		super("SetTimeZoneServer");
	}

	/**
	 * @return "on" when the time servers are used, "off" otherwise
	 */
	public String getTimeZoneFlag() {
		return timeZoneFlag;
	}

	/**
	 * "on" makes the controller use the time servers; "off" leaves them unused.
	 */
	public void setTimeZoneFlag(String timeZoneFlag) {
		this.timeZoneFlag = timeZoneFlag;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * @return the servers joined by commas
	 */
	public String getTimeZoneServers() {
		return timeZoneServers;
	}

	/**
	 * Several servers go in one string, joined by commas with no spaces added.
	 */
	public void setTimeZoneServers(String timeZoneServers) {
		this.timeZoneServers = timeZoneServers;
	}
}
