/*
 * Builds one row of a Wi-Fi access point list and keeps its icons in step with a SkyWifiAPItem.
 * The constructor builds a fixed tree: a horizontal inner row holds a hook image, a marquee name
 * and a right-aligned icon group (loading spinner, lock, signal level, arrow), with an optional
 * thin spacer below it. update() and updateWifiLevel() fill the row from data. showLoading() and
 * dismissLoading() switch the spinner and the isInLoadingStatus flag together. Clicks on the row
 * or its arrow are told apart by view id and passed to the WifiItemListener set through
 * setWifiItemListener().
 */
package com.elraro.samplehome.net.wifi;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.samplehome.R;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;

public class WifiApListItemLayout extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Used to create every child view and to look up colors, strings and drawables.
	 */
	Context mContext = null;
	
	private final String TAG = "wifi";
	
	/**
	 * Side of the square hook, lock and signal icons, in design units passed through calculateDiv.
	 */
	private final static int imgWidth = 58;
	
	ImageView loadingView = null;
	
	LinearLayout innerLayout;
	
	/**
	 * Receives row and arrow clicks; while null, clicks are dropped.
	 */
	private WifiItemListener wifiItemListener = null;
	
	ImageView imgHook;
	
	AlwaysMarqueeTextView tvName;
	
	LinearLayout iconLayout;
	
	ImageView iconLock;
	
	ImageView iconRssi;
	
	ImageView rightArrow;
	/**
	 * Loaded on the first showLoading() and reused by later calls.
	 */
	private Animation animation;
	
	FrameLayout rightLayout;
	
	/**
	 * Tracks whether the spinner is showing; owners read it through isLoading() to find which rows
	 * to stop.
	 */
	private boolean isInLoadingStatus = false;
	
	/**
	 * Last non-null value given to update(); it stays null for a row that only ever got null, and
	 * clearData() resets it.
	 */
	private SkyWifiAPItem apItemData;
	
	private String rssiImgPrefix = null;
	
	/**
	 * hasSeperate is a boxed Boolean that is unboxed in the if, so passing null throws
	 * NullPointerException.
	 */
	public WifiApListItemLayout(Context context, Boolean hasSeperate) {
		super(context);
		this.mContext = context;
		// onClick uses this fixed id to tell a click on the row itself from a click on the arrow.
		this.setId(R.id.net_wifi_ap_item_layout);
		this.setLayoutParams(new LayoutParams(SkyLauncherActivity.calculateDiv(1338), LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.VERTICAL);
		
		innerLayout = new LinearLayout(context);
		innerLayout.setLayoutParams(new LayoutParams(SkyLauncherActivity.calculateDiv(1338), SkyLauncherActivity.calculateDiv(136)));
		innerLayout.setGravity(Gravity.CENTER_VERTICAL);
		innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		innerLayout.setBackgroundColor(mContext.getResources().getColor(R.color.label_bg));
		this.addView(innerLayout);
		
		// The spacer is added after innerLayout, so it sits below the visible row.
		if (hasSeperate) this.addView(getSeperate());
		
		imgHook = new ImageView(mContext);
		LayoutParams params_hook = new LayoutParams(SkyLauncherActivity.calculateDiv(imgWidth), SkyLauncherActivity.calculateDiv(imgWidth));
		params_hook.leftMargin = SkyLauncherActivity.calculateDiv(48);
		imgHook.setLayoutParams(params_hook);
		innerLayout.addView(imgHook);
		
		tvName = new AlwaysMarqueeTextView(mContext);
		LayoutParams params_tvName = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params_tvName.leftMargin = SkyLauncherActivity.calculateDiv(48);
		tvName.setLayoutParams(params_tvName);
		tvName.setTextColor(mContext.getResources().getColor(R.color.white));
		tvName.setTextSize(26f);
		tvName.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
		
		innerLayout.addView(tvName);
		
		iconLayout = new LinearLayout(mContext);
		// The icon group fills the rest of the row and right-aligns its children, which pushes the
		// icons to the far edge.
		LayoutParams params_icons = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		iconLayout.setLayoutParams(params_icons);
		iconLayout.setOrientation(LinearLayout.HORIZONTAL);
		iconLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		iconLayout.setBackgroundResource(0);
		innerLayout.addView(iconLayout);
		
		
		loadingView = new ImageView(mContext);
		LayoutParams params_loading = new LayoutParams(SkyLauncherActivity.calculateDiv(46), SkyLauncherActivity.calculateDiv(46));
		params_loading.rightMargin = SkyLauncherActivity.calculateDiv(38);
		loadingView.setLayoutParams(params_loading);
		loadingView.setBackgroundResource(R.drawable.loading);
		// Stays hidden until showLoading().
		loadingView.setVisibility(View.GONE);
		iconLayout.addView(loadingView);
		
		iconLock = new ImageView(mContext);
		LayoutParams params_lock = new LayoutParams(SkyLauncherActivity.calculateDiv(imgWidth), SkyLauncherActivity.calculateDiv(imgWidth));
		params_lock.rightMargin = SkyLauncherActivity.calculateDiv(10);
		iconLock.setLayoutParams(params_lock);
		iconLock.setBackgroundResource(R.drawable.net_wifi_lock);
		iconLayout.addView(iconLock);
		
		
		iconRssi = new ImageView(mContext);
		LayoutParams params_rssi = new LayoutParams(SkyLauncherActivity.calculateDiv(imgWidth), SkyLauncherActivity.calculateDiv(imgWidth));
		params_rssi.rightMargin = SkyLauncherActivity.calculateDiv(38);
		iconRssi.setLayoutParams(params_rssi);
		iconRssi.setBackgroundResource(R.drawable.net_wifi_level);
		iconLayout.addView(iconRssi);
		
		rightArrow = new ImageView(mContext);
		rightArrow.setId(R.id.net_wifi_ap_item_right_arrow);
		LayoutParams params_right_arrow = new LayoutParams(SkyLauncherActivity.calculateDiv(18), SkyLauncherActivity.calculateDiv(32));
		params_right_arrow.rightMargin = SkyLauncherActivity.calculateDiv(48);
		rightArrow.setLayoutParams(params_right_arrow);
		rightArrow.setBackgroundResource(R.drawable.setting_right_arrow);
		iconLayout.addView(rightArrow);
		
		// The arrow has its own listener, so its clicks reach onClick with the arrow's id instead
		// of the row's.
		setOnClickListener(this);
		rightArrow.setOnClickListener(this);
	}
	
	/**
	 * Blank 4-unit-tall view with no background, used only as a gap between rows.
	 */
	private View getSeperate() {
		View v = new View(mContext);
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, SkyLauncherActivity.calculateDiv(4)));
		v.setBackgroundResource(0);
		return v;
	}

	public void setWifiItemListener(WifiItemListener listener) {
		this.wifiItemListener = listener;
	}
	
	
	/**
	 * Sets visibility and the flag first, then attaches and starts the shared animation; the cast
	 * means the anim resource must load as an AnimationSet.
	 */
	public void showLoading() {
		Log.d(TAG, "wifi ap list showLoading");
		loadingView.setVisibility(View.VISIBLE);
		isInLoadingStatus = true;
		if (animation == null) {
			animation = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.net_anim_loading);
		}
		loadingView.setAnimation(animation);
		animation.start();
	}
	
	/**
	 * clearAnimation is skipped when showLoading() was never called, because no animation was ever
	 * attached.
	 */
	public void dismissLoading() {
		Log.d(TAG, "wifi ap list dismissLoading");
		loadingView.setVisibility(View.GONE);
		isInLoadingStatus = false;
		if (animation != null) loadingView.clearAnimation();
	}

	public boolean isLoading() {
		return isInLoadingStatus;
	}
	

	/**
	 * Null makes this the "other network" entry: fixed name, lock and signal hidden, apItemData
	 * left unchanged. Otherwise the lock shows only for encrypt == 1, with the unlock image when
	 * isConfig is set.
	 */
	public void update(SkyWifiAPItem data) {
		if (data == null) {
			tvName.setText(mContext.getResources().getString(R.string.net_wifi_other));
			iconLock.setVisibility(View.GONE);
			iconRssi.setVisibility(View.GONE);
		} else {
			apItemData = data;
			tvName.setText(data.ssid);
			iconRssi.setVisibility(View.VISIBLE);
			if (data.encrypt == 1) {
				if (data.isConfig) {
					iconLock.setBackgroundResource(R.drawable.net_wifi_unlock);
				} else {
					iconLock.setBackgroundResource(R.drawable.net_wifi_lock);
				}
				iconLock.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the lock's width, so the signal icon stays in
				// the same place across rows.
				iconLock.setVisibility(View.INVISIBLE);
			}
			updateWifiLevel(data.signal_level);
		}
	}
	
	/**
	 * Clamps the level to 0..3 (5 becomes 3, -1 becomes 0), then sets a new net_wifi_level
	 * drawable and gives it that level so it can choose its image.
	 */
	public void updateWifiLevel (int level) {
		if(level > 3) {
			level = 3;
		}else if(level < 0) {
			level = 0;
		}
		rssiImgPrefix = "connect_wifi_icon_rssi_" + level;
		iconRssi.setBackground(mContext.getDrawable(R.drawable.net_wifi_level));
		iconRssi.getBackground().setLevel(level);
	}
	
	/**
	 * Drops only the data; the name and icons on screen stay as they are.
	 */
	public void clearData() {
		this.apItemData = null;
	}
	
	public SkyWifiAPItem getApItemData() {
		return apItemData;
	}
	
	/**
	 * Nothing in this class clears the connected mark once it is set.
	 */
	public void updateHook() {
		imgHook.setBackgroundResource(R.drawable.net_wifi_connected);
	}
	
	/**
	 * Changes only the lock image, not whether the lock is visible.
	 */
	public void unlock() {
		iconLock.setBackgroundResource(R.drawable.net_wifi_unlock);
	}
	
	public void updateName(String apName) {
		tvName.setText(apName);
	}
	
	private void onItemClick(WifiApListItemLayout apItemData) {
		if (wifiItemListener != null) {
			wifiItemListener.onItemClick(apItemData);
		}
	}
	
	private void OnRightArrowClick(WifiApListItemLayout apItemData) {
		if (wifiItemListener != null) {
			wifiItemListener.onRightBtnClick(apItemData);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.net_wifi_ap_item_layout:
			onItemClick(this);
			break;
			
		case R.id.net_wifi_ap_item_right_arrow:
			OnRightArrowClick(this);
			break;
		default:
			break;
		}
	}

	
	/**
	 * Both callbacks receive the row itself, so receivers can read getApItemData() or change the
	 * row.
	 */
	public interface WifiItemListener {
		public void onItemClick(WifiApListItemLayout apItemData);
		public void onRightBtnClick(WifiApListItemLayout apItemData);
	}// WifiItemListener
}
