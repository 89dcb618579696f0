/*
 * Process-wide holder of the currently selected channel and source, plus a cache of EPG managers
 * keyed by source id. The single instance is created lazily on the first getInstance call. The
 * setters only replace references, and setEpgManager swaps the whole cache.
 */
package com.elraro.tv.framework.base;

import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.EPGManager;
import com.elraro.tv.utils.SkyTvCache;

public class SkyTvSourceCache {
	private static SkyTvSourceCache instance = null;
	private Channel channel = null;
	private Source source = null;
	private SkyTvCache<String, EPGManager> epgManagerCache = new SkyTvCache<String, EPGManager>();

	private SkyTvSourceCache() {
	}

	public static SkyTvSourceCache getInstance() {
		if (instance == null) {
			instance = new SkyTvSourceCache();
		}
		return instance;
	}

	public void setCurrentChannel(Channel channel) {
		this.channel = channel;
	}

	public Channel getCurrentChannel() {
		return channel;
	}

	public void setCurrentSource(Source source) {
		this.source = source;
	}

	public Source getCurrentSource() {
		return source;
	}

	public void setEpgManager(SkyTvCache<String, EPGManager> epgManagerCache) {
		this.epgManagerCache = epgManagerCache;
	}

	/**
	 * The source must be non-null, because its id is read directly as the cache key.
	 */
	public EPGManager getEpgManager(Source source) {
		return epgManagerCache.get(source.id);
	}
}
