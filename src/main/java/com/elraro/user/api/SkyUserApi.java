package com.elraro.user.api;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.user.data.UserCmdDefine;

/**
 * The signed-in user of the OS account service.
 */
public class SkyUserApi extends SkyUserApiBase {

	public SkyUserApi(SkyApplication.SkyCmdConnectorListener listener) {
		super(listener);
	}

	/**
	 * The session token of the signed-in user; "" when nobody is signed in or there is no reply.
	 */
	public String getSession() {
		byte[] result = execCmd(UserCmdDefine.UserCmd.USER_GET_SESSION.toString(), null);
		return result != null ? new String(result) : "";
	}
}
