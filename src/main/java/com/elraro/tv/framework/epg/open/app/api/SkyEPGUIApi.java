package com.elraro.tv.framework.epg.open.app.api;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.api.epg.EPGApiParamsGetChannelListByChannelRet;
import com.elraro.tv.api.epg.SkyTvEPGApi;
import com.elraro.tv.api.system.SkyTvSystemApi;
import com.elraro.tv.define.object.Category;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.epg.open.app.SkyOpenEPGContext;

import java.util.List;

/**
 * 
 *         信源接口类
 * 
 * 
 */
public class SkyEPGUIApi {

	private SkyOpenEPGContext mContext = null;

	private SkyTvEPGApi api = null;
	private SkyTvSystemApi systemApi = null;

	/**
	 * Both wrapped APIs are built on the same connector listener that the caller passes in.
	 */
	public SkyEPGUIApi(SkyApplication.SkyCmdConnectorListener listener) {
		api = new SkyTvEPGApi(listener);
		systemApi = new SkyTvSystemApi(listener);

	}

	/**
	 * 获取指定信源下所有频道列表<br>
	 * Get the list of all channels of the given source
	 * 
	 * @param source
	 *            信源<br>
	 *            source
	 */
	public List<Channel> getChannelList(Source source) {
		// Every method here forwards its arguments unchanged. Null input, empty results and paging
		// rules are whatever SkyTvEPGApi or SkyTvSystemApi decide.
		return api.getChannelList(source);
	}

	/**
	 * 获取当前信源下指定页数的频道列表<br>
	 * Get channel list of designated page
	 * 
	 * @param source
	 * @param page
	 *            page index
	 * @param page_size
	 *            频道数量<br>
	 *            Channel count in a page
	 * @return 频道集合<br>
	 *         List
	 */
	public List<Channel> getChannelList(Source source, int page, int page_size) {
		return api.getChannelList(source, page, page_size);
	}

	/**
	 * 获取当前分类下指定页数的频道列表<br>
	 * Get channel list of current category of designated page
	 */
	public EPGApiParamsGetChannelListByChannelRet getChannelList(Source source, int page_size, Channel channel) {
		// Unlike the other overloads, this one takes a page size and a channel rather than a page
		// index. It returns a wrapped result type instead of a plain list.
		return api.getChannelList(source, page_size, channel);
	}

	/**
	 * get all the time event of given channel
	 */
	public List<TvTime> getTimeEvent(Channel channel) {
		return api.getTimeEvent(channel);
	}

	/**
	 * get programme list with given time
	 * 
	 * @return programme list
	 */
	public List<Programme> getEPGEvent(Channel channel, TvTime time) {
		return api.getEpgEvent(channel, time);
	}

	/**
	 * 获取当前时间开始的节目指南
	 */
	public List<Programme> getEPGEventFromNow(Channel channel) {
		return api.getEpgEventFromNow(channel);
	}

	/**
	 * 获取当前频道直播EPG<br>
	 * get current channel live programme
	 */
	public Programme getLiveEPG(Channel channel) {
		return api.getLiveEPG(channel);
	}

	public List<Category> getChannelCategory() {
		return api.getChannelCategory();
	}
	
	public List<Channel> getChannelListByCategory( Category category, int page, int page_size ) {
		return api.getChannelListByCategory(category, page, page_size);
	}
	
	/**
	 * Current channel and source come from the system API, not the EPG API.
	 */
	public Channel getCurrentChannel() {
		return systemApi.getCurrentChannel();
	}
	
	/**
	 * Pairs with getCurrentChannel: both read the current state from the same system API instance.
	 */
	public Source getCurrentSource() {
		return systemApi.getCurrentSource();
	}

}
