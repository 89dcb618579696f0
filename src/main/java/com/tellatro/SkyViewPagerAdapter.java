/*
 * Serves views built by the caller as pager pages. Each page view is itself the key object, so
 * isViewFromObject compares by identity, and destroyItem only detaches the view, which stays in
 * the list to be added again.
 */
package com.tellatro;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of a ViewPager built beforehand: page i is the i-th view of the list.
 */
public class SkyViewPagerAdapter extends PagerAdapter {
	private List<View> mViewList;

	public SkyViewPagerAdapter(List<View> mViewList) {
		this.mViewList = mViewList;
	}

	@Override
	public int getCount() {
		return mViewList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViewList.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
