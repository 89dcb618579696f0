/*
 * Client-side calls for the smart channel-recognition feature. Each method builds a command string
 * with getCmd, wraps it in a SkyCmdURI and sends it with no body through SkyApplication, using the
 * inherited listener, then converts the reply bytes into the expected type. Any exception is
 * printed and replaced by a default result: false for the two registration calls, null for the
 * channel lookup.
 */
package com.elraro.tv.api.smart;

import static com.elraro.tv.define.SkyTvCommand.getCmd;
import static com.elraro.tv.utils.SkyTvUtils.toObject;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.framework.api.SkyTvApi;

public class SkyTvSmartApi extends SkyTvApi {
	public SkyTvSmartApi(SkyCmdConnectorListener listener) {
		super(listener);
	}
	
	public boolean registerSmartListener() {
		boolean ret = false;
        try {
			String cmd = getCmd(TV_CMD.TV_CMD_SMART_REGISTER_SMART_LISTENER.toString());
			SkyCmdURI uri = new SkyCmdURI(cmd);
			byte[] body = SkyApplication.getApplication().execCommand(listener, uri, null);
			// If the reply converts to a null Boolean, unboxing throws and the catch leaves ret
			// false, so false covers both a false reply and a failed call.
			ret = toObject(body, Boolean.class);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return ret;
	}
	
	public boolean unregisterSmartListener() {
		boolean ret = false;
        try {
			String cmd = getCmd(TV_CMD.TV_CMD_SMART_UNREGISTER_SMART_LISTENER.toString());
			SkyCmdURI uri = new SkyCmdURI(cmd);
			byte[] body = SkyApplication.getApplication().execCommand(listener, uri, null);
			// Same pattern as registration, differing only in the command constant.
			ret = toObject(body, Boolean.class);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return ret;
	}
	
	public Channel getCurrentRecognizedChannel() {
		Channel ret = null;
        try {
			String cmd = getCmd(TV_CMD.TV_CMD_SMART_GET_CURRENT_RECOGNIZED_CHANNEL.toString());
			SkyCmdURI uri = new SkyCmdURI(cmd);
			byte[] body = SkyApplication.getApplication().execCommand(listener, uri, null);
			// Callers get null both when the call throws and when the reply itself converts to
			// null, so they must check before use.
			ret = toObject(body, Channel.class);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return ret;
	}
}
