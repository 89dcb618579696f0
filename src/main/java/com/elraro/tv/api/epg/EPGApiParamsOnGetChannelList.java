/*
 * Pairs a source with a list of channels in one serializable event. The list reference is stored
 * as passed, so the event and the caller share the same list object.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.Channel;
import java.util.List;

/** Event: a source's channel list, loaded in the background. */
public class EPGApiParamsOnGetChannelList extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Source source;
	public List<Channel> list;

	public EPGApiParamsOnGetChannelList(Source source, List<Channel> list) {
		this.source = source;
		this.list = list;
	}
}
