/*
 * Declares the queries an EPG source answers: its channel list, a channel's list of TvTime values,
 * a channel's programmes for a given TvTime or from now on, and a single Programme per channel
 * from getLiveEPG.
 */
package com.elraro.tv.framework.epg.i;

import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.TvTime;

import java.util.List;

/** The questions every EPG answers: channels, their days, their programmes. */
public interface IStandardEPG {
	public abstract List<Channel> getChannelList();

	public abstract List<TvTime> getTimeEvent(Channel channel);

	public abstract List<Programme> getEPGEvent(Channel channel, TvTime time);

	public abstract List<Programme> getEPGEventFromNow(Channel channel);

	public abstract Programme getLiveEPG(Channel channel);
}
