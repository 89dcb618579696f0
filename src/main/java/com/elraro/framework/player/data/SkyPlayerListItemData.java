/*
 * Groups a title with its list entries and paging counters; dataList starts as an empty list
 * rather than null.
 */
package com.elraro.framework.player.data;

import java.util.ArrayList;
import java.util.List;

public class SkyPlayerListItemData {
	public String title;
	public List<SkyPlayerListDataItem> dataList = new ArrayList<SkyPlayerListDataItem>();
	//如果为直播，为0，或者无意义
	//如果为点播，则至少为1
	public int total_count = 0;
	//页数，从0开始
	public int current_page = 0;
	public int current_index = 0;
}
