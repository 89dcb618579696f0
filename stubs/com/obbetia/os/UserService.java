// Stand-in for the TV OS user (account) service (elraro://com.elraro.user/...). Nobody signs in on
// this host: the session is "". Bonus-point commands no job needs answer null.
package com.obbetia.os;

import com.elraro.user.data.UserCmdDefine;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyOSService;

public class UserService implements SkyOSService {
	public static final String PACKAGE = "com.elraro.user";

	@Override
	public byte[] onCommand(SkyApplication.SkyCmdConnectorListener caller, SkyCmdURI uri, byte[] body) {
		if (uri.getCmd().equals(UserCmdDefine.UserCmd.USER_GET_SESSION.toString()))
			return "".getBytes();
		return null;
	}
}
