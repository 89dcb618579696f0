package com.elraro.tv.api.vga;

import com.elraro.tv.define.SkyTvCommand;
import com.elraro.tv.framework.api.SkyTvApiListener;

public abstract class VGAAutoAdjustListener extends SkyTvApiListener {

	/**
	 * Must list every command the switch in onHandler handles, or those commands will not be
	 * routed here.
	 */
	private static final String[] CMDS = {
		SkyTvCommand.TV_CMD.TV_CMD_VGA_ON_AUTOADJUST_START.toString(),
		SkyTvCommand.TV_CMD.TV_CMD_VGA_ON_AUTOADJUST_COMPLETE.toString()
	};
	
	/**
	 * On vga auto adjustment start here.
	 * 
	 * @return the handler result, can be {@link #NOT_HANDLED}.
	 */
	public abstract byte[] onAutoAdjustStart();
	
	/**
	 * On vga auto adjustment complete here.
	 * @param success
	 * 		true when vga adjustment success.
	 * 
	 * @return the handler result, can be {@link #NOT_HANDLED}.
	 */
	public abstract byte[] onAutoAdjustComplete(boolean success);
	
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		try {
			// An unknown command name throws here and ends as NOT_HANDLED.
			SkyTvCommand.TV_CMD tvcmd = SkyTvCommand.TV_CMD.valueOf(cmd);
			switch (tvcmd) {
			case TV_CMD_VGA_ON_AUTOADJUST_START:
				return onAutoAdjustStart();
			case TV_CMD_VGA_ON_AUTOADJUST_COMPLETE:
				// the body carries "true" or "false"
				boolean result = Boolean.valueOf(new String(body));
				// Any text other than "true", ignoring case, counts as failure. A null body throws
				// and returns NOT_HANDLED.
				return onAutoAdjustComplete(result);
				
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return NOT_HANDLED;
	}

	@Override
	public String[] getHandleCmds() {
		return CMDS;
	}

}
