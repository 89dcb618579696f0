/*
 * Turns one booking callback command into a call on an abstract hook. onHandler maps the command
 * string to a TV_CMD, decodes the body with SkyTvUtils.toObject, and returns whatever the subclass
 * hook returns. getHandleCmds reports that single command name.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.framework.api.SkyTvApiListener;
import com.elraro.tv.utils.SkyTvUtils;

import java.util.List;

public abstract class EpgBookProgrammerListener extends SkyTvApiListener {
	private static final String [] CMDS = 
	{ 
		TV_CMD.TV_CMD_EPG_ON_BOOKPROGRAMMER_CALLBACK.toString()
	};
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		try {
			// valueOf throws IllegalArgumentException for a name outside TV_CMD, and the catch
			// below turns that into NOT_HANDLED.
			TV_CMD tvcmd = TV_CMD.valueOf(cmd);
			switch(tvcmd) {
				case TV_CMD_EPG_ON_BOOKPROGRAMMER_CALLBACK:
					// The body is a list of bookings; assigning the raw List is unchecked.
					List<EPGApiParamsEpgBookProgramme> para = SkyTvUtils.toObject(body, List.class);
					// Nothing checks the element type of para before the hook receives it, so a
					// subclass meets a wrong element only when it reads the list.
					return onBookProgrammerCallBack(para);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Returned for any other command, and also after valueOf, decoding or the hook throws,
		// because the catch only prints the stack trace.
		return NOT_HANDLED;
	}

	@Override
	public String[] getHandleCmds() {
		return CMDS;
	}
	public abstract byte[] onBookProgrammerCallBack(List<EPGApiParamsEpgBookProgramme> param);
}
