/*
 * Pairs a channel with a TvTime in one serializable request. The constructor stores both
 * references as given and does not check either for null.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.TvTime;

/** Request: a channel's programmes on a day. */
public class EPGApiParamsGetEpgEvent extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Channel channel;
	public TvTime time;

	public EPGApiParamsGetEpgEvent(Channel channel, TvTime time) {
		this.channel = channel;
		this.time = time;
	}
}
