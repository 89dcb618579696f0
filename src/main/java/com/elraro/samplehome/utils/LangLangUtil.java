/*
 * Static helpers for the home screen: package checks, silent APK install through the pm shell
 * command, file checks, soft-keyboard control, and mapping names to image resource ids. The inner
 * comparators order Map.Entry items by where the key's prefix sits in a reference list. The inner
 * receiver watches media mount and unmount events. It starts course setup through MyApplication
 * when an sdcard path appears and stops MyApplication's scheduled executor when one goes away. The
 * inner classes are non-static, so they need a LangLangUtil instance, and the video comparator
 * reads that instance's context.
 */
package com.elraro.samplehome.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.KJApp;
import com.elraro.samplehome.bean.VideoData;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LangLangUtil {

	private static final String TAG = "langlang";
	private Context context = null;

	public LangLangUtil(Context context){
		this.context = context;
	}

	/**
	 * Scans every installed package and compares names ignoring case, so the cost grows with the
	 * number of installed apps.
	 */
	public static boolean isAppInstalledM1(Context mContext, String packageName) {
		boolean isInstall = false;
		PackageManager pm = mContext.getPackageManager();
		List<PackageInfo> packageInfo = pm.getInstalledPackages(0);

		for (PackageInfo e : packageInfo) {
			if (e.packageName.equalsIgnoreCase(packageName)) {
				isInstall = true;
				break;
			}
		}
		return isInstall;
	}

	/**
	 * Asks for the one package directly; any exception, such as an unknown name, counts as not
	 * installed.
	 */
	public static boolean isAppInstalledM2(Context mContext, String packageName) {
		boolean isInstall = false;
		if (packageName == null || packageName.isEmpty()) {
			Log.d("langlang", "package name is null or empty");
			return false;
		} else {
			PackageManager pm = mContext.getPackageManager();
			try {
				pm.getPackageInfo(packageName,
						PackageManager.GET_ACTIVITIES);
				isInstall = true;
			} catch (Exception e) {
				Log.i(TAG, "exception" + e.getMessage());
				isInstall = false;
			}
		}
		return isInstall;
	}

	/**
	 * Runs pm install with -r, which replaces an existing install. It returns true when the
	 * process's error output has no "Failure" text, and false when that text appears or any
	 * exception is thrown.
	 */
	public static boolean installAPKByPM(String apkName, final Handler H,
			final int msg_what) {
		Log.i(TAG,"install start");
		Runtime r = Runtime.getRuntime();	
		StringBuilder data = new StringBuilder();
		String error_str;
		Boolean error = false;
		Log.d(TAG,"安装的apk文件的路径是"+apkName);
		String command = "pm install -s -r "+apkName;
		Log.d(TAG, "command = " + command);
		BufferedReader reader=null;
		try {
			// 路径作为单独参数传入，避免被空白拆分
			Process process = r.exec(new String[] {"pm", "install", "-s", "-r", apkName});
		    // Blocks until pm exits, so the error stream is read only after the install has
		    // finished.
		    process.waitFor();
			reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
			Log.d(TAG,"错误日志为:" + reader.toString());
			while((error_str = reader.readLine())!=null)
			{
				data.append(error_str);
			}
			Log.d(TAG, "install msg is " + data);
			// The result depends only on this substring; pm's exit code is not checked.
			if(data.toString().contains("Failure"))
				error = false;//安装失败
			else
				error = true;//安装成功
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}finally
	    {
	    	try {
	    		if (reader != null) reader.close();
	    	} catch (IOException e) {
	    		Log.e(TAG, e.getMessage() ,e);
	    	}
	    }
		Log.d(TAG,"install end");
		return error;
	}

	public static boolean judeFileExists(String filePath) {
		boolean jude = false;
		File file = new File(filePath);
		if (file.exists()) {
			System.out.println("file exists");
			jude = true;
		}	
		return jude;
	}

	public static boolean judeDirExists(String dirPath) {
		boolean jude = false;
		File file = new File(dirPath);
		if (file.exists()) {
			if (file.isDirectory()) {
				jude = true;
			}
		}
		return jude;

	}

	public static void showInputMethodManager(final Context context,
			final View view) {
		// The Handler binds to the calling thread's Looper, so this must be called on a thread
		// that has one, normally the UI thread.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					view.setFocusable(true);
					view.setFocusableInTouchMode(true);
					view.requestFocus();
					InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(view, 0);
					break;
				}
			}
		}.sendEmptyMessageDelayed(0, 200);
	}

	public static void hideSystemKeyBoard(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Picks the lookup key from the name. If the name has a dot, the key is the text before the
	 * first dot. If it has no dot but contains "幼小", the whole name is used. Otherwise the key is
	 * the text before the first "-", so "A-1" gives "A". A key missing from the map unboxes null
	 * and throws NullPointerException.
	 */
	public static int transfer(String name) {

		int id = 0;
		if (name.contains(".")) {
			KJApp data = new KJApp();
			Map<String, Integer> dataMap = data.getImgMap();
			int index = name.indexOf(".");
			id = dataMap.get(name.substring(0, index));
		} else if(name.contains("幼小")){
			KJApp data = new KJApp();
			Map<String, Integer> dataMap = data.getImgMap();
			id = dataMap.get(name);
		}else {
			KJApp data = new KJApp();
			Map<String, Integer> dataMap = data.getImgMap();
			id = dataMap.get(name.split("-")[0]);
		}

		return id;
	}

	public static int transferForVideo(String name){

		int id = 0;
		Log.i(TAG,"name"+name);
		VideoData data = new VideoData();
		Map<String,Integer>dataMap = data.getImgMap();
		// Same "-" prefix rule as transfer; an unknown prefix throws NullPointerException on
		// unboxing.
		id = dataMap.get(name.split("-")[0]);

		return id; 

	}

	public class videoDataComparator implements Comparator  {

		String[] standard = null;

		public videoDataComparator(){

			// Reads the reference order from the outer instance's context, so the resource array
			// must exist.
			standard = context.getResources().getStringArray(R.array.video_name);
		}

		public int compare(Object object1, Object object2) {
			int result = 0;
			if (object1 instanceof Map.Entry && object2 instanceof Map.Entry) {
				int key1Index = -1;
				int key2Index = -1;
				for (int i = 0; i < standard.length; i++) {
					if (standard[i].equalsIgnoreCase(((String) ((Map.Entry) object1).getKey()).split("-")[0])) 
						key1Index = i;
					if (standard[i].equalsIgnoreCase(((String) ((Map.Entry) object2).getKey()).split("-")[0]))
						key2Index = i;
					// Stops scanning once both keys have been found.
					if (key1Index >= 0 && key1Index < standard.length && key2Index >= 0
							&& key2Index < standard.length)
						break;
				}

				// A prefix not in the list keeps index -1 and sorts before all listed ones;
				// non-entry arguments compare as equal.
				result = key1Index - key2Index;
			}
			return result;
		}

	}

	public class CourseDataComparator implements Comparator  {

		String[] standard = { 
				"绘本阅读3.0","逻辑数学3.0","创意美劳3.0","建构式课程2.0","国学启蒙3.0",
				"音乐启蒙", "美术启蒙", "启蒙阅读", "逻辑数学", "建构式课程", "幼小拼音", "幼小识字", "幼小数学",
				"安全护照", "绘本英语","创意美劳2.0"};


		public int compare(Object object1, Object object2) {
			int result = 0;
			if (object1 instanceof Map.Entry && object2 instanceof Map.Entry) {
				int key1Index = -1;
				int key2Index = -1;
				for (int i = 0; i < standard.length; i++) {
					if (standard[i].equalsIgnoreCase(((String) ((Map.Entry) object1).getKey()).split("-")[0])) 
						key1Index = i;
					if (standard[i].equalsIgnoreCase(((String) ((Map.Entry) object2).getKey()).split("-")[0]))
						key2Index = i;
					if (key1Index >= 0 && key1Index < standard.length && key2Index >= 0
							&& key2Index < standard.length)
						break;
				}

				// Ties compare the text after the first "-" as strings, so such keys must contain
				// "-". Example: "音乐启蒙-2" and "音乐启蒙-10" both have index 5; then "2".compareTo("10")
				// is positive, so "-10" sorts first.
				result = key1Index - key2Index;
				if (result == 0) {
					result = (((String) ((Map.Entry) object1).getKey()).split("-")[1]).compareTo((((String) ((Map.Entry) object2).getKey()).split("-")[1]));
				}
			}
			return result;
		}
	}

	public class UsbStatusReceiver extends BroadcastReceiver{

		Context execActivity;
		/**
		 * Listens for media checking, mounted, eject and removed events on file: URIs;
		 * registerReceiver() uses this filter.
		 */
		public IntentFilter filter = new IntentFilter();

		public UsbStatusReceiver(Context context){

			this.execActivity = context;
			filter.addAction(Intent.ACTION_MEDIA_CHECKING);
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addDataScheme("file");
		}

		public Intent registerReceiver(){

			// Returns any sticky Intent that matches the filter, or null.
			Intent ret =execActivity.registerReceiver(this, filter);
			return ret;
		}	

		public void unregisterReceiver(){

			execActivity.unregisterReceiver(this);

		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED) || intent.getAction().equals(Intent.ACTION_MEDIA_CHECKING)){
				if(intent.getDataString().contains("sdcard")){ 
					Log.d(TAG,"sdcard插入");
					Log.i(TAG, "sdcard set property true");
					// Setup starts only when no executor is running, so a repeated mount event
					// does not start a second one.
					if(MyApplication.scheduledExecutorService == null ||  MyApplication.scheduledExecutorService.isShutdown() ){ 
						SystemProperties.set("isInitCourseApp", "true");
						MyApplication.boolIsInitCourseApp = true;
						MyApplication.checkCourseInitStatus();
					}
				}
			} else if(intent.getDataString().contains("sdcard")){ 
				Log.d(TAG,"sdcard拔出");
				if(MyApplication.scheduledExecutorService != null && !MyApplication.scheduledExecutorService.isShutdown()){
					MyApplication.scheduledExecutorService.shutdownNow(); 
				}
			}

		}

	}

}
