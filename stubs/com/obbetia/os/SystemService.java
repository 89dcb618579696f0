// Stand-in for the TV OS system service (elraro://com.elraro.system/...: SystemService and
// SimplyUIService). Config values and env values are kept in this app's preferences
// ("os_system"); SYSTEM_TIME is read from the clock. Setting an env value pushes
// TC_SYSTEM_BROADCAST_NOTIFY_ENV_CHANCHED (body: the serialized key) to every client that has
// talked to the service. The weather has no source on this host: none until an env value sets it.
// Commands that no caller uses answer null.
package com.obbetia.os;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.elraro.system.command.TCSystemCmd;
import com.elraro.system.command.TCSystemDefs;
import com.elraro.system.data.TCInfoSetData;
import com.elraro.system.data.TCSetData;
import com.elraro.system.data.TCSetDataFactory;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyOSService;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.WeakHashMap;

public class SystemService implements SkyOSService {
	public static final String PACKAGE = "com.elraro.system";
	private static final String PREFS = "os_system";
	private static final String ENV = "env.";
	private static final String CONFIG = "config.";

	private final Context context;
	private final Set<SkyApplication.SkyCmdConnectorListener> clients = Collections
			.newSetFromMap(new WeakHashMap<SkyApplication.SkyCmdConnectorListener, Boolean>());

	public SystemService(Context context) {
		this.context = context;
	}

	@Override
	public byte[] onCommand(SkyApplication.SkyCmdConnectorListener caller, SkyCmdURI uri, byte[] body) {
		if (caller != null) {
			synchronized (clients) {
				clients.add(caller);
			}
		}
		String cmd = uri.getCmd();
		if (cmd.equals(TCSystemCmd.TC_SYSTEM_CMD_GET_CONFIG.toString()))
			return body == null ? null : getConfig(new String(body));
		if (cmd.equals(TCSystemCmd.TC_SYSTEM_CMD_SET_CONFIG.toString())) {
			TCSetData data = TCSetDataFactory.createSetData(body);
			if (data != null && data.getName() != null)
				prefs().edit().putString(CONFIG + data.getName(), Base64.encodeToString(body, Base64.NO_WRAP)).commit();
			return null;
		}
		if (cmd.equals(TCSystemCmd.TC_SYSTEM_CMD_GET_ENV_CONFIG.toString())) {
			String value = body == null ? null : getEnv(new String(body));
			return value == null ? null : value.getBytes();
		}
		if (cmd.equals(TCSystemCmd.TC_SYSTEM_CMD_SET_ENV_CONFIG.toString())) {
			SkyData data = new SkyData(body);
			String key = data.getString("key");
			if (key != null) {
				prefs().edit().putString(ENV + key, data.getString("value")).commit();
				notifyEnvChanged(key);
			}
			return null;
		}
		return null;
	}

	private byte[] getConfig(String key) {
		if (key.equals("SYSTEM_TIME"))
			return new TCInfoSetData(key, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).toBytes();
		String stored = prefs().getString(CONFIG + key, null);
		if (stored != null)
			return Base64.decode(stored, Base64.NO_WRAP);
		String env = getEnv(key);
		return env == null ? null : new TCInfoSetData(key, env).toBytes();
	}

	private String getEnv(String key) {
		return prefs().getString(ENV + key, null);
	}

	private void notifyEnvChanged(String key) {
		ArrayList<SkyApplication.SkyCmdConnectorListener> list;
		synchronized (clients) {
			list = new ArrayList<SkyApplication.SkyCmdConnectorListener>(clients);
		}
		for (SkyApplication.SkyCmdConnectorListener l : list)
			SkyApplication.notify(l, PACKAGE, TCSystemDefs.TCSystemBroadcast.TC_SYSTEM_BROADCAST_NOTIFY_ENV_CHANCHED.toString(),
					SkyObjectByteSerialzie.toBytes(key));
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
