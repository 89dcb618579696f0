/*
 * Bundles a category with a page number and a page size into one serializable request. The
 * constructor stores the three values as given, without range checks.
 */
package com.elraro.tv.api.epg;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.define.object.Category;

/** Request: one page of the channels of a category. */
public class EPGApiParamsGetChannelListByCategoryByPage extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public Category category;
	public int page;
	public int page_size;

	public EPGApiParamsGetChannelListByCategoryByPage(Category category, int page, int page_size) {
		this.category = category;
		this.page = page;
		this.page_size = page_size;
	}
}
