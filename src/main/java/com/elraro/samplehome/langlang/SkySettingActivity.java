/*
 * Shows the settings home screen as pages of icon grids inside a ViewPager, one GridView per page.
 * Clicking a tile opens the matching screen, shows a dialog or sends a hot-key broadcast. initData
 * fills the static icon-to-name map and builds the grids and their adapters, so it must run before
 * initUI hands mLists to the pager adapter. The page listener keeps currentPage up to date, and
 * the click handler combines it with the tile position to find the icon. A receiver sends the task
 * to the back on a clear-float-ui broadcast, and status bar events are forwarded to SkyStatusData.
 */
package com.elraro.samplehome.langlang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.UserHandle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.net.SkyNetMainActivity;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SettingGridViewAdapter;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.ui.layer.SkyViewPageAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SkySettingActivity extends BaseActivity {
	
	private static final String TAG = "SkySettingActivity";
	/**
	 * Tiles per page; also the stride used to turn a page and a position into an index into
	 * setting_icons.
	 */
	public static final int PAGE_SIZE = 8;
	public static final int UPDATE_APP_MESSAGE = 19;
    /**
     * Static reference set in onCreate, so it points at the most recently created instance.
     */
    public static SkySettingActivity Instance = null;
    /**
     * Keyed by drawable id, so a repeated onCreate overwrites the same entries instead of adding
     * duplicates, and the LinkedHashMap keeps the icon order.
     */
    public static LinkedHashMap<Integer,String> settingData = new LinkedHashMap<Integer,String>();
    /**
     * Loaded from resources once and then reused by later instances, since it is static.
     */
    public static String[] setting_names = null;
    private static int PageCount = 0;
    /**
     * The order here defines the tile order and is what onItemClick indexes into.
     */
    public static int[] setting_icons = {R.drawable.setting,R.drawable.setting_net,
    	                               R.drawable.setting_brightness,R.drawable.setting_system_upgrade,
    	                               R.drawable.setting_kejian_upgrade,R.drawable.setting_sourcelist};
	private RelativeLayout mMainLayout = null;
	private Context mContext = null;
	private SkyStatusBar mStatusBar = null;
	private SkyStatusData mStatusData = null;
	private ViewPager mViewPager;
	private ImageView back_btn;
	private SkyViewPageAdapter mSkyViewPageAdapter = null;
	private List<GridView> mLists;
	private List<SettingGridViewAdapter> mAdapterList = new ArrayList<SettingGridViewAdapter>();
	
	/**
	 * The page last reported by MyOnPageChangeListener; it starts at 0, so clicks resolve against
	 * the first page before any swipe.
	 */
	private int currentPage = 0;
	private final String KEY_OBBETIA_BCT_NAME = "com.android.sky.SendHotKey";
	private final String KEY_OBBETIA_BCT_EXTRA1 = "specialKey";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance		=	this;		
		mContext = this;
		setContentView(R.layout.setting);
		mMainLayout = (RelativeLayout)findViewById(R.id.setting);
		
		// The receiver is registered first and unregistered in onDestroy. initData must precede
		// initUI, which passes mLists to the pager adapter. The update message is posted last,
		// once mAdapterList is filled.
		registerReceiver();
		initData();
		initUI();
		mHandler.sendEmptyMessage(UPDATE_APP_MESSAGE);
    }
	
	/**
	 * 初始化UI
	 */
	private void initUI(){		
		mMainLayout.setBackgroundColor(Color.parseColor("#5545ae"));
		mViewPager = (ViewPager) findViewById(R.id.view_pager); 
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mSkyViewPageAdapter = new SkyViewPageAdapter(this, mLists); 
		mViewPager.setAdapter(mSkyViewPageAdapter); 
		
		addStatusBar();
		
		back_btn = (ImageView) findViewById(R.id.back_icon);
		back_btn.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();
		         intent.setClass(SkySettingActivity.this, SkyLauncherActivity.class);
		         setResult(0, intent);
		         finish();
			}
		});
	}
	
	/**
	 * setting_names must have at least as many entries as setting_icons, or the loop throws
	 * ArrayIndexOutOfBoundsException when it reaches a missing name.
	 */
	private void initData(){
		if(null == setting_names){
			setting_names = mContext.getResources().getStringArray(R.array.setting_names);
		}
		int i = 0;
		for( i = 0; i < setting_icons.length; i ++){
			settingData.put(setting_icons[i], setting_names[i]);
		}
		
		// The division is between ints, so it truncates before ceil. With 6 icons, 6/8 gives 0,
		// and the zero branch sets PageCount to 1.
		int tempCount = (int) Math.ceil(settingData.size()/PAGE_SIZE);
		if (0 == tempCount) {
			PageCount	=	1;
		}else{
			PageCount	=	tempCount;
		}
		
		Log.v(TAG, "PageCount = "+PageCount);
		
		mLists	=	new ArrayList<GridView>();
		for (i = 0 ; i <PageCount ; i++) {
			// Each adapter receives its page index, so it can pick out its own slice of the
			// settings.
			SettingGridViewAdapter tempAdapter = new SettingGridViewAdapter(this,i);
			mAdapterList.add(tempAdapter);
			GridView gv = new GridView(this);
			gv.setAdapter(tempAdapter); 
			gv.setGravity(Gravity.CENTER); 
		    gv.setClickable(true);
		    gv.setFocusable(true);
			// Four columns, with spacing of 32 and 29 and a column width of 310, all in pixels.
			gv.setNumColumns(4); 
			gv.setHorizontalSpacing(32);
			gv.setVerticalSpacing(29);
			gv.setColumnWidth(310);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The clicked icon is looked up by absolute index. For example, page 0,
					// position 2 gives index 2, which is setting_brightness.
					switch ( setting_icons[currentPage * PAGE_SIZE + position] ) {
						case R.drawable.setting_net:
							Intent intent_net = new Intent();
							intent_net.setClass(mContext, SkyNetMainActivity.class);
							startActivity(intent_net);
							break;
						case R.drawable.setting_brightness:
							SkyBrightness skyBrightness = new SkyBrightness(mContext);
							skyBrightness.show();
							break;
						case R.drawable.setting_system_upgrade:
							Intent intent_launcher_upgrade = new Intent();
							intent_launcher_upgrade.setClass(mContext, SkyLauncherUpgradeActivity.class);
							startActivity(intent_launcher_upgrade);
							break;
						case R.drawable.setting_kejian_upgrade:
							Intent intent_kj_upgrade = new Intent();
							intent_kj_upgrade.setClass(mContext, SkyKJUpgradeActivity.class);
							startActivity(intent_kj_upgrade);
							break;
						// Sends the hot-key broadcast with a fixed key code to all users, using
						// the action and extra name also held in the KEY_OBBETIA constants.
						case R.drawable.setting_sourcelist:
							Intent i = new Intent();
                            i.setAction("com.android.sky.SendHotKey");
                            i.putExtra("specialKey", 178);
                            mContext.sendBroadcastAsUser(i, UserHandle.ALL);
							break;
						// Sends a different fixed key code on the same hot-key action, then shows
						// a short toast asking the user to use the remote control.
						case R.drawable.setting:
							Intent intent = new Intent();
			                intent.setAction("com.android.sky.SendHotKey");
			                intent.putExtra("specialKey", 769);
			                mContext.sendBroadcastAsUser(intent, UserHandle.ALL);
							Toast.makeText(mContext, "请使用遥控器操作", Toast.LENGTH_SHORT).show();
							break;
						default:
							break;
					}
				}
			});			
			mLists.add(gv);			
		}
	}
	
    /**
     * On UPDATE_APP_MESSAGE, it tells every page adapter to redraw its grid.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
	            case UPDATE_APP_MESSAGE:
	            	for (int i=0; i < mAdapterList.size(); i++ ) {
	            		Log.v(TAG, "update 1" + i);
	            		mAdapterList.get(i).notifyDataSetChanged();
	            	}
	        		break;
	            default:
	                break;
            }
        }
    };
	
    /**
     * Builds a full-width status bar whose height comes from calculateDiv(86), then binds
     * SkyStatusData to it; onHandler and onDestroy rely on mStatusData being set here.
     */
    private void addStatusBar() {
		mStatusBar = new SkyStatusBar(this, 54);
        RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SkyLauncherActivity.calculateDiv(86));
        mStatusBar.setLayoutParams(params);
        
        if(null == mMainLayout){
        	mMainLayout = new RelativeLayout(this);
        }
        mMainLayout.addView(mStatusBar);
        mStatusData = new SkyStatusData(mStatusBar, this);
	}
	
	/**
	 * Pager adapter over a fixed list of GridViews, one per page; a null list reports zero pages.
	 */
	private class ViewPageAdapter extends PagerAdapter {  
        private List<GridView> mLists;  
        public ViewPageAdapter(Context context,List<GridView> pages) {  
            mLists = pages;  
        }  

        @Override  
        public int getCount() {  
        	int ret = 0;
        	if (mLists != null) {
        		ret		=	mLists.size();
			}else{
				Log.v(TAG, "getCount return 0");
			}
            return ret;  
        }  
        /**
         * Adds the page's GridView to the pager and returns the view itself as the page key.
         */
        @Override  
        public Object instantiateItem(View container, int position) {  
              
            ((ViewPager) container).addView(mLists.get(position));  
               
            return mLists.get(position);  
        }
      
        /**
         * Removes the view that instantiateItem returned for that page.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {     
            ((ViewPager) container).removeView((View) object);
        }
      
        @Override  
        public boolean isViewFromObject(View view, Object object) {  
            // Because each page key is its own view, identity comparison is enough.
            return view == object;  
        }  
    } 

    /**
     * Only page selection matters here; it records the page so tile clicks map to the right icons.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {    
	
		@Override    
		public void onPageSelected(int page) {     
            currentPage	=	page;
            Log.i(TAG, "page = "+currentPage+" selected");
		}    
		
	  @Override    
	  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }    
	
	  @Override    
	  public void onPageScrollStateChanged(int state) { }  
	  
	} 
	
    /**
     * Listens for the clear-float-ui action and for Bluetooth adapter state changes on one
     * receiver.
     */
    private void registerReceiver(){
		IntentFilter intentFilter=new IntentFilter("com.obbetia.broadcast.clear.float.ui");
		intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		registerReceiver(mReceiver, intentFilter);
	}
    
    private BroadcastReceiver mReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			// Only the clear-float-ui action acts, moving the whole task to the back; Bluetooth
			// state broadcasts reach this method but take no branch.
			if(action.equals("com.obbetia.broadcast.clear.float.ui")){
				moveTaskToBack(true);
			}
		
		}
    };

	/**
	 * Status bar events are delegated to SkyStatusData, and its reply is returned unchanged.
	 */
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		return mStatusData.onHandler(fromtarget, cmd, body);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Logs every key code, then leaves handling to the base class.
		Log.d(TAG, ">YM OEM HOME onKeyDown<-->"+keyCode);
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy unregister and remove statusbar");
		// The receiver is unregistered first to mirror its registration in onCreate. SkyStatusData
		// is then unregistered and the bar removed before both references are cleared.
		unregisterReceiver(mReceiver);
		mStatusData.unRegisterReceiver();
		mStatusData.mStatusBar.remove(mStatusBar);
		mStatusData = null;
		mStatusBar = null;
	}
}
