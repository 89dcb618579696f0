/*
 * Receives the EPG-update command, converts its body into a Source and passes it to the subclass's
 * onSkyTvEPGUpdate, whose bytes become the reply.
 */
package com.elraro.tv.api.epg;

import static com.elraro.tv.utils.SkyTvUtils.toObject;

import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.api.SkyTvApiListener;

public abstract class SkyTvEPGListener extends SkyTvApiListener {
	private static final String CMDS[] = new String[] {
		TV_CMD.TV_CMD_EPG_ON_EPG_UPDATE.toString()
	};
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		try {
			// An unknown or null command name makes valueOf throw, and the catch answers
			// NOT_HANDLED.
			TV_CMD tvcmd = TV_CMD.valueOf(cmd);
			switch (tvcmd) {
				case TV_CMD_EPG_ON_EPG_UPDATE: {
					Source source = toObject(body, Source.class);
					return onSkyTvEPGUpdate(source);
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
	
	public abstract byte[] onSkyTvEPGUpdate(Source source);
}
