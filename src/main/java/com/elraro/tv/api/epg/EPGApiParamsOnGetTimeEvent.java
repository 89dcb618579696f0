/*
 * Pairs a channel with a list of TvTime values in one serializable event. Both references are
 * stored as passed, and the list is shared with the caller.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.TvTime;
import java.util.List;

/** Event: the days with programmes of a channel. */
public class EPGApiParamsOnGetTimeEvent extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Channel channel;
	public List<TvTime> list;

	public EPGApiParamsOnGetTimeEvent(Channel channel, List<TvTime> list) {
		this.channel = channel;
		this.list = list;
	}
}
