/*
 * Supplies SkyAppItem views, built from a list of SkyAppData, to the layout observing it. update
 * swaps in a new list, resets the count and the tracked items, and notifies the observer. getView
 * binds one entry per position and records each bound item, so beginLoadIcon can start icon
 * loading for all of them.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.view.View;

import com.elraro.samplehome.local.SkyAppData;
import com.elraro.samplehome.ui.view.SkyAppItem;
import com.elraro.samplehome.ui.view.SkyBaseItem;

import java.util.ArrayList;
import java.util.List;

public class SkyGridAdapter extends SkyBaseAdapter {
	private List<SkyAppData> mAppList = new ArrayList<SkyAppData>();
	private Context mContext = null;
	private int mIndex = 0;
	private int count = 0;
	private SkyBaseItem.OnAppKeyListener mKeyListener = null;
	private SkyBaseItem.OnAppItemClickListener mClickListener = null;
	private SkyBaseItem.OnItemFocusChangeListener mItemFocusChangeListener = null;
	private float mDiv = 1.0f;

	private List<SkyAppItem> mAppItemList = new ArrayList<SkyAppItem>();

	public SkyGridAdapter(Context context, float divCoefficient) {
		this.mContext = context;
		this.mDiv = divCoefficient;
	}

	public void update(List<SkyAppData> list) {
		mAppList = list;
		// The count is captured here, so later changes to the passed list are not seen until
		// update is called again.
		this.count = mAppList.size();
		this.mAppItemList.clear();
		this.notifyDataSetChanaged();
	}

	public void setKeyListener(SkyBaseItem.OnAppKeyListener listener) {
		this.mKeyListener = listener;
	}

	public void setClickListener(SkyBaseItem.OnAppItemClickListener listener) {
		this.mClickListener = listener;
	}
	
	public void setOnItemFocusChangeListener(SkyBaseItem.OnItemFocusChangeListener listener) {
		this.mItemFocusChangeListener = listener;
	}

	@Override
	int getCount() {
		return count;
	}

	@Override
	int getPosition() {
		return mIndex;
	}

	@Override
	View getView(int position, View view, boolean[] turnpage) {
		SkyAppItem appView = null;
		if (view == null) {
			// Listeners are attached only to newly created items, so set them before the first
			// getView.
			appView = new SkyAppItem(mContext, mDiv);
			
			appView.setKeyListener(mKeyListener);
			appView.setClickListener(mClickListener);
			appView.setOnItemFocusChangeListener(mItemFocusChangeListener);
		} else {
			appView = ((SkyAppItem) view);
		}

		// Clears the previous icon before binding new data, since a reused item may still show it.
		appView.clearIcon();

		appView.setAppData(this.mAppList.get(position));

		appView.setIndex(position);

		// Records every bound view until the next update clears the list. A view bound twice is
		// listed twice, and beginLoadIcon then calls it twice.
		this.mAppItemList.add(appView);

		return appView;
	}

	public void beginLoadIcon() {
		for (SkyAppItem item : mAppItemList) {
			item.beginLoadIcon();
		}
	}

}
