package com.elraro.net.api;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI.SkyCmdPathErrorException;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.net.command.TCNetworkCmd;

import java.net.URISyntaxException;

/**
 * Command channel shared by the net APIs: every command goes to the OS net service with the
 * listener, and the asynchronous results and the TCNetworkBroadcast events come back through it.
 */
abstract class NetApiBase {
	/**
	 * Each command name is appended after "cmd=" to address the net service.
	 */
	static final String CMD_HEADER = "elraro://com.elraro.net/com.elraro.net.NetworkService?cmd=";

	protected SkyCmdConnectorListener listener = null;

	NetApiBase(SkyCmdConnectorListener listener) {
		this.listener = listener;
	}

	/**
	 * Blocks until the service has served the command and returns the reply bytes; null if the URI
	 * cannot be built or there is no reply.
	 */
	protected byte[] execCmd(TCNetworkCmd cmd, byte[] body) {
		byte[] ack = null;
		try {
			ack = SkyApplication.getApplication().execCommand(listener,
					new SkyCmdURI(CMD_HEADER + cmd.toString()), body);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return ack;
	}

	/** No result comes back here; any reply goes to listener. */
	protected void sendCmd(TCNetworkCmd cmd, byte[] body) {
		try {
			SkyApplication.getApplication().sendCommand(listener,
					new SkyCmdURI(CMD_HEADER + cmd.toString()), body);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/** A "true"/"false" reply; no reply is false. */
	protected boolean execBoolean(TCNetworkCmd cmd, byte[] body) {
		byte[] ack = execCmd(cmd, body);
		return ack != null && Boolean.valueOf(new String(ack));
	}

	/** A text reply; no reply is null. */
	protected String execString(TCNetworkCmd cmd, byte[] body) {
		byte[] ack = execCmd(cmd, body);
		return ack == null ? null : new String(ack);
	}

	/** A serialized object reply; no reply is null. */
	protected <T> T execObject(TCNetworkCmd cmd, byte[] body, Class<T> clazz) {
		return SkyObjectByteSerialzie.toObject(execCmd(cmd, body), clazz);
	}
}
