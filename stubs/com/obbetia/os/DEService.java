// Stand-in for the OS's DE service (elraro://com.elraro.de/com.elraro.de.DEService) behind
// SkyDEApi. Channel sessions register and unregister; a session's write is kept under its JSON
// command and a sync read of the same command gives the last body written. Volume, mute and key
// reports answer null.
package com.obbetia.os;

import com.elraro.de.api.DEChannelSession;
import com.elraro.de.api.DEDefine;
import com.elraro.de.api.JsonParams;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyOSService;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import java.util.HashMap;
import java.util.HashSet;

public class DEService implements SkyOSService {
	public static final String PACKAGE = "com.elraro.de";

	private final HashSet<String> sessions = new HashSet<String>();
	private final HashMap<String, String> written = new HashMap<String, String>();

	@Override
	public synchronized byte[] onCommand(SkyApplication.SkyCmdConnectorListener caller, SkyCmdURI uri, byte[] body) {
		String cmd = uri.getCmd();
		if (cmd.equals(DEDefine.CmdEnum.CMD_REGISTER_DECHANNEL_SESSION.toString())) {
			return SkyObjectByteSerialzie.toBytes(Boolean.valueOf(sessions.add(session(body).getJsonBody())));
		} else if (cmd.equals(DEDefine.CmdEnum.CMD_UNREGISTER_DECHANNEL_SESSION.toString())) {
			return SkyObjectByteSerialzie.toBytes(Boolean.valueOf(sessions.remove(session(body).getJsonBody())));
		} else if (cmd.equals(DEDefine.CmdEnum.CMD_WRITE_DECHANNEL.toString())) {
			DEChannelSession s = session(body);
			written.put(command(s), s.getJsonBody());
		} else if (cmd.equals(DEDefine.CmdEnum.CMD_READ_DECHANNEL.toString())) {
			String value = written.get(command(session(body)));
			return value == null ? null : value.getBytes();
		}
		return null;
	}

	private static DEChannelSession session(byte[] body) {
		return DEChannelSession.getDEChannlSession(body);
	}

	private static String command(DEChannelSession s) {
		JsonParams params = s.getJsonParam();
		return params == null ? null : params.getCmd();
	}
}
