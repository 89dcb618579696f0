/*
 * Base for vertical item columns whose items are spaced down evenly and shifted sideways so that
 * together they follow a bent path. Subclasses decide how one item is built and how focus is
 * shown. addViews computes each item's margins and hands them to addViewItem; setFocusItem then
 * marks one child by its index.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.utils.LogUtil;

public abstract class SkyTitleLayout extends LinearLayout {

	protected Context mContext = null;

	protected int mXOffset = SkyLauncherActivity
			.calculateDiv(183);

	/**
	 * Subtracted from the top margin of every item after the first.
	 */
	protected int mYOffset = 0;

	private int mOffset = SkyLauncherActivity
			.calculateDiv(40);
	private int mFirstMarginTop = SkyLauncherActivity
			.calculateDiv(63);

	private int mDistance = SkyLauncherActivity
			.calculateDiv(750);// 上下移动的总距离

	public SkyTitleLayout(Context context) {
		super(context);
		mContext = context;
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setFirstMarginTop(int margintop) {
		mFirstMarginTop = margintop;
	}

	public void setHDistance(int distance) {
		mDistance = distance;
	}

	public void setOffset(int offset) {
		mOffset = offset;
	}

	public void setContentOffset(int contentoffset) {
		mYOffset = contentoffset;
	}

	/**
	 * names needs at least two entries: with one, moveNum is 0 and the second division throws
	 * ArithmeticException, and an empty array throws at the first division. Example: distance 750,
	 * offset 40, four names, content offset 0 gives marginTop 187, moveNum 2 and oneOffset 20. The
	 * left margins are then 40, 20, 0, 20, and item 0 uses mFirstMarginTop.
	 */
	public void addViews(String[] names) {
		int marginTop = mDistance / names.length
				- mYOffset;
		int moveNum = names.length / 2; // 每次上下移动的数量
		int oneOffset = mOffset / moveNum; // 计算每次移动的水平偏移距离

		int i = 0;
		for (String name : names) {

			if (i == 0) {
				addViewItem(name, mFirstMarginTop, mOffset
						- i * oneOffset);
			} else if (i < moveNum) {
				addViewItem(name, marginTop, mOffset - i
						* oneOffset);
			} else if (i >= moveNum) {
				addViewItem(name, marginTop, i * oneOffset
						- mOffset);
			}
			i++;
			LogUtil.d("layoutdebug", "i = " + i + " name:" + name
					+ " marginTop:" + marginTop + " mOffset:" + mOffset
					+ " oneOffset" + oneOffset);
		}
	}

	/**
	 * Children are matched to num by index, so items must have been added in position order.
	 */
	public void setFocusItem(int num) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			if (i == num) {
				setItemFocus(getChildAt(i), true);
			} else {
				setItemFocus(getChildAt(i), false);
			}
		}
	}

	public abstract void addViewItem(String name, int marginTop, int marginLeft); // 水平偏移量控制左右移动的变量

	public abstract void setItemFocus(View view, boolean focus);

}
