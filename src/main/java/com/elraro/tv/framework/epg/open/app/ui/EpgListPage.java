/*
 * A vertical page of list rows that keeps the data items now on screen and pushes each one into
 * the child row view at the same position.
 */
package com.elraro.tv.framework.epg.open.app.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.elraro.tv.framework.epg.open.app.data.OpenEPGListItemDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 
 *         二级列表
 */
public class EpgListPage extends LinearLayout {

	int showcount = 0;
	List<OpenEPGListItemDataBase> pagelistdata;

	public EpgListPage(Context context, int _showcount) {
		super(context);
		showcount = _showcount;
		setOrientation(LinearLayout.VERTICAL);
		pagelistdata = new ArrayList<>();
	}

	public void addItem(OpenEPGListItemDataBase data) {
		pagelistdata.add(data);
	}

	public List<OpenEPGListItemDataBase> getPageListData() {
		return pagelistdata;
	}

	/**
	 * Fills slots 0 to showcount-1: slots that have data get updateData and the rest are cleared,
	 * and items past showcount are dropped. Example: 3 items with showcount 5 update children 0–2
	 * and empty 3–4. The page must already hold at least showcount OpenEPGListItemViewBase
	 * children.
	 */
	public void resetItemList(List<OpenEPGListItemDataBase> datalist) {
		pagelistdata.clear();
		SkyLogger.d("openepg", "### resetItemList data.size:" + datalist.size() + ",showcount:" + showcount);
		for (int i = 0; i < showcount; i++) {
			if (i < datalist.size()) {
				pagelistdata.add(datalist.get(i));
				( (OpenEPGListItemViewBase) getChildAt(i)).updateData(datalist.get(i));
			} else {
				( (OpenEPGListItemViewBase) getChildAt(i)).cleanDate();
			}
		}
	}

}
