package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import java.util.List;

/**
 * Pager adapter whose pages are GridViews (SkyJiaocanIndexActivity's ViewPageAdapter, shared).
 */
public class SkyViewPageAdapter extends PagerAdapter {
	private static final String TAG = "SkyViewPageAdapter";
	private List<GridView> mLists;

	public SkyViewPageAdapter(Context context, List<GridView> lists) {
		mLists = lists;
	}

	@Override
	public int getCount() {
		if (mLists != null) {
			return mLists.size();
		}
		Log.v(TAG, "get Count return 0");
		return 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(mLists.get(position));
		return mLists.get(position);
	}

	// Used to remove & recycle view.
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// instantiateItem returns the view itself as the key, so identity is enough here.
		return view == o;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page whenever the adapter reports a
		// change.
		return POSITION_NONE;
	}
}
