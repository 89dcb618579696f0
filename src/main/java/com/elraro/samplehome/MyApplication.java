/*
 * Application class that holds process-wide static state for the launcher and sets it up at
 * startup. onCreate records the context, starts a background scan of installed apps, initialises
 * JPush, loads three course string arrays into lookup maps and restores previously installed
 * courses from shared preferences. checkCourseInitStatus then polls until every restored course
 * package is installed or a pass limit is reached, and either way it clears a system property
 * flag. mHandler handles backlight nudges and saves a course when its install succeeds. Static
 * helpers keep an activity stack and launch apps by package, class or action.
 */
package com.elraro.samplehome;

import android.app.Activity;
import android.app.TvManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.samplehome.bean.CourseData;
import com.elraro.samplehome.langlang.SkyAppListActivity;
import com.elraro.samplehome.local.BlockData;
import com.elraro.samplehome.local.SkyAppData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.utils.LangLangUtil;
import com.elraro.samplehome.utils.LocalAppHelper;
import com.elraro.samplehome.utils.SkyPosPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyApplication extends SkyApplication {
	private static final String TAG = "MyApplication";
	/**
	 * Set in onCreate, so the static helpers below only work after the application has been
	 * created.
	 */
	public static Context mContext = null;
	public static Stack<Activity> mActivities = new Stack<Activity>();
	public static Rect defaultRect = null;
	private static MyApplication instance = null;
	public static ArrayList<BlockData> xmlBlockDatas = null;
	public static ArrayList<SkyAppData> xmlItemDatas = null;
	public static String xmlName = "";
	public static int saveCount = 0;
	/**
	 * 保存弹出的所有包名
	 */
	public static List<String> packArrayList = new ArrayList<String>();
	/**
	 * 保存所有的应用Activity
	 */
	public static List<ActivityInfo> activityList = new ArrayList<ActivityInfo>();
	/**
	 * Keyed by package name, with the course app name as the value.
	 */
	public static ArrayMap<String, String> mapAppNameAndPackageName = new ArrayMap<>();
	/**
	 * Keyed by course name, with the package name as the value.
	 */
	public static ArrayMap<String, String> mapCouseNameAndPackageName = new ArrayMap<>();
	/**
	 * Keyed by package name; the installed-course poll and INSTALL_COURSE_SUCCESS read this map,
	 * and getInstallCourseFromPreference fills it.
	 */
	public static ArrayMap<String, CourseData> listInstalledCourse = new ArrayMap<>();
	public static String[] courseAppName;
	public static String[] coursePackageName;
	public static String[] courseName;
	public static LocalAppHelper localAppHelper;
	public static File cacheDir;
	public static final String strIsInitCourseApp = "isInitCourseApp";
	/**
	 * Cleared together with the system property of the same key once the course check finishes or
	 * gives up.
	 */
	public static boolean boolIsInitCourseApp = true;
	public static ScheduledExecutorService scheduledExecutorService;
	/**
	 * Counts polling passes of checkCourseInitStatus, checked against MAX_COUNT.
	 */
	private static int num_count = 0;
	/**
	 * Counts installed packages found so far in the current pass, and is reset to 0 at the first
	 * missing one.
	 */
	private static int INSTALL_COUNT = 0;
	private TvManager mTvManager;

	@Override
	public void onCreate() {
		// Assigned before super.onCreate so the static context is ready for anything the base
		// class runs.
		mContext = this;
		instance = this;
		mActivities.clear();
		super.onCreate();
		defaultRect = SkyPosPreference.getInstance(mContext).getFocusRect();
		localAppHelper = new LocalAppHelper(mContext);
		// The app list scan runs off the main thread, so activityList and SkyAppListActivity.datas
		// stay empty until it completes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				packArrayList.clear();
				activityList.clear();
				activityList = localAppHelper.getInstalledAppList(mContext);
				SkyAppListActivity.datas = SkyAppListActivity.removeSpecifiedApps(activityList);
				Log.v(TAG, "init applist datass");
			}
		}).start();
		initJPush();
		// The three arrays must be loaded before the two map builders below, which index into
		// them.
		initCourseAppName();
		initCoursePackageName();
		initCourseName();
		initCourseAppNameAndPackageName();
		initCourseNameAndPackageName();
		getInstallCourseFromPreference();
	}

	private void initJPush(){
		Log.v(TAG,"init jpush");
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}

	private void initCourseAppName(){
		Log.v(TAG,"init course name");
		courseAppName = mContext.getResources().getStringArray(R.array.course_app_name);
	}

	private void initCoursePackageName(){
		Log.v(TAG,"init course name");
		coursePackageName = mContext.getResources().getStringArray(R.array.course_package_name);
	}

	private void initCourseName(){
		Log.v(TAG,"init course name");
		courseName = mContext.getResources().getStringArray(R.array.course_name);
	}

	private void initCourseAppNameAndPackageName(){
		// Pairs the arrays by index, so course_package_name and course_app_name must list the same
		// apps in the same order; a shorter app-name array throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < coursePackageName.length; i++) {
			mapAppNameAndPackageName.put(coursePackageName[i],courseAppName[i]);
		}
	}

	private void initCourseNameAndPackageName(){
		for (int i = 0; i < courseName.length; i++) {
			mapCouseNameAndPackageName.put(courseName[i],coursePackageName[i]);
		}
	}

	private void writeInstalledCourseToPreference(CourseData courseData){
		// Uses the same preferences file that getInstallCourseFromPreference reads, with the
		// package name as key and CourseData as JSON; commit writes synchronously.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("langlang_installed_course", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		String key = courseData.getPackageName();
		String value = JSON.toJSONString(courseData);
		editor.putString(key, value);
		editor.commit();
	}

	public static void checkCourseInitStatus(){
		// With nothing restored there is nothing to wait for, so the flag is cleared at once.
		if(listInstalledCourse.isEmpty()){
			Log.d(TAG,"checkCourseInitStatus listInstalledCourse.isEmpty");
			num_count = 0;
			INSTALL_COUNT = 0;
			boolIsInitCourseApp = false;
			SystemProperties.set(MyApplication.strIsInitCourseApp,"false");
		}else {
			scheduledExecutorService = Executors.newScheduledThreadPool(6);
			// The first pass runs after 5 s and each later pass 10 s after the previous one ends.
			// The 13th pass, at about 125 s, finds num_count equal to MAX_COUNT (12) and gives up.
			scheduledExecutorService.scheduleWithFixedDelay(new Runnable(){
				@Override
				public void run() {
					Log.d(TAG,"checkCourseInitStatus course size = "+listInstalledCourse.size());
					if(MAX_COUNT != num_count){
						Log.d(TAG,"checkCourseInitStatus count = "+num_count);
						num_count++;
						// A pass succeeds only if every package is installed. For example, with 3
						// courses all installed, INSTALL_COUNT goes 1, 2, 3, matches the size, and
						// the executor shuts down; one missing package resets the count and ends
						// the pass.
						for (int i = 0; i < listInstalledCourse.size() ; i++) {
							String package_name = listInstalledCourse.keyAt(i);
							Log.d(TAG,"index = "+i+",package name = "+package_name);
							if(!LangLangUtil.isAppInstalledM2(mContext,package_name)){
								INSTALL_COUNT = 0;
								return;
							}else {
								INSTALL_COUNT++;
								if(INSTALL_COUNT == listInstalledCourse.size()){
									Log.d(TAG,"checkCourseInitStatus is over");
									num_count = 0;
									INSTALL_COUNT = 0;
									boolIsInitCourseApp = false;
									SystemProperties.set(MyApplication.strIsInitCourseApp,"false");
									if(null != scheduledExecutorService){
										if (!scheduledExecutorService.isShutdown()) {
											scheduledExecutorService.shutdownNow();
											scheduledExecutorService = null;
										}
									}
								}
							}
						}
					}else {
						num_count = 0;
						INSTALL_COUNT = 0;
						boolIsInitCourseApp = false;
						SystemProperties.set(MyApplication.strIsInitCourseApp,"false");
						if(null != scheduledExecutorService){
							if (!scheduledExecutorService.isShutdown()) {
								scheduledExecutorService.shutdownNow();
								scheduledExecutorService = null;
							}
						}
						Log.d(TAG,"checkCourseInitStatus is over time and return");
					}
				}
			}, 5,10, TimeUnit.SECONDS);
		}
	}

	private void getInstallCourseFromPreference(){
		Log.d(TAG,"getDataFromPreference");
		SharedPreferences sharedPreferences_course = mContext.getSharedPreferences("langlang_installed_course", Context.MODE_PRIVATE);
		Map<String, ?> map = sharedPreferences_course.getAll();

		// Loads only into an empty map, so entries already in memory are never overwritten; an
		// entry whose JSON fails to parse is skipped.
		if(listInstalledCourse.isEmpty()){
			Iterator it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				Object value = map.get(key);
				try {
					CourseData courseData = JSON.parseObject(value.toString(), CourseData.class);
					listInstalledCourse.put(key,courseData);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The message codes are offsets from 0x30 (48). For example, UPDATE_VIEW is 49 and
	 * INSTALL_COURSE_SUCCESS is 80. The toast, dialog and app-update codes are plain values from
	 * 17 to 20.
	 */
	public final static int ADD_VIEW = 0x30;
	public final static int UPDATE_VIEW = ADD_VIEW + 1;
	public final static int SAVE_DATA_COMPELED = ADD_VIEW + 2;
	public final static int INIT_LAYER_MESSAGE = ADD_VIEW + 3;
	public final static int MSG_COMPLETED_XML = ADD_VIEW + 4;
	public final static int SHOW_MAIN_PAGE_STATUS_BAR = ADD_VIEW + 5;
	public final static int SHOW_OTHER_PAGE_STATUS_BAR = ADD_VIEW + 6;
	public final static int UPDATE_APP_LIST = ADD_VIEW + 7;
	public final static int STATUS_BAR_SHOW_ACCOUNT = ADD_VIEW + 8;
	public final static int STATUS_BAR_SHOW_NOTIFICATION = ADD_VIEW + 9;
	public final static int STATUS_BAR_SHOW_ALL = ADD_VIEW + 16;
	public final static int SHOW_TOAST_MESSAGE = 17;
	public final static int SHOW_DIALOG_MESSAGE = 18;
	public final static int UPDATE_APP_MESSAGE = 19;
	public final static int UPDATE_SELECTED_APP_MESSAGE = 20;
	public final static int INSTALL_COURSE_SUCCESS = ADD_VIEW + 32;
	public final static int INSTALL_COURSE_FAILED = ADD_VIEW + 33;
	public final static int UPDATE_BACKLIGHT = ADD_VIEW + 34;

	private static final int MAX_COUNT = 12;
	/**
	 * Built without a Looper argument, so it is bound to the thread that creates the application.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UPDATE_BACKLIGHT:
					mTvManager = (TvManager) mContext.getSystemService("tv_manager");
					int curBackLight = mTvManager.getBacklight();
					Log.v("lucky", "set back light = " + curBackLight);
					// 背光值上下各调一次，最终保持原值
					if (curBackLight == 100) {
						mTvManager.setBacklight(curBackLight - 1);
						mTvManager.setBacklight(curBackLight);
						return;
					}
					mTvManager.setBacklight(curBackLight + 1);
					mTvManager.setBacklight(curBackLight);
					break;
				case INSTALL_COURSE_SUCCESS:
					Log.d(TAG,"INSTALL_COURSE_SUCCESS");
					// The sender must put the package under the bundle key "package_name"; only
					// packages already in listInstalledCourse get saved.
					String packageName = msg.getData().getString("package_name");
					if(listInstalledCourse.containsKey(packageName)){
						writeInstalledCourseToPreference(listInstalledCourse.get(packageName));
					}
					break;
				case INSTALL_COURSE_FAILED:
					Log.d(TAG,"INSTALL_COURSE_FAILED");
					break;
				case SHOW_TOAST_MESSAGE:
					showToast();
					break;
			}
		}
	};

	/**
	 * Activities are expected to push themselves on creation and call popActivity when they go
	 * away.
	 */
	public static void addActivity(Activity at) {
		mActivities.push(at); // 每新建一个activity就加入窗口管理器。
	}

	public static void popActivity() {
		// Popping an empty stack is a no-op.
		if (mActivities.size() > 0) {
			mActivities.pop();
		}
	}

	/**
	 * Pops and finishes the top activity, then kills this app's own process by its pid.
	 */
	public static void exit() {
		while (mActivities.size() > 0) {
			Activity at = mActivities.pop();
			at.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public static void back() {
		// Delegates to the launcher activity's static Instance, which must already be set.
		SkyLauncherActivity.Instance.back();
	}

	public static void startAppToPackageName(String packageName,String activityName){
		Intent i = null;
		// The package's launch intent is preferred; the explicit package/class intent is used only
		// when there is none and an activity name is given.
		if(packageName != null && packageName.length() > 0){
			PackageManager pm = mContext.getPackageManager();
			i = pm.getLaunchIntentForPackage(packageName);
		}
		if(i == null && activityName != null && activityName.length() > 0){
			//直接设置包名和类名启动
			Log.d(TAG,"---intent--null---");
			i = new Intent();
			i.setClassName(packageName,activityName);
		}
		Log.d(TAG,"---startAppToPackageName--->"+packageName);
		// With neither intent available, the call returns silently.
		if (i == null) {
			return;
		}
		// FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
		// rather than an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Launch failures are logged and swallowed, so callers get no signal that the start
			// failed.
			mContext.startActivity(i);
		} catch (Exception e) {
			Log.d(TAG,"start activity error",e);
			e.printStackTrace();
		}
	}



	public static void startAppToAction(String ACTION){
		Intent i = new Intent(ACTION);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Unlike startAppToPackageName, nothing is caught here, so a missing handler for the
		// action throws to the caller.
		mContext.startActivity(i);
	}

	public static boolean isInstallApp(String packageName){
		boolean isInstall = false;
		PackageManager pm = mContext.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
		// Matches case-insensitively with a linear scan over every installed package.
		for(PackageInfo pi : packageInfo){
			if(pi.packageName.equalsIgnoreCase(packageName)){
				isInstall = true;
				break;
			}
		}

		return isInstall;
	}

	public static void showToast() {
		Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_message).toString(), Toast.LENGTH_LONG).show();
	}

	public static void showBackToast() {
		Toast.makeText(mContext, mContext.getResources().getString(R.string.message_key_back).toString(), Toast.LENGTH_LONG).show();
	}

	public static MyApplication getInstance() {
		return instance;
	}
}
