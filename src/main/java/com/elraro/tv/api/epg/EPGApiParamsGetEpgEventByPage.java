/*
 * Bundles a channel, a TvTime, a page number and a page size into one serializable request. The
 * constructor stores all four as given, without range or null checks.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.TvTime;

/** Request: one page of a channel's programmes on a day. */
public class EPGApiParamsGetEpgEventByPage extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Channel channel;
	public TvTime time;
	public int page;
	public int page_size;

	public EPGApiParamsGetEpgEventByPage(Channel channel, TvTime time, int page, int page_size) {
		this.channel = channel;
		this.time = time;
		this.page = page;
		this.page_size = page_size;
	}
}
