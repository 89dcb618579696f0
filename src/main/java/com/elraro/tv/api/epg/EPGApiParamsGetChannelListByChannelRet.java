package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Channel;
import java.util.List;

/** Reply: a page of channels and the place of the asked channel in it. */
public class EPGApiParamsGetChannelListByChannelRet extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public List<Channel> list;
	public int index;

	public EPGApiParamsGetChannelListByChannelRet(List<Channel> list, int index) {
		this.list = list;
		this.index = index;
	}
}
