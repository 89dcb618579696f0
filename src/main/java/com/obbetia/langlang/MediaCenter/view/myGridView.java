/*
 * Shows one page of a ViewbaseAdapter's items in a GridView. setAdapter stores the page index and
 * a page size of rows times columns, then installs an inner BaseAdapter whose positions are local
 * to the page: transPos turns them into item-adapter positions, and getCurCount limits the count
 * to what that page holds. The listener callbacks act on nothing; onKey and onItemLongClick return
 * false, so those events are not consumed here.
 */
package com.obbetia.langlang.MediaCenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.obbetia.langlang.MediaCenter.model.ViewbaseAdapter;

/**
 * 
 *支持一页一页显示
 */
public class myGridView extends GridView implements
		android.view.View.OnKeyListener, android.widget.AdapterView.OnItemClickListener,
		android.widget.AdapterView.OnItemLongClickListener,
		android.widget.AdapterView.OnItemSelectedListener {

	private final String TAG = "YiGridView";
	private int pageNum; 
	private int pageSize;
	private Context context;
	private ViewbaseAdapter viewBaseAdapter;
	public myGridView(Context context) {
		super(context);
	}

	public myGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public myGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public int getPageNum() {
		return pageNum;
	}

	/**
	 * pNum is a zero-based page index; the item adapter must be set before the grid asks for
	 * items, as every inner adapter method reads it.
	 */
	public void setAdapter(ViewbaseAdapter adapter,int pNum) {
		viewBaseAdapter = adapter;
		this.pageNum = pNum;
		pageSize = viewBaseAdapter.getRowNum() * viewBaseAdapter.getColumNum();
		setAdapter(gridViewAdapter);
	}

	/**
	 * Wraps viewBaseAdapter; each item, id and view comes from the item adapter at the translated
	 * position.
	 */
	BaseAdapter gridViewAdapter= new BaseAdapter() {

		@Override
		public int getCount() {
			return getCurCount();
		}

		@Override
		public Object getItem(int position) {
			return viewBaseAdapter.getItem(transPos(position));
		}

		@Override
		public long getItemId(int position) {
			return viewBaseAdapter.getItemId(transPos(position));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = viewBaseAdapter.getView(transPos(position), convertView, parent);
			return view;
		}
	};

	/**
	 * Every page but the last is full. The last page holds viewCount % pageSize items, or a full
	 * page when that remainder is 0 and viewCount is not. For example, 14 items at 12 per page leave 2 on the last
	 * page. Rows and columns must both be nonzero, or the remainder divides by zero.
	 */
	private int getCurCount() {
		int curNumLeft;
		int viewCount = viewBaseAdapter.getCount();
		int pageCount = viewBaseAdapter.getPageCount();
		// With 3 pages, pages 0 and 1 are full and only page 2 reaches the remainder cases below.
		if (pageNum < (pageCount - 1)) {
			curNumLeft = pageSize;

		} else if ((viewCount % pageSize) == 0 && viewCount > 0) {
			curNumLeft = pageSize;
		} else {
			curNumLeft = viewCount % pageSize;
		}
		return curNumLeft;
	}

	/**
	 * Page 2 with 12 items per page maps local position 3 to item 27.
	 */
	private int transPos(int srcPos) {
		return (pageNum * pageSize) + srcPos;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// A null view is only logged; a selection is otherwise ignored.
		if (view == null ) {
			Log.e(TAG, "pos:" + position + " view is null");
			return;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		return false;
	}

}
