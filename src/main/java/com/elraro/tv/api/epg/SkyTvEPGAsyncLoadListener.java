/*
 * Routes four asynchronous EPG result commands to abstract hooks. onHandler turns the command name
 * into a TV_CMD and decodes the body into the params type that matches that command. It then
 * passes that object's fields to the hook and returns the hook's bytes. getHandleCmds exposes the
 * same four command names.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.api.SkyTvApiListener;
import com.elraro.tv.utils.SkyTvUtils;

import java.util.List;

public abstract class SkyTvEPGAsyncLoadListener extends SkyTvApiListener {

	/**
	 * Holds exactly the four command names the switch handles. A name added here without a
	 * matching case would always end in NOT_HANDLED.
	 */
	private static final String [] CMDS = { 
		TV_CMD.TV_CMD_EPG_ON_ASYNC_GET_CHANNELLIST.toString(), 
		TV_CMD.TV_CMD_EPG_ON_ASYNC_GET_TIMEEVENT.toString(),
		TV_CMD.TV_CMD_EPG_ON_ASYNC_GET_EPGEVENT.toString(),
		TV_CMD.TV_CMD_EPG_ON_ASYNC_GET_EPGEVENTFROMNOW.toString() };
	
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {

		try {
			// valueOf throws IllegalArgumentException for a name outside TV_CMD, and the catch
			// turns that into NOT_HANDLED.
			TV_CMD tvcmd = TV_CMD.valueOf(cmd);
			switch (tvcmd) {
			case TV_CMD_EPG_ON_ASYNC_GET_CHANNELLIST:
				EPGApiParamsOnGetChannelList param1 = SkyTvUtils.toObject(body,EPGApiParamsOnGetChannelList.class);
				// A body that decodes to null makes this field access throw, which ends in
				// NOT_HANDLED instead of a hook call; the same holds for the other three cases.
				return onGetChannelList(param1.source, param1.list);
			case TV_CMD_EPG_ON_ASYNC_GET_TIMEEVENT:
				EPGApiParamsOnGetTimeEvent param2 = SkyTvUtils.toObject(body,EPGApiParamsOnGetTimeEvent.class);
				return onGetTimeEvent(param2.channel, param2.list);
			case TV_CMD_EPG_ON_ASYNC_GET_EPGEVENT:
				EPGApiParamsOnGetEPGEvent param3 = SkyTvUtils.toObject(body,EPGApiParamsOnGetEPGEvent.class);
				return onGetEPGEvent(param3.channel, param3.time, param3.list);
			case TV_CMD_EPG_ON_ASYNC_GET_EPGEVENTFROMNOW:
				EPGApiParamsOnGetEPGEventFromNow param4 = SkyTvUtils.toObject(body,EPGApiParamsOnGetEPGEventFromNow.class);
				return onGetEPGEventFromNow(param4.channel, param4.list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for commands without a case and after any caught exception, including one thrown
		// by a hook.
		return NOT_HANDLED;
	}

	@Override
	public String[] getHandleCmds() {
		return CMDS;
	}
	public abstract byte[] onGetChannelList(Source source, List<Channel> list); 
	public abstract byte[] onGetTimeEvent(Channel channel, List<TvTime> list); 
	public abstract byte[] onGetEPGEvent(Channel channel, TvTime time, List<Programme> list);
	public abstract byte[] onGetEPGEventFromNow(Channel channel, List<Programme> list); 
}
