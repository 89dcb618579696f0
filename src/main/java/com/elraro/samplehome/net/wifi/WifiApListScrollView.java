/*
 * Scrollable container for the access point rows, sized at 1338 by 680 units to show five 136-unit
 * rows at a time. Inside one vertical column it stacks two sections: scanned rows first, then a
 * section for the "other network" row, so that row is placed after every scanned one. Clearing and
 * removing act only on the scanned section.
 */
package com.elraro.samplehome.net.wifi;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elraro.samplehome.ui.SkyLauncherActivity;

public class WifiApListScrollView extends ScrollView {

	/**
	 * A ScrollView takes a single direct child, so both sections are placed inside this column.
	 */
	private LinearLayout apListLayout;
	
	private LinearLayout commonApItemLayout;
	
	private LinearLayout otherWifiItemLayout;

	private Context mContext;
	
	public WifiApListScrollView(Context context) {
		super(context);
		mContext = context;
		LayoutParams params_main = new LayoutParams(SkyLauncherActivity.calculateDiv(1338), SkyLauncherActivity.calculateDiv(680));  // 5 * 136
		this.setLayoutParams(params_main);
		this.setVerticalScrollBarEnabled(false);

		apListLayout = new LinearLayout(context);
		apListLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams framelayout_params = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		apListLayout.setLayoutParams(framelayout_params);
		this.addView(apListLayout);
		
		commonApItemLayout = new LinearLayout(context);
		commonApItemLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		commonApItemLayout.setOrientation(LinearLayout.VERTICAL);
		apListLayout.addView(commonApItemLayout);
		
		otherWifiItemLayout = new LinearLayout(context);
		otherWifiItemLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		otherWifiItemLayout.setOrientation(LinearLayout.VERTICAL);
		apListLayout.addView(otherWifiItemLayout);
	}
	
	/**
	 * Leaves the "other network" section untouched.
	 */
	public void clearAllApListItem() {
		commonApItemLayout.removeAllViews();
	}
	
	public void removeApItem(WifiApListItemLayout itemLayout) {
		commonApItemLayout.removeView(itemLayout);
	}
	
	public void addApListItem(WifiApListItemLayout itemLayout) {
		commonApItemLayout.addView(itemLayout);
	}
	
	public void addOtherWifiItem(WifiApListItemLayout itemLayout) {
		otherWifiItemLayout.addView(itemLayout);
	}
	
	/**
	 * Prefers the first scanned row. When there are none it falls back to the other section's
	 * first child, and returns null if that section is empty too.
	 */
	public WifiApListItemLayout getFirstApItem() {
		WifiApListItemLayout ret;
		if (commonApItemLayout.getChildCount() > 0) ret = (WifiApListItemLayout)commonApItemLayout.getChildAt(0);
		else ret = (WifiApListItemLayout)otherWifiItemLayout.getChildAt(0);
		return ret;
	}
	
	public WifiApListItemLayout getFirstItem() {
		return getFirstApItem();
	}

}
