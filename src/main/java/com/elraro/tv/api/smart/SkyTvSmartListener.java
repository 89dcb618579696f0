/*
 * Base for receivers of the channel-recognized command. getHandleCmds advertises that one command,
 * and onHandler converts the body into a Channel and returns whatever the subclass's
 * onChannelRecognized gives back. Anything unparseable or unexpected yields NOT_HANDLED.
 */
package com.elraro.tv.api.smart;

import static com.elraro.tv.utils.SkyTvUtils.toObject;

import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.framework.api.SkyTvApiListener;

public abstract class SkyTvSmartListener extends SkyTvApiListener {
	/**
	 * Public key strings; this class itself only uses the command name, through CMDS, and never
	 * reads these three.
	 */
	public static final String ANDROID_SMATR_ACTION = TV_CMD.TV_CMD_SMART_ON_CHANNEL_RECOGNIZED.toString();
	public static final String ANDROID_SMATR_CHANNEL = "channel";
	public static final String ANDROID_SMATR_RESULT = "result";
	
	private static final String CMDS[] = new String[] {
		TV_CMD.TV_CMD_SMART_ON_CHANNEL_RECOGNIZED.toString()
	};
	
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		try {
			TV_CMD tvcmd = TV_CMD.valueOf(cmd);
			switch (tvcmd) {
				case TV_CMD_SMART_ON_CHANNEL_RECOGNIZED: {
					// The channel is passed on exactly as converted, with no afterDeserialize
					// step.
					Channel channel = toObject(body, Channel.class);
					return onChannelRecognized(channel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return NOT_HANDLED;
		}
		return NOT_HANDLED;
	}
	
	@Override
	public String[] getHandleCmds() {
		return CMDS;
	}
	
	public abstract byte[] onChannelRecognized(Channel channel);
}
