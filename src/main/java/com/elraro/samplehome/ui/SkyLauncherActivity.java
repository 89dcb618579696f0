/*
 * Launcher home screen that builds its UI only after both onCreate and the command connector
 * callback have run, with InitWatch tracking the two events. initUI loads shared typefaces, stores
 * the resolution and density scale factors in static fields, then inflates the tile layout, the
 * shadow views and an optional status bar, all sized through calculateDiv. Tile clicks open the
 * teaching, home, app list or settings screens, or launch an external cloud course package. Each
 * onResume posts message 55, which reloads the installed-app list on a worker thread. A broadcast
 * receiver sends the task to the back when the clear-float-UI action arrives.
 */
package com.elraro.samplehome.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obbetia.framework.skysdk.android.SkySystemUtil;
import com.elraro.net.api.NetApiForCommon;
import com.elraro.net.api.NetApiForWifi;
import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.control.SkyAppController;
import com.elraro.samplehome.langlang.SkyAppListActivity;
import com.elraro.samplehome.langlang.SkyJiaYuanActivity;
import com.elraro.samplehome.langlang.SkySettingActivity;
import com.elraro.samplehome.langlang.SkyTeachActivity;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.ui.view.AlwaysMarqueeTextView;
import com.elraro.samplehome.ui.view.FocusFrame;
import com.elraro.samplehome.ui.view.SkyBaseItem;
import com.elraro.samplehome.utils.BitmapGetter;
import com.elraro.samplehome.utils.LangLangUtil;
import com.elraro.samplehome.utils.LogUtil;
import com.elraro.system.api.TCSystemService;
import com.elraro.tv.api.system.SkyTvSystemApi;
import com.elraro.user.api.SkyUserApi;

public class SkyLauncherActivity extends BaseActivity implements SkyAppController.OnPageChangeListener, SkyBaseItem.OnItemFocusChangeListener,View.OnClickListener{

	private final String TAG = SkyLauncherActivity.class.getSimpleName();
	public static Typeface ARUDJingXiHeiE1G30_HV;
	public static Typeface ARUDJingXiHeiE1G30_BD;
	public static Typeface ARUDJingXiHeiE1G30_EB;
	public static Typeface ARUDJingXiHeiE1G30_MD;
	public static Typeface ARUDJingXiHeiE1G30_DB;
	public static Typeface ARHeiGB_LT;
	public static Typeface ARHeiGB_BD;
	public static Typeface ARHeiGB_MD;
	
	/*define for init UI*/
	enum INIT_TYPE {CMD , ONCREATE };
	/**
	 * init[0] marks the CMD event and init[1] marks ONCREATE. initUI runs on whichever call
	 * completes the pair, so onCreate and onCmdConnectorInit may arrive in either order. The flags
	 * are never reset, so any later call to startInitUI runs initUI again.
	 */
	public class InitWatch {
		int []init ={0 , 0}; 
		public void startInitUI(INIT_TYPE type)
		{
			switch (type) {
			case CMD:
				init[0] = 1;
				break;
			case ONCREATE:
				init[1] = 1;
				break;
			default:
				break;
			}
			if(init[0] == 1 && init[1] == 1 )
			{
				initUI();
			}
			
		}
	}
	InitWatch watch = new InitWatch();
	
	/**
	 * Static handle to the current launcher instance, assigned at the start of onCreate.
	 */
	public static SkyLauncherActivity Instance = null;
	
	private SkyStatusBar mStatusBar = null;
	private SkyStatusData mStatusData = null;
	
	
	/**
	 * These static API objects stay null until onCmdConnectorInit creates them.
	 */
	public static NetApiForCommon mNetApi = null;
	public static SkyUserApi mUserApi = null;
	public static NetApiForWifi mNetApiForWifi = null;
	public static SkyTvSystemApi tvSystemApi = null;
	
	/*For top layer UI begin.*/
	private RelativeLayout mMainLayout = null;
	/*For main area*/
	private LinearLayout rl_center = null;
	public static int mMarginLeft = 152, mMarginTop = 200;
	
	private LinearLayout shadow =null;
	
	/**
	 * mDiv scales pixel sizes laid out for a 1920-wide screen. mDpiDiv is mDiv divided by the
	 * display density. Both stay 1 until initUI sets them.
	 */
	public static float mDiv = 1, mDpiDiv = 1;
	
	private RelativeLayout rl_shadow;
	private RelativeLayout rl_teach;
	private RelativeLayout rl_home;
	private RelativeLayout rl_cloud;
	private RelativeLayout rl_app;
	private RelativeLayout rl_setting;
	
	private FocusFrame mFocusFrame = null;
	
	private SkyAppController mController = null;
	
	private Context mContext = null;
	private LangLangUtil.UsbStatusReceiver usbStatusReceiver;
	private LangLangUtil langLangUtil = new LangLangUtil(mContext);
	
	/**
	 * Package and activity used both to check whether the cloud course app is installed and to
	 * launch it.
	 */
	private final static String cloud_pkg = "com.langlang.cloudcourse";
	private final static String cloud_class ="com.ruitong.cloudcourse.MajorActivity";
	
	private AlwaysMarqueeTextView tv_teach;
	private AlwaysMarqueeTextView tv_home;
	private AlwaysMarqueeTextView tv_cloud;
	private AlwaysMarqueeTextView tv_app;
	private AlwaysMarqueeTextView tv_setting;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Instance = this;
		mContext =this;
		Log.d("lucky","oncreate time is "+System.currentTimeMillis());
		super.onCreate(savedInstanceState);
		if (mMainLayout == null) {
			mMainLayout = new RelativeLayout(this);
		}
		setContentView(mMainLayout);
		// Registered here and unregistered in onDestroy, so the receiver lives for the whole
		// lifetime of the activity.
		registerReceiver();
		
		// The system property defaults to true when it is unset. While
		// MyApplication.boolIsInitCourseApp is true, the teaching tile shows a toast instead of
		// opening its screen.
		MyApplication.boolIsInitCourseApp = SystemProperties.getBoolean("isInitCourseApp", true);	
		if(MyApplication.boolIsInitCourseApp){
			MyApplication.checkCourseInitStatus();
		}
		watch.startInitUI(INIT_TYPE.ONCREATE);
		
		// Created at the end of onCreate because onStart, which runs after it, registers this
		// receiver.
		usbStatusReceiver = langLangUtil.new UsbStatusReceiver(mContext);
	}
	
	
	 /**
	  * setResolutionDiv must run before setDpiDiv, which derives mDpiDiv from mDiv, and before any
	  * calculateDiv call. For example, on a 1366-wide display mDiv is 0.71, so the 1616x769 center
	  * area becomes 1147x545 because the int cast truncates.
	  */
	 private void initUI(){
		setTypeface();
		setResolutionDiv();
		setDpiDiv();
		setBackGround();
		// The status bar is added to mMainLayout before the other views, so views added later draw
		// on top of it.
		initStatusBar();
		rl_shadow = (RelativeLayout)View.inflate(mContext,
				R.layout.shadow_mainpage, null);
		rl_center = (LinearLayout)View.inflate(mContext,
				R.layout.main_layout, null);
		RelativeLayout.LayoutParams sVparams = new RelativeLayout.LayoutParams(calculateDiv(1616) , calculateDiv(769));
		// Offsets are given in 1920-wide pixels and scaled the same way as the sizes.
		sVparams.setMargins(calculateDiv(152), calculateDiv(200), 0, 0);
		rl_center.setLayoutParams(sVparams);
		
		shadow= new LinearLayout(mContext);
		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(calculateDiv(1619) , calculateDiv(110));
		params.setMargins(calculateDiv(150), calculateDiv(969), 0, 0);
		shadow.setLayoutParams(params);
		shadow.setBackgroundResource(R.drawable.launcher_shadow);
		mMainLayout.setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE);
		mMainLayout.addView(rl_shadow);
		mMainLayout.addView(rl_center);
		mMainLayout.addView(shadow);
		
		initwidget();
		Log.d("lucky","initUI time is "+System.currentTimeMillis());
	}
	 
	 
	 
	 /**
	  * Looks the tiles up inside rl_center, so it must run after that layout is inflated. It also
	  * relies on setTypeface having already loaded the HV face.
	  */
	 private void initwidget(){
		 rl_teach = (RelativeLayout)rl_center.findViewById(R.id.rl_teach);
		 rl_home = (RelativeLayout)rl_center.findViewById(R.id.rl_home);
		 rl_cloud = (RelativeLayout)rl_center.findViewById(R.id.rl_cloud);
		 rl_app = (RelativeLayout)rl_center.findViewById(R.id.rl_app);
		 rl_setting = (RelativeLayout)rl_center.findViewById(R.id.rl_setting);
		 
		 tv_teach = (AlwaysMarqueeTextView) rl_center.findViewById(R.id.tv_teach);
		 tv_home = (AlwaysMarqueeTextView) rl_center.findViewById(R.id.tv_home);
		 tv_cloud = (AlwaysMarqueeTextView) rl_center.findViewById(R.id.tv_cloud);
		 tv_app = (AlwaysMarqueeTextView) rl_center.findViewById(R.id.tv_app);
		 tv_setting = (AlwaysMarqueeTextView) rl_center.findViewById(R.id.tv_setting);
		 rl_teach.setOnClickListener(this);
		 rl_home.setOnClickListener(this);
		 rl_cloud.setOnClickListener(this);
		 rl_app.setOnClickListener(this);
		 rl_setting.setOnClickListener(this);
		 tv_teach.setTypeface(ARUDJingXiHeiE1G30_HV);
		 tv_home.setTypeface(ARUDJingXiHeiE1G30_HV);
		 tv_cloud.setTypeface(ARUDJingXiHeiE1G30_HV);
		 tv_app.setTypeface(ARUDJingXiHeiE1G30_HV);
		 tv_setting.setTypeface(ARUDJingXiHeiE1G30_HV);		 
	 }
	

	/**
	 * The typefaces are static, so each font file is read from assets once per process. The null
	 * checks skip reloading when a later instance of the activity runs initUI.
	 */
	private void setTypeface() {
		if (ARUDJingXiHeiE1G30_HV == null) {
			ARUDJingXiHeiE1G30_HV = Typeface.createFromAsset(
					getAssets(), "fonts/ARUDJingXiHeiE1G30_HV.TTC");
		}
		if (ARUDJingXiHeiE1G30_BD == null) {
			ARUDJingXiHeiE1G30_BD = Typeface.createFromAsset(
					getAssets(), "fonts/ARUDJingXiHeiE1G30_BD.TTC");
		}
		if (ARUDJingXiHeiE1G30_EB == null) {
			ARUDJingXiHeiE1G30_EB = Typeface.createFromAsset(
					getAssets(), "fonts/ARUDJingXiHeiE1G30_EB.TTC");
		}
		if (ARUDJingXiHeiE1G30_MD == null) {
			ARUDJingXiHeiE1G30_MD = Typeface.createFromAsset(
					getAssets(), "fonts/ARUDJingXiHeiE1G30_MD.TTC");
		}
		if (ARUDJingXiHeiE1G30_DB == null) {
			ARUDJingXiHeiE1G30_DB = Typeface.createFromAsset(
					getAssets(), "fonts/ARUDJingXiHeiE1G30_DB.TTC");
		}
		if (ARHeiGB_LT == null) {
			ARHeiGB_LT = Typeface.createFromAsset(
					getAssets(), "fonts/ARHeiGB_LT.TTF");
		}
		if (ARHeiGB_BD == null) {
			ARHeiGB_BD = Typeface.createFromAsset(
					getAssets(), "fonts/ARHeiGB_BD.TTF");
		}
		if (ARHeiGB_MD == null) {
			ARHeiGB_MD = Typeface.createFromAsset(
					getAssets(), "fonts/ARHeiGB_MD.TTF");
		}
	}
	
	@Override
	public void onPageChange(int currentPage, int totalPage) {
		
	}
	@Override
	public void OnItemFocusChange(boolean focus, View view) {
		
	}

	
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.rl_teach:
			// Blocks the teaching screen while course data initialization is flagged in
			// MyApplication.
			if(MyApplication.boolIsInitCourseApp){
				Log.d("langlang", "course data is initializing");
				Toast.makeText(mContext, mContext.getString(R.string.course_is_initializing), Toast.LENGTH_SHORT).show();
			}else {
				intent = new Intent();
				intent.setClass(mContext, SkyTeachActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_home:
			intent = new Intent();
			intent.setClass(mContext, SkyJiaYuanActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_cloud:
			//判断个是否安装了云课堂；
			if (MyApplication.isInstallApp(cloud_pkg)) {
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						MyApplication.startAppToPackageName(cloud_pkg,cloud_class);
					}
				}).start();
			}else {
				MyApplication.getInstance().mHandler.sendEmptyMessage(17);
			}
			break;
		case R.id.rl_app:
			intent = new Intent();
			intent.setClass(mContext, SkyAppListActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_setting:
			intent = new Intent();
			intent.setClass(mContext, SkySettingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	public FocusFrame getmFocusFrame() {
		return mFocusFrame;
	}

	public void setmFocusFrame(FocusFrame mFocusFrame) {
		this.mFocusFrame = mFocusFrame;
	}

	public SkyAppController getController() {
		return mController;
	}

	public void setController(SkyAppController mController) {
		this.mController = mController;
	}
	
	/**
	 * Sends the task to the background without finishing the activity.
	 */
	public void back(){
		moveTaskToBack(true);
	}

	/**
	 * The API objects are created before the super call and before InitWatch is signalled, so they
	 * exist by the time initUI can run.
	 */
	@Override
	public void onCmdConnectorInit() {
		TCSystemService.getInstance(this);
		mNetApiForWifi = new NetApiForWifi(this);
		mUserApi = new SkyUserApi(this);
		mNetApi = new NetApiForCommon(this);
		tvSystemApi = new SkyTvSystemApi(this);
		BitmapGetter.getInstance(this);
		super.onCmdConnectorInit();
		watch.startInitUI(INIT_TYPE.CMD);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		usbStatusReceiver.registerReceiver();
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume triggers a fresh reload of the app list through mHandler.
		sendMessage(55);
	}
	
	/* Reloads the installed app list for SkyAppListActivity in the background */
	public Handler mHandler = new Handler()
	{
		 @Override
		 public void handleMessage(Message msg)
	        {
	            // Only message 55 does anything; all other codes are ignored.
	            switch (msg.what)
	            {
	                case 55:
	                	updateAllList();
	                    break;
	                default:
	                    break;
	            }
	        }
	};

	public void sendMessage(int what)
    {
    	mHandler.sendEmptyMessage(what);
    }    

    /**
     * Each call starts a new thread that replaces the static SkyAppListActivity.datas with a
     * freshly read installed-app list.
     */
    private void updateAllList(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				SkyAppListActivity.datas = MyApplication.localAppHelper.getInstalledAppList(mContext);
				Log.v("launcher", "UPDATE applist datas");
			}
		}).start();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with the registration in onStart.
		usbStatusReceiver.unregisterReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
		// mStatusData is null when initUI never ran or the status bar was skipped for the E3500D
		// config. In that case there is nothing to unregister.
		if (mStatusData != null) {
			mStatusData.unRegisterReceiver();
			SkyStatusData.mStatusBar.remove(mStatusBar);
		}
	}
	
	private void setDpiDiv() {
		// For example, mDiv 1 on a display with density 1.5 gives mDpiDiv of about 0.667.
		mDpiDiv = mDiv/SkySystemUtil.getDisplayDensity(this);
		LogUtil.d("setDpiDiv", "setDpiDiv mDpiDiv:"+mDpiDiv);
	}

	private void setResolutionDiv() {
		int width = SkySystemUtil.getDisplayWidth(this);
		// Only four widths are mapped. Any other width falls back to a scale of 1.0, which leaves
		// sizes as laid out for 1920 pixels.
		switch (width) {
		case 1920:
			mDiv = 1;
			break;
		case 1366:
			mDiv = 0.71f;
			break;
		case 3840:
			mDiv = 2.0f;
			break;
		case 1280:
			mDiv = 0.67f;
			break;
		default:
			mDiv = 1.0f;
			break;
		}
		LogUtil.d("setResolutionDiv", "setResolutionDiv width:"+mDpiDiv);
	}
	
	private void setBackGround(){
		mMainLayout.setBackgroundResource(R.drawable.launcher_bg);
	}

	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) 
	{
		// Delegates to the status data, which is created only in addStatusBar (after initUI).
		if (mStatusData == null) return null;
		return mStatusData.onHandler( fromtarget,  cmd,  body);
	}
	/**
	 * The status bar is built only when the configured xml name is not E3500D_Localxml.xml,
	 * compared case-insensitively. Without it, mStatusData stays null and onHandler returns null.
	 */
	private void initStatusBar() {
		Log.d("lucky", "----onCmdConnectorInit-->>"+MyApplication.xmlName.equalsIgnoreCase("E3500D_Localxml.xml"));
		if (!MyApplication.xmlName.equalsIgnoreCase("E3500D_Localxml.xml")) {
			if (mMainLayout == null) {
				mMainLayout = new RelativeLayout(this);
			}
			addStatusBar();
		}
	}
	private void registerReceiver(){
		IntentFilter intentFilter = new IntentFilter(
				"com.obbetia.broadcast.clear.float.ui");
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(mReceiver, intentFilter);
	}

	private void addStatusBar() {
		mStatusBar = new SkyStatusBar(this, 0x35);
		// The status bar fills the full width, with a height of 400 scaled pixels.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calculateDiv(400));
		mStatusBar.setLayoutParams(params);
		mMainLayout.addView(mStatusBar);
		// SkyStatusData takes over the bar and receives the forwarded onHandler commands.
		mStatusData = new SkyStatusData(mStatusBar, this);
	}

	/**
	 * The int cast truncates toward zero. For example, 769 at mDiv 0.71 gives 545 rather than 546.
	 */
	public static int calculateDiv(int xy) {
		return (int) (xy * mDiv);
	}
	
	/**
	 * Returns the unrounded float product of xy and mDpiDiv.
	 */
	public static float calculateDpi(int xy) {
		return xy * mDpiDiv;
	}

	/**
	 * The filter also includes Bluetooth state changes, but only the clear-float-UI action leads
	 * to any action here.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(
					"com.obbetia.broadcast.clear.float.ui")) {

				moveTaskToBack(true);
			}
		}
	};
	
}
