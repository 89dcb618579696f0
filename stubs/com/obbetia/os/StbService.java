// Stand-in for the OS's STB setting service (elraro://com.elraro.stbservice/...) behind
// TCStbSettingApi. There is no set-top box or smart remote on this host: smart RC is not
// supported, and the province/city/provider/STB lists are empty (no list event is sent). Saved
// settings and the alive flag are kept per source for the session.
package com.obbetia.os;

import com.elraro.stbsetting.TCStbSettingCmd;
import com.elraro.stbsetting.data.StbSettingData;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyOSService;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import java.util.HashMap;

public class StbService implements SkyOSService {
	public static final String PACKAGE = "com.elraro.stbservice";

	private final HashMap<String, StbSettingData> saved = new HashMap<String, StbSettingData>();
	private final HashMap<String, Boolean> alive = new HashMap<String, Boolean>();

	@Override
	public synchronized byte[] onCommand(SkyApplication.SkyCmdConnectorListener caller, SkyCmdURI uri, byte[] body) {
		String cmd = uri.getCmd();
		if (cmd.equals(TCStbSettingCmd.TC_STB_SETTING_CMD_IS_SUOPORT_STB_SMART_RC)) {
			return "false".getBytes();
		} else if (cmd.equals(TCStbSettingCmd.TC_STB_SETTING_CMD_IS_STB_ALIVE)) {
			return String.valueOf(Boolean.TRUE.equals(alive.get(new String(body)))).getBytes();
		} else if (cmd.equals(TCStbSettingCmd.TC_STB_SETTING_CMD_SET_STB_ALIVE)) {
			SkyData data = new SkyData(body);
			alive.put(data.getString("source"), data.getBoolean("isActive"));
			return "true".getBytes();
		} else if (cmd.equals(TCStbSettingCmd.TC_STB_SETTING_CMD_SAVE_STB_SETTINGS)) {
			StbSettingData data = SkyObjectByteSerialzie.toObject(body, StbSettingData.class);
			saved.put(data.source, data);
		} else if (cmd.equals(TCStbSettingCmd.TC_STB_SETTING_CMD_GET_SAVED_STB_SETTINGS)) {
			return SkyObjectByteSerialzie.toBytes(saved.get(new String(body)));
		}
		return null;
	}
}
