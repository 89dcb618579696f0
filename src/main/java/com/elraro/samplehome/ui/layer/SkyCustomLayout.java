/*
 * Places adapter-supplied item views into fixed blocks of a relative layout. Call setBlockDatas
 * and setAdapter first. Setting the adapter registers this layout as its observer, so each
 * notifyDataSetChanaged rebuilds the children through divideLayout. Each block's size, margins and
 * positioning rules come from its BlockData, with rule names turned into numbers through
 * params.properties.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.elraro.samplehome.local.BlockData;
import com.elraro.samplehome.ui.view.SkyAppItem;
import com.elraro.samplehome.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class SkyCustomLayout extends SkyBaseLayer implements SkyBaseAdapter.ObserverListener {

	private List<BlockData> mBlockNum = null;
	private SkyBaseAdapter mAdapter = null;
	private List<View> mChildViews = new ArrayList<View>();
	private final static int INIT_ID = 0x0FFF0100;
	private static int mInitId = 0x0FFF0100;
	/**
	 * Loaded once for the class. It maps each rule name used in BlockData.params to the integer
	 * verb passed to addRule.
	 */
	private static Properties prop = ResolutionUtil
			.getProp("params.properties");

	/**
	 * 布局
	 * 
	 * @param context
	 */
	public SkyCustomLayout(Context context, float divCoefficient) {
		super(context, divCoefficient);
	}

	/**
	 * 设置分块信息
	 * 
	 * @param nums
	 */
	public void setBlockDatas(List<BlockData> nums) {
		mBlockNum = nums;
	}

	/**
	 * 绑定数据
	 * 
	 * @param adapter
	 */
	public void setAdapter(SkyBaseAdapter adapter) {
		mAdapter = adapter;
		mAdapter.registObserver(this);
	}

	/**
	 * 填充布局
	 */
	private void divideLayout() {
		// Both lists are cleared first. mChildViews only grows after each block is checked, so
		// tempView is always null below and every block gets a fresh view from the adapter.
		mChildViews.clear();
		this.removeAllViews();

		int dataCount = mAdapter.getCount();
		Log.d("lucky", "---divideLayout-->>" + dataCount);
		View tempView;
		View childView;

		int index = 0;

		for (BlockData num : mBlockNum) {
			tempView = null;
			if (index < mChildViews.size()) {
				tempView = mChildViews.get(index);
			}

			childView = null;
			// Blocks beyond the adapter's count get no view; with five blocks and three items,
			// only the first three blocks are filled.
			if (index < dataCount) {
				// The block's mTurnPage array is passed so the adapter can read or set page-turn
				// flags for this cell.
				childView = mAdapter.getView(index, tempView, num.mTurnPage);
			}

			index++;
			
			Log.d("lucky", "---count-->>" + dataCount
					+ "--getChildCount-->>>" + this.getChildCount());
			// 不存在
			if (tempView == null) {
				if (childView != null) {
					// The view takes the block's id so other blocks can name it as an anchor in
					// their rules. The cast requires the adapter to return SkyAppItem views.
					childView.setId(num.id);
					SkyAppItem tempAppItem = ((SkyAppItem) childView);

					tempAppItem.setBockSize(num.mBlockWidth, num.mBlockHeight);

					this.addView(childView, createParams(num));

					mChildViews.add(childView);
				}
			}
		}
		
		this.requestLayout();
	}

	/**
	 * 得到layoutparams
	 * 
	 * @param index
	 *            项
	 * @return
	 */
	private RelativeLayout.LayoutParams createParams(BlockData index) {
		RelativeLayout.LayoutParams parm = null;
		parm = new LayoutParams(index.mBlockWidth, index.mBlockHeight);
		Log.d("lucky", "--params--->>" + index.params);
		// params is a comma list of rule names, each optionally followed by ":anchor". For
		// example, "a:5,b" adds rule a with anchor id 5, then rule b with no anchor. A name
		// missing from the properties makes Integer.valueOf throw NumberFormatException.
		String[] paramsCell = index.params.split(",");
		for (String pc : paramsCell) {
			if (pc.lastIndexOf(":") > 0) {
				String[] params = pc.split(":");
				parm.addRule(Integer.valueOf(prop.getProperty(params[0])),
						Integer.valueOf(params[1]));
			} else {
				parm.addRule(Integer.valueOf(prop.getProperty(pc)));
			}
		}

		// Only the left and top margins come from the block; right and bottom stay zero.
		parm.setMargins(index.mMarginLeft, index.mMarginTop, 0, 0);

		return parm;
	}

	/**
	 * 隐藏剩余的子item
	 * 
	 * @param len
	 */
	private void hideItems(int len) {
		View view = null;

		// Removes the views from index len onward from the layout but keeps them in mChildViews.
		if (len < mChildViews.size()) {
			for (int i = len; i < mChildViews.size(); i++) {
				view = mChildViews.get(i);

				if (view != null)
					this.removeView(view);
			}
		}
	}

	public SkyBaseAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void onChanaged() {
		divideLayout();
	}

	public void setFocusPos(int position, boolean focus) {
		Log.d("lucky", "--setFocusPos->>" + position + "---mChildViews-->"
				+ mChildViews.size());

		// A position past the last child falls back to the last child; with no children, nothing
		// happens.
		if (position < mChildViews.size()) {
			View view = mChildViews.get(position);

			if (view != null) {
				if (focus) {
					Log.d("lucky", "---setFocusPos--pos-" + position);
					mChildViews.get(position).requestFocus();
				} else {
					mChildViews.get(position).clearFocus();
				}
			}
		} else {

			if (mChildViews.size() > 0) {
				if (focus) {
					mChildViews.get(mChildViews.size() - 1).requestFocus();
				} else {
					mChildViews.get(mChildViews.size() - 1).clearFocus();
				}
			}
		}
	}
}
