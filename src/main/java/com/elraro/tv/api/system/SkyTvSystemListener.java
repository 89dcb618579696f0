/*
 * Base for IPC receivers of TV system events. getHandleCmds advertises the eleven commands in
 * CMDS, and onHandler converts each command's body into its payload and returns the reply produced
 * by the matching subclass method. Ten callbacks are abstract; the plug-state one has a default
 * that answers NOT_HANDLED. A null or unknown command name, or any exception while converting or
 * calling back, is printed and turned into NOT_HANDLED.
 */
package com.elraro.tv.api.system;

import static com.elraro.tv.utils.SkyTvUtils.toObject;

import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.api.SkyTvApiListener;

import java.util.List;

public abstract class SkyTvSystemListener extends SkyTvApiListener {
	/**
	 * Every entry here needs a case in onHandler; a listed command without one falls through to
	 * NOT_HANDLED.
	 */
	private static final String CMDS[] = new String[] {
		TV_CMD.TV_CMD_SYSTEM_ON_SWITCHSOURCE_START.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_SWITCHSOURCE_DONE.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_SWITCHCHANNEL_START.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_SWITCHCHANNEL_DONE.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_TV_RESTART.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_TV_RELEASED.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_SIGNAL_CHANGED.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_TV_START.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_WINDOWFOCUS_CHANGED.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_SIGNALFORMAT_CHANGED.toString(),
		TV_CMD.TV_CMD_SYSTEM_ON_SIGNAL_PLUG_STATE_CHANGED.toString()
	};
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		try {
			// valueOf needs the exact enum constant name; anything else throws and the catch
			// returns NOT_HANDLED.
			TV_CMD tvcmd = TV_CMD.valueOf(cmd);
			switch (tvcmd) {
				case TV_CMD_SYSTEM_ON_SWITCHSOURCE_START: {
					// Start and done both use the same from/to payload type.
					SystemApiParamsOnSwitchSourceDone params = toObject(body, SystemApiParamsOnSwitchSourceDone.class);
					return onSwitchSourceStart(params.from, params.to);
				}
				case TV_CMD_SYSTEM_ON_SWITCHSOURCE_DONE: {
					SystemApiParamsOnSwitchSourceDone params = toObject(body, SystemApiParamsOnSwitchSourceDone.class);
					return onSwitchSourceDone(params.from, params.to);
				}
				case TV_CMD_SYSTEM_ON_SWITCHCHANNEL_START: {
					Channel channel = toObject(body, Channel.class);
                    // Channel and Source payloads are finished with afterDeserialize before the
                    // subclass sees them; a null conversion throws and becomes NOT_HANDLED.
                    channel.afterDeserialize();
					return onSwitchChannelStart(channel);
				}
				case TV_CMD_SYSTEM_ON_SWITCHCHANNEL_DONE: {
					Channel channel = toObject(body, Channel.class);
                    channel.afterDeserialize();
					return onSwitchChannelDone(channel);
				}
				case TV_CMD_SYSTEM_ON_TV_RESTART: {
					Source source = toObject(body, Source.class);
                    source.afterDeserialize();
					return onSkyTvRestart(source);
				}
				case TV_CMD_SYSTEM_ON_TV_RELEASED: {
					Source source = toObject(body, Source.class);
                    source.afterDeserialize();
					return onSkyTvReleased(source);
				}
				case TV_CMD_SYSTEM_ON_SIGNAL_CHANGED: {
					SystemApiParamsOnSignalChanged params = toObject(body, SystemApiParamsOnSignalChanged.class);
                    params.source.afterDeserialize();
					return onSkyTvSignalChanged(params.source, params.state);
				}
				case TV_CMD_SYSTEM_ON_TV_START: {
					Source source = toObject(body, Source.class);
                    source.afterDeserialize();
					return onSkyTvServiceStart(source);
				}
				case TV_CMD_SYSTEM_ON_WINDOWFOCUS_CHANGED: {
					// A null Boolean would fail on unboxing and end as NOT_HANDLED.
					boolean hasFocus = toObject(body, Boolean.class);
					return onSkyTvWindowFocusChanged(hasFocus);
				}
				case TV_CMD_SYSTEM_ON_SIGNALFORMAT_CHANGED: {
					// Raw List.class gives an unchecked conversion; elements are taken to be
					// strings.
					List<String> list = toObject(body, List.class);
					return onSkyTvSignalFormatChanged(list);
				}
				case TV_CMD_SYSTEM_ON_SIGNAL_PLUG_STATE_CHANGED: {
					// Plug-state changes reuse the signal-changed payload of source and state.
					SystemApiParamsOnSignalChanged params = toObject(body, SystemApiParamsOnSignalChanged.class);
                    params.source.afterDeserialize();
					return onSkyTvSignalPlugStateChange(params.source, params.state);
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
	
	public abstract byte[] onSwitchSourceStart(Source from, Source to);
    public abstract byte[] onSwitchSourceDone(Source from, Source to);    
    public abstract byte[] onSwitchChannelStart(Channel channel);
	public abstract byte[] onSwitchChannelDone(Channel channel);
	public abstract byte[] onSkyTvRestart(Source current);
	public abstract byte[] onSkyTvReleased(Source current);
	public abstract byte[] onSkyTvSignalChanged(Source source, SkyTvDefine.SOURCE_SIGNAL_STATE state);
	public abstract byte[] onSkyTvServiceStart(Source current);
	public abstract byte[] onSkyTvWindowFocusChanged(boolean hasFocus);
	public abstract byte[] onSkyTvSignalFormatChanged(List<String> list);
	
    /**
     * Overridable default, so existing subclasses need not implement plug-state handling; without
     * an override the command is answered NOT_HANDLED.
     */
    public byte[] onSkyTvSignalPlugStateChange(Source source, SkyTvDefine.SOURCE_SIGNAL_STATE state) {
        return NOT_HANDLED;
    }
}
