/*
 * Pairs a channel with a list of programmes in one serializable event. Both references are stored
 * as passed, and the list is shared with the caller rather than held separately.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import java.util.List;

/** Event: a channel's programmes from now on. */
public class EPGApiParamsOnGetEPGEventFromNow extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Channel channel;
	public List<Programme> list;

	public EPGApiParamsOnGetEPGEventFromNow(Channel channel, List<Programme> list) {
		this.channel = channel;
		this.list = list;
	}
}
