/*
 * Bundles a source with a page number and a page size into one serializable request. The
 * constructor stores the three values as given, without range checks.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Source;

/** Request: one page of a source's channels. */
public class EPGApiParamsGetChannelListByPage extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Source source;
	public int page;
	public int page_size;

	public EPGApiParamsGetChannelListByPage(Source source, int page, int page_size) {
		this.source = source;
		this.page = page;
		this.page_size = page_size;
	}
}
