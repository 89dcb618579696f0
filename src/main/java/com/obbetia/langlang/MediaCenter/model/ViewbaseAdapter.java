/*
 * Base adapter that splits its items into grid pages, each sized by the subclass's rows times
 * columns.
 */
package com.obbetia.langlang.MediaCenter.model;

import android.view.View;
import android.widget.BaseAdapter;

public abstract  class ViewbaseAdapter extends BaseAdapter {
	private final String TAG = "ViewBaseAdapter";
	public final int getPageCount() {
		 int count=getCount();
		int pagetCount=getRowNum()*getColumNum();
		 // Rounds up: 17 items at 16 per page give 2 pages, and a zero page size gives 0 instead
		 // of dividing by zero.
		 return pagetCount==0?0:count/pagetCount+(count%pagetCount==0?0:1);
	}
	public final int getPageSize(){
		return getRowNum()*getColumNum();
	}
	public abstract int getRowNum();
	public abstract int getColumNum();
	public abstract void destroyItem(View mView,int position);
}
