/*
 * Collects the rows of one secondary EPG list in the order they are added, with a type label, the
 * list's total count and the row to select first. getListData returns the backing list itself, so
 * changes made through it show up here.
 */
package com.elraro.tv.framework.epg.open.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         二级列表 数据源
 * 
 *         保管 常用列表数据
 * 
 * 
 */
public class OpenEPGListdata {
	public static enum EPGListType {
		sortList, programeList, liveList
	};

	/**
	 * Stays -1 until setDefaultIndex stores the real total.
	 */
	public int totalCount = -1;
	public int default_index = 0;
	public String listType = "";
	public List<OpenEPGListItemData> listdata = new ArrayList<OpenEPGListItemData>();

	public OpenEPGListdata() {
	}

	public OpenEPGListdata(String type) {
		listType = type;
	}

	public String getListType() {
		return listType;
	}

	public void setDefaultIndex(int totalCount, int index) {
		this.totalCount = totalCount;
		default_index = index;
	}

	public void addItemData(OpenEPGListItemData data) {
		listdata.add(data);
	}

	public List<OpenEPGListItemData> getListData() {
		return listdata;
	}

}
