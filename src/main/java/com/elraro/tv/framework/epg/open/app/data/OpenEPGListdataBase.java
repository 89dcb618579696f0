/*
 * Works like OpenEPGListdata but holds OpenEPGListItemDataBase rows, which addItem appends in
 * order. getListData hands out the backing list rather than a copy.
 */
package com.elraro.tv.framework.epg.open.app.data;

import java.util.ArrayList;
import java.util.List;

public class OpenEPGListdataBase {

	public static enum EPGListType {
		sortList, programeList, liveList
	};

	/**
	 * Stays -1 until setDefaultIndex stores the real total.
	 */
	public int totalCount = -1;
	public int default_index = 0;
	public String listType = "";
	public List<OpenEPGListItemDataBase> listdata = new ArrayList<OpenEPGListItemDataBase>();

	public OpenEPGListdataBase() {
	}

	public OpenEPGListdataBase(String type) {
		listType = type;
	}

	public String getListType() {
		return listType;
	}

	public void setDefaultIndex(int totalCount, int index) {
		this.totalCount = totalCount;
		default_index = index;
	}

	public void addItem(OpenEPGListItemDataBase data) {
		listdata.add(data);
	}

	public List<OpenEPGListItemDataBase> getListData() {
		return listdata;
	}

}
