/*
 * Builds a command URI for the user service from a command name and sends it through the SDK's
 * SkyApplication, either waiting for a byte reply (execCmd) or one-way (sendCmd). Both go through
 * createUri, which logs a malformed URI and returns null, and a null URI means the command is
 * dropped.
 */
package com.elraro.user.api;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.elraro.user.data.ULog;

import java.net.URISyntaxException;

/**
 * Sends user commands to the user service; the command name follows "cmd=".
 */
public class SkyUserApiBase {
	public static final String TAG = "TCUser";
	private static final String SELF = "com.elraro.user/com.elraro.user.UserService";
	/**
	 * Connector listener passed along with every command.
	 */
	protected SkyApplication.SkyCmdConnectorListener listener;

	public SkyUserApiBase(SkyApplication.SkyCmdConnectorListener listener) {
		this.listener = listener;
	}

	/** Sync command; null on no reply or a bad URI. */
	protected byte[] execCmd(String cmd, byte[] data) {
		SkyCmdURI uri = createUri(cmd);
		if (uri == null)
			return null;
		return SkyApplication.getApplication().execCommand(listener, uri, data);
	}

	/** One-way command. */
	protected void sendCmd(String cmd, byte[] data) {
		SkyCmdURI uri = createUri(cmd);
		if (uri != null)
			SkyApplication.getApplication().sendCommand(listener, uri, data);
	}

	private SkyCmdURI createUri(String cmd) {
		try {
			return new SkyCmdURI("elraro://" + SELF + "?cmd=" + cmd);
		} catch (URISyntaxException e) {
			ULog.e(TAG, "bad uri, cmd = " + cmd);
		} catch (SkyCmdURI.SkyCmdPathErrorException e) {
			ULog.e(TAG, "bad path, cmd = " + cmd);
		}
		return null;
	}
}
