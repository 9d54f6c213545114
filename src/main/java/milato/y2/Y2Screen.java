package milato.y2;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import milato.y2.cmd.Y2ReplyCmd;
import milato.y2.cmd.controller.ChangeBrightnessCmd;
import milato.y2.cmd.controller.ChangeBrightnessHalfHourCmd;
import milato.y2.cmd.controller.ChangeBrightnessSensorCmd;
import milato.y2.cmd.controller.ChangeScreenSizeCmd;
import milato.y2.cmd.controller.ChangeVolumeCmd;
import milato.y2.cmd.controller.GetStateCmd;
import milato.y2.cmd.controller.ReadPropertiesCmd;
import milato.y2.cmd.controller.RebootCmd;
import milato.y2.cmd.controller.Reset2FactoryCmd;
import milato.y2.cmd.controller.RestartCmd;
import milato.y2.cmd.controller.SchDownCmd;
import milato.y2.cmd.controller.SchUpCmd;
import milato.y2.cmd.controller.SetPropertyCmd;
import milato.y2.cmd.controller.SetupNTPServersCmd;
import milato.y2.cmd.controller.SyncTimeCmd;
import milato.y2.cmd.controller.TurnOnOffCmd;
import milato.y2.cmd.disk.ChangeStorageCmd;
import milato.y2.cmd.disk.QueryDiskCmd;
import milato.y2.cmd.disk.QueryDiskListCmd;
import milato.y2.cmd.font.CheckFontsCmd;
import milato.y2.cmd.font.DeleteFontsCmd;
import milato.y2.cmd.font.InstallFontsCmd;
import milato.y2.cmd.font.QueryFontsCmd;
import milato.y2.cmd.ot.CaptureCmd;
import milato.y2.cmd.ot.LockCmd;
import milato.y2.cmd.ot.TestCmd;
import milato.y2.cmd.prog.CheckPlayerCmd;
import milato.y2.cmd.prog.ClearMaterialCmd;
import milato.y2.cmd.prog.ClearProgramsCmd;
import milato.y2.cmd.prog.LockProgramCmd;
import milato.y2.cmd.prog.PlayBreakListCmd;
import milato.y2.cmd.prog.PlayCmd;
import milato.y2.cmd.prog.StopBreakListCmd;
import milato.y2.cmd.prog.StopCmd;
import milato.y2.cmd.sensor.QuerySensorBusesCmd;
import milato.y2.cmd.sensor.QuerySensorsCmd;
import milato.y2.cmd.sensor.ScanSensorsCmd;
import milato.y2.common.BrightnessHalfHourPlan;
import milato.y2.common.BrightnessSensorPlan;
import milato.y2.common.ScreenOnOffPlan;
import milato.y2.common.Y2ImageIO;
import milato.y2.message.common.PropertyType;
import milato.y2.message.controller.RebootOutput;
import milato.y2.message.disk.QueryDiskListOutput;
import milato.y2.message.disk.QueryDiskOutput;
import milato.y2.message.font.InstallFontOutput;
import milato.y2.message.font.QueryFontExistOutput;
import milato.y2.message.font.QueryFontOutput;
import milato.y2.message.ot.ScreenCaptureOutput;
import milato.y2.message.prog.CheckPlayerOutput;
import milato.y2.message.sensor.ListSensorBusOutput;
import milato.y2.message.sensor.ListSensorOutput;
import milato.y2.message.sensor.SearchSensorOutput;
import milato.y2.play.ProgramFile;
import milato.y2.play.ProgramPlayFile;

/**
 * Facade over one Y2Controller: each method builds one command, sends it, and turns the reply into
 * a boolean, a value, null or -1 instead of throwing for a rejected command.
 */
public class Y2Screen {

	private final Y2Controller y2c;

	public Y2Screen() {
		this.y2c = new Y2Controller();
	}

	public Y2Screen(String url) {
		this.y2c = new Y2Controller(url);
	}

	public String getName() {
		return y2c.getProperties().getName();
	}

	public int getWidth() {
		return y2c.getProperties().getWidth();
	}

	public int getHeight() {
		return y2c.getProperties().getHeight();
	}

	public int getExpiredTime() {
		return y2c.getExpiredTime();
	}

	public void setExpiredTime(int expiredTime) {
		y2c.setExpiredTime(expiredTime);
	}

	public String getUrl() {
		return y2c.getUrl();
	}

	public boolean login(String userName, String password) throws Y2Exception {
		return y2c.logIn(userName, password);
	}

	public void logout() {
		y2c.logOut();
	}

	public Y2Properties getProperties() {
		return y2c.getProperties();
	}

	public Y2Properties reloadProperties() throws Y2Exception {
		y2c.reloadProperties();
		return y2c.getProperties();
	}

	public Y2Controller getController() {
		return y2c;
	}

	/* Y2C Commands */

	/**
	 * Rename name of screen.
	 * 
	 * @param name
	 *            name to rename.
	 * @return true if updated. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean rename(String name) throws Y2Exception {
		PropertyType prop = new PropertyType();
		prop.setControllerName(name);

		SetPropertyCmd cmd = new SetPropertyCmd(prop);
		// The cached name is updated only after the device accepts it, so getName keeps the old
		// name on failure.
		if (cmd.accept(y2c).isOk()) {
			y2c.getProperties().setName(name);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Change storage of screen.
	 * 
	 * @param storage
	 *            storage to change to.
	 * @return return true if change it. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean changeStorage(String storage) throws Y2Exception {
		return new ChangeStorageCmd(storage).accept(y2c).isOk();
	}

	/**
	 * Reboot screen.
	 * 
	 * @return return max waiting time. -1 if reboot fail.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public int reboot() throws Y2Exception {
		// The second argument to accept is also used for reboot, disk list, fonts, sensors, player
		// check and state queries; the plain form is used for the rest.
		Y2ReplyCmd<RebootOutput> result = new RebootCmd().accept(y2c, 2);
		if (result.isOk()) {
			// The connection is closed only once the reboot is accepted, because the device is
			// about to drop it; callers must log in again after waiting.
			y2c.close();
			// The wait time comes from the device reply, unlike restart, which returns a fixed
			// value.
			return result.getValue().getMaxWaitTime();
		} else {
			return -1;
		}
	}

	/**
	 * Restart screen.
	 * 
	 * @return return maximum waiting time.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public int restart() throws Y2Exception {
		// Restart closes the connection only on success.
		if (new RestartCmd().accept(y2c).isOk()) {
			y2c.close();
		}
		// The value 40 is returned even when the restart is refused, so the caller cannot use it
		// to detect failure.
		return 40;
	}

	/**
	 * 
	 * @return true if reset. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean reset2Factory() throws Y2Exception {
		return new Reset2FactoryCmd().accept(y2c).isOk();
	}

	/**
	 * @param brightness
	 *            brightness value.
	 * @return true if changed it. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean changeBrightness(int brightness) throws Y2Exception {
		return new ChangeBrightnessCmd(brightness).accept(y2c).isOk();
	}

	/**
	 * Adjust brightness by half hour plans.
	 * 
	 * @param plan
	 *            half hour plans.
	 * @return true if changed it. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean changeBrightness(BrightnessHalfHourPlan plan) throws Y2Exception {
		return new ChangeBrightnessHalfHourCmd(plan).accept(y2c).isOk();
	}

	/**
	 * Adjust brightness by sensor plan.
	 * 
	 * @param plan
	 *            sensor plan.
	 * @return true if changed it. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean changeBrightness(BrightnessSensorPlan plan) throws Y2Exception {
		return new ChangeBrightnessSensorCmd(plan).accept(y2c).isOk();
	}

	/**
	 * 
	 * @return return disk list if result is true. otherwise null.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public List<String> queryDisks() throws Y2Exception {
		Y2ReplyCmd<QueryDiskListOutput> result = new QueryDiskListCmd().accept(y2c, 2);
		return result.isOk() ? result.getValue().getItems() : null;
	}

	/**
	 * Check disk state according to storage.
	 * 
	 * @param storage
	 *            storage to check.
	 * @return QueryDiskOutput if fine. otherwise null.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public QueryDiskOutput checkDisk(String storage) throws Y2Exception {
		Y2ReplyCmd<QueryDiskOutput> result = new QueryDiskCmd(storage).accept(y2c);
		return result.isOk() ? result.getValue() : null;
	}

	/**
	 * Change volume of screen.
	 * 
	 * @param volume
	 *            volume value.
	 * @return If change it. return true. Otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean changeVolume(int volume) throws Y2Exception {
		return new ChangeVolumeCmd(volume).accept(y2c).isOk();
	}

	/**
	 * Turn on screen.
	 * 
	 * @return return true if success. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean turnOn() throws Y2Exception {
		return new TurnOnOffCmd(true).accept(y2c).isOk();
	}

	/**
	 * Turn off screen.
	 * 
	 * @return return true if success. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean turnOff() throws Y2Exception {
		return new TurnOnOffCmd(false).accept(y2c).isOk();
	}

	/**
	 * 
	 * @return true if locked. otherwise false;
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean lock() throws Y2Exception {
		return new LockCmd(true).accept(y2c).isOk();
	}

	/**
	 * 
	 * @return true if unlocked. otherwise false;
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean unlock() throws Y2Exception {
		return new LockCmd(false).accept(y2c).isOk();
	}

	/**
	 * invoke test command.
	 * 
	 * @param enabled
	 *            true or false.
	 * @return true if fine. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean test(boolean enabled) throws Y2Exception {
		return new TestCmd(enabled).accept(y2c).isOk();
	}

	/**
	 * Assign plans to turn on/off screen.
	 * 
	 * @param plans
	 * @return true if assigned.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean scheduleUp(ScreenOnOffPlan... plans) throws Y2Exception {
		SchUpCmd cmd = new SchUpCmd();
		// Each plan adds either a turn-on or a turn-off entry, and all entries go out in one
		// command in the given order; with no plans, an empty schedule is sent.
		for (ScreenOnOffPlan plan : plans) {
			if (plan.isOn()) {
				cmd.addTurnOn(plan.getHour(), plan.getMinute(), plan.getSec());
			} else {
				cmd.addTurnOff(plan.getHour(), plan.getMinute(), plan.getSec());
			}
		}
		return cmd.accept(y2c).isOk();
	}

	/**
	 * Cancel schedule plans.
	 * 
	 * @return true if cancelled.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean scheduleDown() throws Y2Exception {
		return new SchDownCmd().accept(y2c).isOk();
	}

	/**
	 * Query screen power on off status.
	 * 
	 * @return true if screen is on. false if screen is off.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean isScreenOn() throws Y2Exception {
		PropertyType p = new PropertyType();
		// An empty value here asks for this property rather than setting it; the reply map is
		// keyed by the lowercase property name.
		p.setScreenOnOffStatus("");

		Y2ReplyCmd<Map<String, Object>> result = new ReadPropertiesCmd(p).accept(y2c);
		if (result.isOk()) {
			// Any value other than "on", including a missing key, counts as off, and so does a
			// rejected query.
			return "on".equals(result.getValue().get("screenonoffstatus"));
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @param w
	 * @param h
	 * @return true if updated.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean resize(int w, int h) throws Y2Exception {
		// Cached width and height change only after the device accepts the size; capture reads
		// them for its size.
		if (new ChangeScreenSizeCmd(w, h).accept(y2c).isOk()) {
			y2c.getProperties().setWidth(w);
			y2c.getProperties().setHeight(h);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Synchronize time of local computer with screen.
	 * 
	 * @return true if updated.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean syncTime() throws Y2Exception {
		return new SyncTimeCmd().accept(y2c).isOk();
	}

	/**
	 * Synchronize time with assigned time as parameter.
	 * 
	 * @param time2Now
	 * @return true if updated.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean syncTime(Date time2Now) throws Y2Exception {
		return new SyncTimeCmd(time2Now).accept(y2c).isOk();
	}

	/**
	 * Play playlist.
	 * 
	 * @param playlist
	 * @return true if play it. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean play(String playlist) throws Y2Exception {
		return new PlayCmd("program", playlist).accept(y2c).isOk();
	}

	/**
	 * Play playlist.
	 * 
	 * @param playlist
	 * @param stopFirst true to stop playing first, otherwise only invoke play cmd.
	 * @return true if play it. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean play(String playlist, boolean stopFirst) throws Y2Exception {
		if (stopFirst) {
			// The stop reply is ignored, so play still runs when stop fails.
			new StopCmd().accept(y2c, 2);
		}
		return play(playlist);
	}

	public boolean playInstContent(String playlist, int count, int duration) throws Y2Exception {
		return new PlayBreakListCmd(playlist, count, duration).accept(y2c).isOk();
	}

	/**
	 * Stop playing.
	 * 
	 * @return true if stop it. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean stopPlaying() throws Y2Exception {
		return new StopCmd().accept(y2c).isOk();
	}

	public boolean stopPlayingInstContent() throws Y2Exception {
		return new StopBreakListCmd().accept(y2c).isOk();
	}

	/**
	 * Query whether program lock.
	 * 
	 * @return true if locked. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean isLockProgram() throws Y2Exception {
		PropertyType p = new PropertyType();
		p.setProgramLockedStatus("");
		Y2ReplyCmd<Map<String, Object>> result = new ReadPropertiesCmd(p).accept(y2c);
		if (result.isOk()) {
			return "on".equals(result.getValue().get("programlockedstatus"));
		} else {
			return false;
		}
	}

	/**
	 * Lock program.
	 * 
	 * @param programNo
	 * @return true if locked. otherwise false.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public boolean lockProgram(int programNo) throws Y2Exception {
		// The program number becomes the identifier "program_" plus the number, for example 3
		// gives "program_3".
		return new LockProgramCmd("program_" + programNo, true).accept(y2c).isOk();
	}

	public boolean unlockProgram(int programNo) throws Y2Exception {
		return new LockProgramCmd("program_" + programNo, false).accept(y2c).isOk();
	}

	/**
	 * 
	 * @return font query result if fine. otherwise null.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public QueryFontOutput queryFonts() throws Y2Exception {
		Y2ReplyCmd<QueryFontOutput> reply = new QueryFontsCmd().accept(y2c, 2);
		return reply.isOk() ? reply.getValue() : null;
	}

	public List<String> queryFontNames(String lang) throws Y2Exception {
		// The list is empty, never null, when the query fails, which differs from the other query
		// methods.
		List<String> names = new ArrayList<String>();
		Y2ReplyCmd<QueryFontOutput> reply = new QueryFontsCmd().accept(y2c, 2);
		if (reply.isOk()) {
			for (QueryFontOutput.FontType ft : reply.getValue().getSystemFonts()) {
				for (QueryFontOutput.FontNameType fnt : ft.getFontNames()) {
					// A null language keeps every family; otherwise only names whose family
					// language matches exactly are kept.
					if (lang != null && !lang.equals(fnt.getFamilyLang())) {
						continue;
					}
					names.add(fnt.getFamily());
				}
			}
			return names;
		} else {
			return names;
		}
	}

	public boolean deleteFonts(String... fontNames) throws Y2Exception {
		return new DeleteFontsCmd(fontNames).accept(y2c).isOk();
	}

	public List<QueryFontExistOutput.FontType> checkFonts(String... fontNames) throws Y2Exception {
		Y2ReplyCmd<QueryFontExistOutput> reply = new CheckFontsCmd(fontNames).accept(y2c);
		return reply.isOk() ? reply.getValue().getItems() : null;
	}

	/**
	 * 
	 * @param filePath
	 *            font file to install.
	 * @return max wait time. -1 if failed.
	 * @throws Y2Exception
	 *             if any communication error.
	 */
	public int installFont(String filePath) throws Y2Exception {
		Y2ResourceManager mgr = Y2ResourceManager.instance(this);
		// Upload setup must succeed before writing; finish is called before the install command so
		// the font is complete when the device installs it.
		if (!mgr.initial()) {
			return -1;
		}
		String id = mgr.writeFont(filePath);
		mgr.finish();

		Y2ReplyCmd<InstallFontOutput> reply = new InstallFontsCmd(id).accept(y2c);
		return reply.isOk() ? reply.getValue().getMaxWaitTime() : -1;
	}

	public List<String> querySensorBuses() throws Y2Exception {
		Y2ReplyCmd<ListSensorBusOutput> reply = new QuerySensorBusesCmd().accept(y2c, 2);
		return reply.isOk() ? reply.getValue().getBuses() : null;
	}

	public List<ListSensorOutput.SensorType> querySensors() throws Y2Exception {
		Y2ReplyCmd<ListSensorOutput> reply = new QuerySensorsCmd().accept(y2c, 2);
		return reply.isOk() ? reply.getValue().getSensorList() : null;
	}

	public int scanSensors(String bus) throws Y2Exception {
		Y2ReplyCmd<SearchSensorOutput> reply = new ScanSensorsCmd(bus).accept(y2c);
		return reply.isOk() ? reply.getValue().getMaxWaitTime() : -1;
	}

	public CheckPlayerOutput checkPlayer() throws Y2Exception {
		Y2ReplyCmd<CheckPlayerOutput> reply = new CheckPlayerCmd().accept(y2c, 2);
		return reply.isOk() ? reply.getValue() : null;
	}

	public String checkLocked() throws Y2Exception {
		PropertyType p = new PropertyType();
		p.setScreenLockedStatus("");

		Y2ReplyCmd<Map<String, Object>> reply = new ReadPropertiesCmd(p).accept(y2c);
		if (!reply.isOk()) {
			// "-1" marks failure; a missing key in the reply yields the text "null".
			return "-1";
		}

		return reply.getValue().get("screenlockedstatus") + "";
	}

	public String checkBrightness() throws Y2Exception {
		PropertyType p = new PropertyType();
		p.setBrightness("");
		p.setBrightnessMode("");

		Y2ReplyCmd<Map<String, Object>> reply = new ReadPropertiesCmd(p).accept(y2c);
		if (!reply.isOk()) {
			return "-1";
		}

		// Returns brightness and mode joined by a comma, for example "8,manual".
		return reply.getValue().get("brightness") + "," + reply.getValue().get("brightnessmode");
	}

	public Map<String, Object> checkState() throws Y2Exception {
		Y2ReplyCmd<Map<String, Object>> reply = new GetStateCmd().accept(y2c, 2);
		if (!reply.isOk()) {
			return null;
		}
		return reply.getValue();
	}

	/* helper */

	public void clearPlayResources() throws Y2Exception {
		// Break-list playback is stopped first, then normal playback, then programs and material
		// are cleared; replies are ignored so every step runs even when one fails.
		new StopBreakListCmd().accept(y2c, 2);

		new StopCmd().accept(y2c, 2);

		new ClearProgramsCmd().accept(y2c, 2);

		new ClearMaterialCmd().accept(y2c, 2);
	}

	public boolean enableNTP(String zone, String... ntpServers) throws Y2Exception {
		SetupNTPServersCmd cmd = new SetupNTPServersCmd(true);
		cmd.setZone(zone);
		cmd.setServers(ntpServers);
		return cmd.accept(y2c).isOk();
	}

	public boolean disableNTP() throws Y2Exception {
		return new SetupNTPServersCmd(false).accept(y2c).isOk();
	}

	/**
	 * Uploads are synchronized per screen so two writes do not share one resource session.
	 */
	public synchronized String writePlaylist(ProgramPlayFile... playFiles) throws Y2Exception {
		return writePlaylist(Arrays.asList(playFiles));
	}

	public synchronized String writePlaylist(List<ProgramPlayFile> playFiles) throws Y2Exception {
		String id = null;
		Y2ResourceManager mgr = Y2ResourceManager.instance(this);
		// When setup fails, finish is not called and null is returned.
		if (mgr.initial()) {
			id = mgr.writePlaylist(playFiles);
			mgr.finish();
		}
		return id;
	}

	public synchronized String writeProgramOnly(ProgramFile pgFile) throws Y2Exception {
		String id = null;
		Y2ResourceManager mgr = Y2ResourceManager.instance(this);
		if (mgr.initial()) {
			id = mgr.writeProgramFile(pgFile);
			mgr.finish();
		}
		return id;
	}

	public byte[] readFile(String remotePath) throws Y2Exception {
		return y2c.download(remotePath);
	}

	public BufferedImage capture() throws Y2Exception, IOException {
		Y2ReplyCmd<ScreenCaptureOutput> reply = new CaptureCmd(this.getWidth(), this.getHeight()).accept(y2c);
		if (!reply.isOk()) {
			return null;
		}

		try {
			// The device needs at least this many seconds to produce the image; for example, 2
			// sleeps 2000 ms before the file is fetched.
			Thread.sleep(reply.getValue().getMinWaitTime() * 1000);
		} catch (InterruptedException ex) {
			// Interrupted before the image is ready: nothing is fetched, and the flag stays set.
			Thread.currentThread().interrupt();
			return null;
		} catch (Exception ex) {

		}

		// The capture file path comes from the reply and is read with the same download used by
		// readFile.
		byte[] data = readFile(reply.getValue().getFilePath());
		return Y2ImageIO.read(data);
	}

	/* Sub systems. */

	public Y2BulletinManager bulletin() {
		return new Y2BulletinManager(this);
	}

	public Y2DynamicManager dynamic() {
		return new Y2DynamicManager(this);
	}

	/**
	 * Get diagnosis tool.
	 * 
	 * @return diagnosis tool.
	 */
	public Y2DiagnosisTool diagnosis() {
		return new Y2DiagnosisTool(this);
	}

}
