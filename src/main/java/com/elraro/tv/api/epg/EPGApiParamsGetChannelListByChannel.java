/*
 * Bundles a source, a page size and a channel into one serializable request. The constructor
 * stores them as given, without checking that the channel belongs to that source.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.Channel;

/** Request: the page of channels around a channel. */
public class EPGApiParamsGetChannelListByChannel extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Source source;
	public int page_size;
	public Channel channel;

	public EPGApiParamsGetChannelListByChannel(Source source, int page_size, Channel channel) {
		this.source = source;
		this.page_size = page_size;
		this.channel = channel;
	}
}
