/*
 * Builds a launcher status bar in one of two fixed pixel layouts chosen by a page code, then lets
 * the owner push time, weather, network, USB and message state into the views it built. A
 * constructor picks the layout: code 53 adds a logo and welcome text at left, a clock group, and a
 * right-packed weather, network and USB group; code 54 adds a divider line, a clock and network
 * group at left and user and info icons at right. Each layout helper creates its views and stores
 * them in fields. The public update methods skip any field that stayed null, so one set of update
 * calls serves both layouts.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkyMsgActivity;
import com.elraro.samplehome.langlang.SkyMsgManager;
import com.elraro.samplehome.langlang.TipActivity;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;

public class SkyStatusBar extends RelativeLayout
{
    private final static String TAG = "SkyStatusBar";
    
    // 53: main page, 54: other pages
    private static int page_type = 53;
    
    private Context mContext = null;
    
    private TextView mTimeTxt = null;
    
    private TextView mTimeTxt_main = null;
    
    private TextView mWelcomeTxt = null;
    
    private TextView mWeatheTxt = null;
    
    private TextView mAmPmTxt = null;
    
    private TextView mAmPmTxt_main = null;
    
    private ImageView mWeatheIcon = null;
    
    private ImageView mUSBIcon = null;
    
    private ImageView mNetIcon = null;
    
    private ImageView mNetIcon_main = null;
    
    private ImageView mUserIcon = null;
    
    private ImageView mInfoIcon = null;
    
    private ImageView mLabelIcon = null;
    
    private ImageView mLogoIcon = null;
    
    /**
     * Page 54 gets the divider and the secondary layout with both right-hand icons (code 64 is
     * passed for them); page 53 gets the main layout. Any other code leaves the bar with no
     * children.
     */
    public SkyStatusBar(Context context,int page)
    {
        super(context);
        mContext = context;
        page_type = page;
        if(page_type == 54){
            removeAllViews();
            addLine();
            setBackgroundColor(this.getResources().getColor(R.color.status_bar_bg));
            addOtherPageLeftLayout();
            addOtherPageRightLayout(64);
        }else if(page_type == 53){
            removeAllViews();
            addMainPageLeftLayout();
            addTimeRelated();
            addMainPageRightLayout();
        }
    }
    /**
     * Like the first constructor for page 54, but the caller picks the right-hand icons with
     * sinfo; for any other page, including 53, nothing is added.
     */
    public SkyStatusBar(Context context, int page,int sinfo) {
        super(context);
        mContext = context;
        page_type = page;
        if(page_type == 54){
            removeAllViews();
            addLine();
            setBackgroundColor(this.getResources().getColor(R.color.status_bar_bg));
            addOtherPageLeftLayout();
            addOtherPageRightLayout(sinfo);
        }
    }
    
    
    /**
     * Secondary page left group: a horizontal row 30 px from the left and 20 px from the top,
     * holding time, AM/PM text and the network icon, laid out left to right in the order they are
     * added below.
     */
    private void addOtherPageLeftLayout() {
    	LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    	        LayoutParams.WRAP_CONTENT,
    	        LayoutParams.WRAP_CONTENT);
    	params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	params.setMargins(30, 20, 0, 0);
        layout.setLayoutParams(params);
        
        addView(layout);
        addOtherPageTimeText(layout);
    	addOtherPageAmPmText(layout);
    	addNetIcon(layout,54);
    }
    
    // sinfo: 56 shows the user icon, 57 the info icon, 64 both
    private void addOtherPageRightLayout(int sinfo) {
    	// The row starts 1714 px from the left edge, and any sinfo other than 56, 57 or 64 leaves
    	// it empty. Example: with 64 the user icon (72 px wide, no margin) sits at 1714 and the
    	// info icon follows after a 32 px gap, starting at 1714 + 72 + 32 = 1818.
    	LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    	        LayoutParams.WRAP_CONTENT,
    	        LayoutParams.WRAP_CONTENT);
    	params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	params.setMargins(1714, 12, 0, 0);
        layout.setLayoutParams(params);
        
        addView(layout);
        if(sinfo==56){
        	addUserIcon(layout,sinfo);
        }
        else if(sinfo==57){
        	addInfoIcon(layout,sinfo);
        }
        else if(sinfo==64){
        	addUserIcon(layout,sinfo);
        	addInfoIcon(layout,sinfo);
        }
    }
    
    /**
     * The info icon is 72 x 54 px, with a 104 px left gap when alone in the row (57) and 32 px
     * when it follows the user icon. Its first image depends on whether SkyMsgManager reports any
     * unread message; updateInfo swaps it later. Tapping it starts SkyMsgActivity from mContext.
     */
    private void addInfoIcon(LinearLayout layout,int sinfo)
    {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
    			72,
    			54
    			);
    	if(sinfo==57)
    		params.setMargins(104, 0, 0, 0);
    	else
    		params.setMargins(32, 0, 0, 0);
    	mInfoIcon = new ImageView(mContext);
    	mInfoIcon.setLayoutParams(params);
    	mInfoIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, SkyMsgActivity.class);
				mContext.startActivity(intent);
			}
		});
    	mInfoIcon.setVisibility(View.VISIBLE);
    	if(SkyMsgManager.getInstance(mContext).isAnyUnReadMsg())
    	{
    		mInfoIcon.setBackgroundResource(R.drawable.statusbar_info_y);
    	}
    	else
    	{
    		mInfoIcon.setBackgroundResource(R.drawable.statusbar_info_n);
    	}
    	layout.addView(mInfoIcon,params);
    }
    /**
     * The user icon is 72 x 54 px with a 104 px left gap only when alone (56); with 64 it sits
     * flush at the row start so the info icon can follow it. Tapping it starts TipActivity.
     */
    private void addUserIcon(LinearLayout layout,int sinfo)
    {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
    			72,
    			54
    			);
    	if(sinfo==56)
    		params.setMargins(104, 0, 0, 0);
    	mUserIcon = new ImageView(mContext);
    	mUserIcon.setLayoutParams(params);
    	mUserIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext,TipActivity.class);
				mContext.startActivity(intent);
			}
		});
    	mUserIcon.setVisibility(View.VISIBLE);
    	mUserIcon.setBackgroundResource(R.drawable.statusbar_user);
    	layout.addView(mUserIcon,params);
    }
    
    
    /**
     * Divider across the secondary page, 1920 px wide and 85 px from the top. The height of 10
     * given to the constructor is replaced by 1 before the view is added, so the line is one pixel
     * tall, and FIT_XY stretches the drawable to that box.
     */
    private void addLine()
    {
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1920,10);
    	params.setMargins(0, 85, 0, 0);
    	params.height=1;
    	mLabelIcon = new ImageView(mContext);
    	mLabelIcon.setLayoutParams(params);
    	mLabelIcon.setVisibility(View.VISIBLE);
    	mLabelIcon.setBackgroundResource(R.drawable.line);
    	mLabelIcon.setScaleType(ImageView.ScaleType.FIT_XY);
    	addView(mLabelIcon,params);
    }
    
    /**
     * Main page left group: logo then welcome text in one row, placed only by margins, 152 px from
     * the left and 58 px from the top.
     */
    private void addMainPageLeftLayout() {
    	LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
    	
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    	        LayoutParams.WRAP_CONTENT,
    	        LayoutParams.WRAP_CONTENT);
    	params.setMargins(152, 58, 0, 0);
        layout.setLayoutParams(params);
        
        addView(layout);
        addLogoIcon(layout);
        addWelcomeText(layout);
    }
    
    /**
     * The logo is a fixed 29 x 44 px box, and FIT_XY stretches the drawable to fill it.
     */
    private void addLogoIcon(LinearLayout layout) {
    	
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		29, 
        		44);
    	mLogoIcon = new ImageView(mContext);
    	mLogoIcon.setLayoutParams(params);
    	mLogoIcon.setVisibility(View.VISIBLE);
    	mLogoIcon.setBackgroundResource(R.drawable.logo);
    	mLogoIcon.setScaleType(ImageView.ScaleType.FIT_XY);
    	layout.addView(mLogoIcon);
    }
    
    /**
     * The welcome text is 48 px; COMPLEX_UNIT_PX means screen density does not scale it. It uses
     * the medium typeface held by SkyLauncherActivity.
     */
    private void addWelcomeText(LinearLayout layout) {
    	
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT);
    	mWelcomeTxt = new TextView(mContext);
    	mWelcomeTxt.setLayoutParams(params);
    	mWelcomeTxt.setText(R.string.welcome);
    	mWelcomeTxt.setTextColor(this.getResources().getColor(R.color.welcom_txt));
    	mWelcomeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0F);
        mWelcomeTxt.setTypeface(SkyLauncherActivity.ARHeiGB_MD);
    	layout.addView(mWelcomeTxt);
    }
    
    /**
     * Main page right group: a full-width row with right gravity, so its children pack against its
     * right end, 331 px short of the bar's right edge and 50 px down. They are added left to
     * right, so read from the right edge the order is USB, network, weather text, weather icon.
     */
    private void addMainPageRightLayout() {
    	LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    	
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    			LayoutParams.MATCH_PARENT, 
    			LayoutParams.WRAP_CONTENT);
    	params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	params.setMargins(0, 50, 331, 0);
    	layout.setLayoutParams(params);
    	
    	addView(layout);
        // addWeatherIcon must run before addWeatherTxt, because addWeatherTxt sets mWeatheIcon's
        // visibility and would throw on a null field.
        addWeatherIcon(layout);
        addWeatherTxt(layout);
        addNetIcon(layout,53);
        addUSBIcon(layout);
    }
    
    /**
     * Main page clock: time then AM/PM text in one row, fixed 1598 px from the left and 53 px from
     * the top.
     */
    private void addTimeRelated() {
    	LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    	        LayoutParams.WRAP_CONTENT,
    	        LayoutParams.WRAP_CONTENT);
    	params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	params.setMargins(1598, 53, 0, 0);
        layout.setLayoutParams(params);
    	
        addView(layout);
    	addTimeText(layout);
    	addAmPmText(layout);
    }
    
    /**
     * The USB icon is 58 x 58 px with a 28 px right gap and starts visible. It exists only on page
     * 53, so on page 54 updateUSBIcon only logs.
     */
    private void addUSBIcon(LinearLayout layout) {
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		58, 
        		58);
    	params.addRule(RelativeLayout.CENTER_VERTICAL);
    	params.setMargins(0, 0, 28, 0);
    	mUSBIcon = new ImageView(mContext);
    	mUSBIcon.setLayoutParams(params);
    	mUSBIcon.setVisibility(View.VISIBLE);
    	mUSBIcon.setBackgroundResource(R.drawable.statusbar_usb);
    	layout.addView(mUSBIcon,params);
    }
    
    /**
     * The weather text gets a 28 px right gap and starts with no text; updateWeather sets the
     * temperature.
     */
    private void addWeatherTxt(LinearLayout layout) {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT);
    	params.setMargins(0, 0, 28, 0);
    	mWeatheTxt = new TextView(mContext);
    	mWeatheTxt.setLayoutParams(params);
    	mWeatheTxt.setTextColor(Color.WHITE);
    	mWeatheTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0F);
    	mWeatheTxt.setTypeface(SkyLauncherActivity.ARHeiGB_LT);
    	
    	// Hides the icon again; that icon comes from addWeatherIcon, so it must already exist.
    	mWeatheIcon.setVisibility(View.GONE);
    	layout.addView(mWeatheTxt);
    }
    
    /**
     * The weather icon is 58 x 58 px with an 18 px gap to its right. It holds the sunny drawable
     * as a placeholder and stays hidden until updateWeather shows it.
     */
    private void addWeatherIcon(LinearLayout layout) {
    	mWeatheIcon = new ImageView(mContext);
    	
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
    			58, 
        		58);
    	params.rightMargin = 18;
    	
    	mWeatheIcon.setBackgroundResource(R.drawable.sunny);
    	mWeatheIcon.setLayoutParams(params);
    	mWeatheIcon.setScaleType(ImageView.ScaleType.FIT_XY);
    	mWeatheIcon.setVisibility(View.GONE);
    	layout.addView(mWeatheIcon);
    }
    
    /**
     * Secondary page time text at 48 px. It goes into mTimeTxt_main, the field the main page time
     * also uses, so updateTime reaches whichever layout this bar was built with.
     */
    private void addOtherPageTimeText(LinearLayout layout) {
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, 
        		LayoutParams.WRAP_CONTENT);
    	mTimeTxt_main = new TextView(mContext);
    	mTimeTxt_main.setLayoutParams(params);
    	mTimeTxt_main.setTextColor(Color.WHITE);
    	mTimeTxt_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0F);
    	mTimeTxt_main.setTypeface(SkyLauncherActivity.ARHeiGB_LT);
    	layout.addView(mTimeTxt_main,params);
    }
    
    /**
     * Main page time text, 48 px with a 9 px left gap, in the same shared field.
     */
    private void addTimeText(LinearLayout layout) {
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT, 
        		LayoutParams.WRAP_CONTENT);
    	params.setMargins(9, 0, 0, 0);
    	mTimeTxt_main = new TextView(mContext);
    	mTimeTxt_main.setLayoutParams(params);
    	mTimeTxt_main.setTextColor(Color.WHITE);
    	mTimeTxt_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48.0F);
    	mTimeTxt_main.setTypeface(SkyLauncherActivity.ARHeiGB_LT);
    	layout.addView(mTimeTxt_main);
    }
    
    /**
     * Secondary page AM/PM text at 30 px, 7 px after the time. It shares mAmPmTxt_main with the
     * main page version, so updateAmPm reaches either one.
     */
    private void addOtherPageAmPmText(LinearLayout layout) {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT);
    	params.setMargins(7, 0, 0, 0);
    	mAmPmTxt_main = new TextView(mContext);
    	mAmPmTxt_main.setLayoutParams(params);
    	mAmPmTxt_main.setTextColor(Color.WHITE);
    	mAmPmTxt_main.setTypeface(SkyLauncherActivity.ARHeiGB_MD);
    	mAmPmTxt_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30.0F);
    	layout.addView(mAmPmTxt_main);
    }
    
    /**
     * Main page AM/PM text is larger, 36 px, with the same 7 px gap.
     */
    private void addAmPmText(LinearLayout layout) {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT,
        		LayoutParams.WRAP_CONTENT);
    	params.setMargins(7, 0, 0, 0);
    	mAmPmTxt_main = new TextView(mContext);
    	mAmPmTxt_main.setLayoutParams(params);
    	mAmPmTxt_main.setTextColor(Color.WHITE);
    	mAmPmTxt_main.setTypeface(SkyLauncherActivity.ARHeiGB_MD);
    	mAmPmTxt_main.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36.0F);
    	layout.addView(mAmPmTxt_main);
    }
    
    /**
     * Both pages get a 58 x 58 px network icon that starts hidden, showing the wifi drawable
     * centred and unscaled. Page 54 puts a 28 px gap on its left because it follows the clock;
     * page 53 puts it on the right because that row packs rightward. Any other page code adds
     * nothing.
     */
    private void addNetIcon(LinearLayout layout,int page) {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
    			58, 
        		58);
    	if(page == 54){
    		params.setMargins(28, 0, 0, 0);
    		mNetIcon = new ImageView(mContext);
    		mNetIcon.setLayoutParams(params);
    		mNetIcon.setVisibility(View.GONE);
    		mNetIcon.setBackgroundResource(R.drawable.wifi);
    		mNetIcon.setScaleType(ImageView.ScaleType.CENTER);
        	layout.addView(mNetIcon,params);
    	}else if(page == 53){
    		params.setMargins(0, 0, 28, 0);
    		mNetIcon_main = new ImageView(mContext);
    		mNetIcon_main.setLayoutParams(params);
    		mNetIcon_main.setVisibility(View.GONE);
    		mNetIcon_main.setBackgroundResource(R.drawable.wifi);
    		mNetIcon_main.setScaleType(ImageView.ScaleType.CENTER);
        	layout.addView(mNetIcon_main,params);
    	}
    }
    
    /**
     * Sets the icon from data.getIconId() and the text from pTemprature, then shows both. data
     * must be non-null because its method is called. On a page 54 bar the weather views were never
     * created, so only the first log runs.
     */
    public void updateWeather(SkyStatusData.Weather data, String pCity, String pTemprature) {
    	Log.v(TAG, "updateWeather");
    	if(mWeatheIcon != null && mWeatheTxt != null) {
    		Log.v(TAG, "weather data = " + data);
    		mWeatheIcon.setBackgroundResource(data.getIconId()); 
    		mWeatheTxt.setText(pTemprature);
    		
    		mWeatheIcon.setVisibility(View.VISIBLE);
    		mWeatheTxt.setVisibility(View.VISIBLE);
    	}
    }
    
    /**
     * Hides both weather views; on page 54 there are none, so nothing happens.
     */
    public void hideWeather() {
    	if(mWeatheIcon != null && mWeatheTxt != null) { 		
    		mWeatheIcon.setVisibility(View.GONE);
    		mWeatheTxt.setVisibility(View.GONE);
    	}
    }
    
    /**
     * drawable is a resource id, and -1 means no network: the icon goes back to the wifi drawable
     * and is hidden. Any other value is shown as given. Both fields are checked because page 54
     * fills mNetIcon and page 53 fills mNetIcon_main.
     */
    public void updateNetIcon(int drawable) {
    	if(mNetIcon != null) {
    		if(drawable != -1){
    			mNetIcon.setBackgroundResource(drawable);
    			mNetIcon.setVisibility(View.VISIBLE);
    		}else{
    			mNetIcon.setBackgroundResource(R.drawable.wifi);
    			mNetIcon.setVisibility(View.GONE);
    		}
    	}
    	if(mNetIcon_main != null) {
    		if(drawable != -1){
    			mNetIcon_main.setBackgroundResource(drawable);
    			mNetIcon_main.setVisibility(View.VISIBLE);
    		}else{
    			mNetIcon_main.setBackgroundResource(R.drawable.wifi);
    			mNetIcon_main.setVisibility(View.GONE);
    		}
    	}
    }
    
    /**
     * true shows the USB icon and false hides it, on page 53 bars only.
     */
    public void updateUSBIcon(boolean flag) {
    	if(mUSBIcon != null) {
    		Log.v(TAG, "USB != null flag = " + flag);
    		if(flag){
    			mUSBIcon.setVisibility(View.VISIBLE);
    		}else{
    			mUSBIcon.setVisibility(View.GONE);
    		}
    	}else{
    		Log.v(TAG, "mUSBIcon = null");
    	}
    }
    
    /**
     * Each null check skips a view this layout did not create, so callers can send the same time
     * string to either page.
     */
    public void updateTime(String string) {
    	if(mTimeTxt != null) {
    		mTimeTxt.setText(string);
    	}
    	if(mTimeTxt_main != null) {
    		mTimeTxt_main.setText(string);
    	}
    }
    
    public void updateAmPm(String string) {
    	if(mAmPmTxt != null) {
    		mAmPmTxt.setText(string);
    	}
    	if(mAmPmTxt_main != null) {
    		mAmPmTxt_main.setText(string);
    	}
    }
    
    /**
     * true switches the info icon to the unread drawable and false to the read one. The icon
     * exists only on page 54 bars built with sinfo 57 or 64, so otherwise the call only logs.
     */
    public void updateInfo(boolean flag) {
    	if(mInfoIcon != null) {
    		Log.v(TAG, "info != null flag = " + flag);
    		if(flag){
    			mInfoIcon.setBackgroundResource(R.drawable.statusbar_info_y);
    		}else{
    			mInfoIcon.setBackgroundResource(R.drawable.statusbar_info_n);
    		}
    	}else{
    		Log.v(TAG, "mInfoIcon = null");
    	}
    }
}
