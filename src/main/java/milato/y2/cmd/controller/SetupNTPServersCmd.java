/*
 * Builds one time-zone and time-server request through setters and sends it on accept. All setters
 * change the same input object, so the last value set before accept is what gets sent.
 */
package milato.y2.cmd.controller;

import milato.y2.Y2Controller;
import milato.y2.Y2Exception;
import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.Y2ReqCmd;
import milato.y2.message.controller.SetTimeZoneServerInput;

public class SetupNTPServersCmd extends Y2ReqCmd<Object> {
	private SetTimeZoneServerInput input = new SetTimeZoneServerInput();

	public SetupNTPServersCmd() {
		// With no argument, time-server use starts enabled.
		this(true);
	}

	public SetupNTPServersCmd(boolean enabled) {
		input.setTimeZoneFlag(enabled ? "on" : "off");
	}

	public void setEnabled(boolean enabled) {
		input.setTimeZoneFlag(enabled ? "on" : "off");
	}

	public boolean isEnabled() {
		// True only when the flag is exactly "on".
		return "on".equals(input.getTimeZoneFlag());
	}

	public void setZone(String zone) {
		input.setTimeZone(zone);
	}

	public String getZone() {
		return input.getTimeZone();
	}

	/**
	 * Joins the names with commas, e.g. ("a", "b", "c") gives "a,b,c". With no names the field is
	 * set to an empty string, and a null array throws NullPointerException.
	 */
	public void setServers(String... servers) {
		if (servers.length == 0) {
			input.setTimeZoneServers("");
			return;
		}

		input.setTimeZoneServers(servers[0]);
		
		for(int i=1; i<servers.length; i++) {
			input.setTimeZoneServers(input.getTimeZoneServers() + "," + servers[i]);
		}
	}

	public String getServers() {
		return input.getTimeZoneServers();
	}

	@Override
	public Y2ReplyCmd<Object> accept(Y2Controller y2c) throws Y2Exception {
		return y2c.replySimple(y2c.post(input));
	}

}
