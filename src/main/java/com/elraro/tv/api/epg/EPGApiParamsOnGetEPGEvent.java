/*
 * Carries a channel, a TvTime and a list of programmes in one serializable event. The list
 * reference is stored as passed, so the caller and the event share the same list object.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.define.object.Programme;
import java.util.List;

/** Event: a channel's programmes on a day. */
public class EPGApiParamsOnGetEPGEvent extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Channel channel;
	public TvTime time;
	public List<Programme> list;

	public EPGApiParamsOnGetEPGEvent(Channel channel, TvTime time, List<Programme> list) {
		this.channel = channel;
		this.time = time;
		this.list = list;
	}
}
