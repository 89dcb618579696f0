/*
 * Pages a ViewbaseAdapter's items through a viewPageAdapter, which setAdapter creates on its first
 * call and reuses afterwards. A DataSetObserver registered on the item adapter passes each change
 * on to the page adapter, so the pages rebuild. Click and key listeners are handed to the page
 * adapter, so setAdapter has to run before they are set, while mViewPagerAdapter is still null.
 */
package com.obbetia.langlang.MediaCenter.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.obbetia.langlang.MediaCenter.model.ViewbaseAdapter;
import com.obbetia.langlang.MediaCenter.model.viewPageAdapter;

public class MyViewPager extends ViewPager{

	private static final String TAG =  "MyViewPager";
	private viewPageAdapter mViewPagerAdapter;
	private ViewbaseAdapter mViewBaseAdapter;
	private AdapterView.OnItemClickListener mOnItemClickListener;
	private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
	private AdapterView.OnItemLongClickListener mOnItemLongClickListener;
	private int pageAllCount;
	private int curAllPage;
	private int curShowSize;
	private final int pageShowSize = 4;
	private Context context;
	/**
	 * Copied into the page adapter only inside setAdapter, so a change takes effect at the next
	 * setAdapter call.
	 */
	private Boolean boolGridViewFocus = true; 
	
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public MyViewPager(Context context) {
		super(context);
		this.context = context;
	}
	
	public void setBoolGridViewFocus(Boolean boolGridViewFocus){
		this.boolGridViewFocus = boolGridViewFocus;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		mOnItemClickListener = l;
		mViewPagerAdapter.setOnItemClickListener(l);
	}
	@Override
	public void setOnKeyListener(View.OnKeyListener listener) {
		mViewPagerAdapter.setOnKeyListener(listener);
	}
	
	
	
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener l){
		mOnItemSelectedListener = l;
	}	
	
	/**
	 * The size reaches the viewPageAdapter constructor only on the first call; later calls keep
	 * the existing page adapter and ignore size.
	 */
	public void setAdapter(ViewbaseAdapter adapter,int size) {
		if (mViewPagerAdapter == null) {
			mViewPagerAdapter = new viewPageAdapter(context,size);
			
			mViewBaseAdapter = adapter;
			mViewBaseAdapter.registerDataSetObserver(mDataSetObserver);
			mViewPagerAdapter.setGridPagerAdapter(mViewBaseAdapter);
			mViewPagerAdapter.setGridViewFocus(boolGridViewFocus);
			super.setAdapter(mViewPagerAdapter);
			
		} else {
			// Detach from the old item adapter first, or its changes would keep refreshing these
			// pages.
			mViewBaseAdapter.unregisterDataSetObserver(mDataSetObserver);
			mViewBaseAdapter = adapter;
			mViewBaseAdapter.registerDataSetObserver(mDataSetObserver);
			mViewPagerAdapter.setGridPagerAdapter(mViewBaseAdapter);
			mViewPagerAdapter.setGridViewFocus(boolGridViewFocus);
			// rebuild the pages, which still hold the old adapter
			mViewPagerAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public viewPageAdapter getAdapter() {
		return mViewPagerAdapter == null ? null : mViewPagerAdapter;
	}
	
	/**
	 * Registered on whichever item adapter is current; onChanged needs mViewPagerAdapter, which
	 * always exists once an item adapter has been registered.
	 */
	DataSetObserver mDataSetObserver = new DataSetObserver(){

		@Override
		public void onChanged() {
			mViewPagerAdapter.notifyDataSetChanged();
			Log.d(TAG, "mDataSetObserver  onChanged");
			super.onChanged();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
		}
		
	};

	

}
