/*
 * Asks the TV service for its current source or current channel. Each getter builds a command URI
 * from a TV_CMD name and sends it with the inherited listener and no body. It then turns the reply
 * bytes into the object and runs its afterDeserialize hook.
 */
package com.elraro.tv.api.system;

import static com.elraro.tv.define.SkyTvCommand.getCmd;
import static com.elraro.tv.utils.SkyTvUtils.toObject;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.api.SkyTvApi;

/**
 * The TV service's system state: the current source and channel. Null when the service does not
 * answer.
 */
public class SkyTvSystemApi extends SkyTvApi {
	public SkyTvSystemApi(SkyCmdConnectorListener listener) {
		super(listener);
	}

	public Source getCurrentSource() {
		Source ret = null;
		try {
			String cmd = getCmd(TV_CMD.TV_CMD_SYSTEM_GET_CURRENT_SOURCE.toString());
			SkyCmdURI uri = new SkyCmdURI(cmd);
			// The call passes the listener kept by SkyTvApi and a null body, and its returned
			// bytes are the reply that is converted next.
			byte[] body = SkyApplication.getApplication().execCommand(listener, uri, null);
			ret = toObject(body, Source.class);
			// The hook is skipped when conversion gave null, so a missing object is returned as
			// null without a call on it.
			if (ret != null)
				ret.afterDeserialize();
		} catch (Exception e) {
			// Any Exception from building, sending or converting ends here. The caller then
			// receives null instead of an exception.
			e.printStackTrace();
		}
		return ret;
	}

	public Channel getCurrentChannel() {
		Channel ret = null;
		try {
			String cmd = getCmd(TV_CMD.TV_CMD_SYSTEM_GET_CURRENT_CHANNEL.toString());
			SkyCmdURI uri = new SkyCmdURI(cmd);
			byte[] body = SkyApplication.getApplication().execCommand(listener, uri, null);
			ret = toObject(body, Channel.class);
			if (ret != null)
				ret.afterDeserialize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
}
