/*
 * Shows the launcher's installed version and release date, then finds out whether a newer launcher
 * package is available from a server or from a mounted USB volume, and walks the user through
 * installing it. onCreate posts CHECKING to mHandler. That case loads the version data, lists
 * storage volumes and calls checkingNetAndUSB. With a network, a worker thread asks the server for
 * the newest version and reports back through handlerCheckNet, which chooses between the USB
 * package and a server download; without one, only the USB volume is examined. Every outcome posts
 * a state code that mHandler turns into on-screen text and buttons, and the fields pkgPath,
 * fromUSB, USBExist and the static path carry each decision to the next step.
 */
package com.elraro.samplehome.langlang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elraro.samplehome.R;
import com.elraro.samplehome.bean.StorageInfo;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.base.BaseActivity;
import com.elraro.samplehome.ui.layer.SkyStatusBar;
import com.elraro.samplehome.utils.SkyStringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SkyLauncherUpgradeActivity extends BaseActivity{
	private static final String TAG = SkyLauncherUpgradeActivity.class.getSimpleName();

	/** 根布局 */
	private RelativeLayout mMainLayout = null;
	/** 上下文 */
	private Context mContext = null;
	/** 标题TextView */
	private TextView launcher_upgrade_title = null;
	/** 版本号TextView */
	private TextView launcher_upgrade_version = null;
	/** 版本号数值TextView */
	private TextView launcher_upgrade_version_value = null;
	/** 日期TextView */
	private TextView launcher_upgrade_version_date = null;
	/** 日期数值 */
	private TextView launcher_upgrade_version_date_value = null;
	/** 检测中TextView */
	private TextView launcher_upgrade_checking = null;

	/** 返回键 */
	private ImageView back_btn = null;

	/** 更新进度 */
	private TextView launcher_upgrade_percent = null;
	/** 进度条 */
	private ProgressBar progressBar = null;
	/** USB是否插入(包含拆卸) */
	private boolean USBExist = false;
	/**
	 * Set by UsbStatusReceiver on insert or removal and copied into USBExist so later checks see
	 * the current plug state.
	 */
	private boolean USBInsert = false;
	/** U盘插拔自定义广播接收器 */
	private UsbStatusReceiver usbStatusReceiver;
	/** 背景布局 */
	private LinearLayout linearLayout;
	/**
	 * Replaced, not appended to, by every listAvailableStorage call; checkingNetAndUSB reads it to
	 * find the first volume whose path contains "usb".
	 */
	private ArrayList<StorageInfo> storage_list = new ArrayList<StorageInfo>();
	/** 下载软件的保存路径 */
	private String savePAth;
	/**	当前版本号 */
	private String currentVersionCode;
	/** 当前版本名字 */
	private String currentVersionName;
	/** 检测是否有最新版本的handler */
	private Handler handlerCheckNet;
	/** 最终用于安装的apk软件路径 */
	private String pkgPath;
	/** 检测到的U盘内容路径 */
	private String usbPath;
	/** 标识升级包来源渠道 */
	private boolean fromUSB;

    /**
     * Created in addStatusBar and released in onDestroy, where it is also removed from the static
     * status bar collection.
     */
    private SkyStatusBar mStatusBar = null;
    private SkyStatusData mStatusData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate方法执行开始");
		//获取上下文
		mContext = this;
		// The layout must be inflated before any findViewById call below, or every view field
		// would be null.
		setContentView(R.layout.launcher_upgrade);
		mMainLayout = (RelativeLayout) findViewById(R.id.launcher_upgrade);
        launcher_upgrade_title = (TextView) findViewById(R.id.launcher_upgrade_title);
        launcher_upgrade_version =  (TextView) findViewById(R.id.launcher_upgrade_version);
        launcher_upgrade_version_value =  (TextView) findViewById(R.id.launcher_upgrade_version_value);
        launcher_upgrade_version_date =  (TextView) findViewById(R.id.launcher_upgrade_version_date);
        launcher_upgrade_version_date_value =  (TextView) findViewById(R.id.launcher_upgrade_version_date_value);
        launcher_upgrade_checking =  (TextView) findViewById(R.id.launcher_upgrade_checking);
        back_btn =  (ImageView) findViewById(R.id.back_icon);
        linearLayout = (LinearLayout)findViewById(R.id.launcher_upgrade_layout);
        progressBar = (ProgressBar)findViewById(R.id.launcher_upgrade_progress);
        launcher_upgrade_percent = (TextView)findViewById(R.id.launcher_upgrade_percent);
        // Runs after mMainLayout is looked up so the status bar is added to the real root layout.
        addStatusBar();
        // Only constructed here; it is registered in onStart and unregistered in onStop.
        usbStatusReceiver = new UsbStatusReceiver(mContext);
		// The real initialization runs later, when the main looper delivers CHECKING, so onCreate
		// returns before any storage scan or network check starts.
		mHandler.sendEmptyMessage(CHECKING);
		Log.v(TAG, "onCreate方法执行结束");
	}

    private void initUI(){
        Log.d(TAG, "initUI方法执行开始");
		mMainLayout.setBackgroundColor(Color.parseColor("#5545ae"));
        launcher_upgrade_title.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_HV);
        launcher_upgrade_version.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        launcher_upgrade_version_value.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        launcher_upgrade_version_date.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
        launcher_upgrade_version_date_value.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
         launcher_upgrade_checking.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_BD);
        // Leaving through the back icon reports RESULT_CANCELED with an intent naming the settings
        // activity, then closes this screen.
        back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				Log.d(TAG, "由launcher升级界面返回到设置界面");
                i.setClass(SkyLauncherUpgradeActivity.this, SkySettingActivity.class);
                setResult(RESULT_CANCELED,i);
                SkyLauncherUpgradeActivity.this.finish();
			}
        });
		Log.d(TAG, "initUI方法执行结束");
    }

    private void initData(){
		// Must run before any version check, because getUpgradeFiles and checkIsLatestVersion
		// compare against currentVersionName and the download code writes into savePAth.
		Log.d(TAG, "initData方法执行开始");
		String value = "releaseDate";
        // App-private files directory; both the server download and the pkgPath built for it point
        // here, so the two always name the same file.
        savePAth = mContext.getFilesDir().getPath();
		getAPPVersionCode(mContext);
		launcher_upgrade_version_value.setText(currentVersionName);
		// The release date comes from a "releaseDate" meta-data entry in the manifest of the named
		// package.
		launcher_upgrade_version_date_value.setText(getMetaInApplication(mContext, "com.elraro.samplehome", value));
		Log.d(TAG, "initData方法执行结束");
    }

	/**
	 * 获取配置信息
	 * @param context
	 * @param packageName
	 * @param key
	 */
    public static String getMetaInApplication(Context context, String packageName, String key) {
		// Stays "" if the package lookup fails or metaData is null, since the resulting exception
		// is caught; if the bundle lacks the key, getString returns null instead.
		String value = "";
		try{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			value = bundle.getString(key);
		}catch(Exception e){
			e.printStackTrace();
		}
		return value;
    }

	/**
	 * 获取当前launcher版本信息
	 * @param mContext
	 */
    private void getAPPVersionCode(final Context mContext){
		Log.d(TAG, "getAPPVersionCode方法执行开始");
		PackageManager manager = mContext.getPackageManager();
		Log.d(TAG, "manager"+manager);
		try {
			// Flag 0 requests no extra data; versionName and versionCode are filled regardless. If
			// the lookup throws, both fields stay null.
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(),0);
			Log.d("info信息", "info"+info);
			currentVersionName = info.versionName;//返回versionName;
			currentVersionCode = String.valueOf(info.versionCode);
			Log.d(TAG, "版本号:"+currentVersionCode+"版本名字:"+currentVersionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(TAG, "异常信息，报错了");
			e.printStackTrace();
		}
		Log.d(TAG, "currentVersionCode"+currentVersionCode);
		Log.d(TAG, "getAPPVersionCode方法执行结束");
	}


	public void checkingNetAndUSB(){
		// Decides where an upgrade package can come from, and every branch that finds a result
		// posts exactly one state code to mHandler.
		Log.d(TAG, "checkingNetAndUSB方法开始执行");
		ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		Log.d(TAG, "ConnectivityManager值:"+cwjManager);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		Log.d(TAG, "NetworkInfo值:"+info);
		// The device counts as online only when an active network exists and reports itself
		// available.
		if (info != null && info.isAvailable()) {
			//当前已经连网
			handlerCheckNet = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					// Codes -1, 0 and 1 are the ones sent by checkIsLatestVersion for failure,
					// newer version found, and already current.
					case -1:
						//网络异常
						mHandler.sendEmptyMessage(NET_EXCEPTION);
						break;
					case 0:
						// 需要更新，更新路径在path
						if (USBExist) {// 插入U盘
							// 检查U盘
							Log.d(TAG, "该设备已经联网&&检测到U盘插入");
							// Only the first volume whose path contains "usb" is examined; the
							// break after handling it skips any others.
							Iterator<StorageInfo> iterator = storage_list
									.iterator();
							while (iterator.hasNext()) {
								StorageInfo storageinfo = iterator.next();
								if (storageinfo.getPath().contains("usb")) {
									// 验证U盘里面安装包的版本号
									Log.d(TAG, "U盘的路径:" + storageinfo.getPath());
									usbPath = storageinfo.getPath();
									//判断usb下的安装包，并返回安装包路径 或者空 或lower
									pkgPath = getUpgradeFiles(usbPath);
									//U盘中没有可用的升级包
									if (pkgPath.equalsIgnoreCase("lower")||pkgPath.equalsIgnoreCase("")) {
										fromUSB = false;
										//将检测到远程服务器更新包下载保存路径和名字赋给pkgPath，用于后续连网升级模块使用
										pkgPath = savePAth + "/" + path.substring(path.lastIndexOf("/")+1);
										// Both branches show the same prompt; fromUSB alone
										// decides whether the upgrade button installs from USB or
										// starts a download.
										mHandler.sendEmptyMessage(LATEST_VERSION);
									}else {//usb里面存在可用的安装包
										fromUSB = true;
										mHandler.sendEmptyMessage(LATEST_VERSION);
									}
									break;
								}
							}
						} else{// 未插入U盘
							Log.d(TAG, "该设备已经联网&&未检测到U盘插入");
							fromUSB = false;
							pkgPath = savePAth + "/"
									+ path.substring(path.lastIndexOf("/") + 1);
							mHandler.sendEmptyMessage(LATEST_VERSION);
						}
						break;
						case 1:
							// 不需更新
							mHandler.sendEmptyMessage(IS_LATEST_VERSION);
							break;
					}
				}
			};
			// Started only after handlerCheckNet exists, because the worker thread sends its
			// result to it.
			checkIsLatestVersion();
		}else {
			//当前未联网 仅仅检测usb是否存在
			if (USBExist) {// 插入U盘
				// 检查U盘
				Log.d(TAG, "该设备尚未联网&&检测到U盘插入");
				Iterator<StorageInfo> iterator = storage_list
						.iterator();
				while (iterator.hasNext()) {
					StorageInfo storageinfo = iterator.next();
					if (storageinfo.getPath().contains("usb")) {
						// 验证U盘里面安装包的版本号
						Log.d(TAG, "U盘的路径:" + storageinfo.getPath());
						usbPath = storageinfo.getPath();
						//判断usb下的安装包，返回安装包路径；空代表找不到，lower代表升级包版本号低
						pkgPath = getUpgradeFiles(usbPath);
						//升级包版本比较低
						if (pkgPath.equalsIgnoreCase("lower")) {
							mHandler.sendEmptyMessage(LOWER_VERSION);
						}
						else if (pkgPath.equalsIgnoreCase(""))
						{
							Log.d(TAG, "安装包路径为空");
							mHandler.sendEmptyMessage(UNABLE);
						}
						else {//usb里面存在可用的安装包
							fromUSB = true;
							mHandler.sendEmptyMessage(LATEST_VERSION);
						}
						break;
					}
				}
			} else {// 未插入U盘
				Log.d(TAG, "该设备尚未联网&&未检测到U盘插入");
				// Offline with no USB volume, nothing can be checked, so the screen reports that
				// upgrading is unavailable.
				mHandler.sendEmptyMessage(UNABLE);
			}
		}
		Log.d(TAG, "checkingNetAndUSB方法执行结束");
	}


	/**
	 * 征集到目前内置+外置所有存储列表
	 * @param context
	 * @return
	 */
	public List<StorageInfo> listAvailableStorage(Context context) {
		// Calls StorageManager.getVolumeList and each volume's getPath and isRemovable through
		// reflection, keeping only existing, writable directories that isMounted accepts.
		ArrayList<StorageInfo> storage = new ArrayList<StorageInfo>();
		StorageManager storageManager = (StorageManager) context
				.getSystemService(Context.STORAGE_SERVICE);
		try {
			// A reflection failure here ends the scan; volumes already added remain in the result.
			Method getVolumeList = StorageManager.class.getMethod(
					"getVolumeList", new Class[0]);
			getVolumeList.setAccessible(true);
			Object[] invokes = (Object[]) getVolumeList.invoke(storageManager,
					new Object[0]);
			if (invokes != null) {
				for (int i = 0; i < invokes.length; i++) {
					Object obj = invokes[i];
					Method getPath = obj.getClass().getMethod("getPath",
							new Class[0]);
					String path = (String) getPath.invoke(obj, new Object[0]);
					StorageInfo info = new StorageInfo(path);
					File file = new File(info.path);
					// Unreadable or missing mount points are dropped before any state lookup.
					if ((file.exists()) && (file.isDirectory())
							&& (file.canWrite())) {
						Method isRemovable = obj.getClass().getMethod(
								"isRemovable", new Class[0]);
						// A failed state lookup is caught on its own so the scan continues;
						// info.state then keeps whatever StorageInfo started with, and isMounted
						// decides.
						try {
							Method getVolumeState = StorageManager.class
									.getMethod(
											"getVolumeState",
											new Class[] { String.class });
							String state = (String) getVolumeState.invoke(
									storageManager, info.path);
							info.state = state;
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (info.isMounted()) {
							info.isRemoveAble = ((Boolean) isRemovable
									.invoke(obj, new Object[0])).booleanValue();
							storage.add(info);
						}
					}
				}
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// After the scan, USBExist is set true when any kept path contains "usb"; this method only
		// sets it and never clears it.
		storage.trimToSize();
		Log.d(TAG,"存储列表大小:"+storage.size());
		if (storage.size() >0) {
			for (StorageInfo storageInfo: storage) {
				if (storageInfo.getPath().contains("usb")) {
					USBExist = true;
				}
			}
		}
		// Shared with checkingNetAndUSB, which iterates this list right after CHECKING calls this
		// method.
		storage_list = storage;
		return storage;
	}
	/**
	 * 遍历U盘内文件与文件夹，决定是否可用
	 */
	private String getUpgradeFiles(String path) {

		// Returns the full path of the package, "lower" when the package's version does not pass
		// compareStr against the installed one, or "" when nothing usable is found.
		String filePath = "";
		Log.d(TAG, "getUpgradeFiles方法开始执行");
		File root = new File(path);
		File[] files = root.listFiles();
		// listFiles returns null when the path is not a readable directory, which counts as no
		// package.
		if (files == null) {
			return "";
		}
		Log.d(TAG, "根目录文件列表大小为:"+files.length);
		// Only the top level of the volume is searched, not subfolders.
		if (files.length > 0) {
			for (File file : files) {
				// Entries are matched by exact file name; each non-matching entry resets the
				// result to "", and the first match ends the loop either way.
				if (file.getName().equals("lang_lang_launcher.apk")) {
					//还需验证版本信息
						String versionName = getVersionName(path + "/"
								+ file.getName());
						// With a package at "/usb/x" whose version passes compareStr, the result
						// is "/usb/x/" plus the file name; otherwise it is "lower".
						if (SkyStringUtil.compareStr(versionName,
								currentVersionName)) {
							filePath = path + "/" + file.getName();
							Log.d(TAG,"filePath是:"+filePath);
							break;
						}else {
							filePath = "lower";
							break;
						}
				}else {
					filePath = "";
				}
			}
		} else {
			filePath = "";
		}
		Log.d(TAG, "getUpgradeFiles方法执行结束");
		Log.d(TAG, "可升级安装包路径:"+filePath);
		return filePath;

	}
	/**
	 * 通过文件全路径获取版本信息
	 *
	 * @param apkPath
	 * @return 版本名称
	 */
	private String getVersionName(String apkPath) {
		// Flag 1 is PackageManager.GET_ACTIVITIES. When the archive cannot be parsed, pi is null
		// and "" is returned for compareStr to judge.
		PackageInfo pi = getPackageManager().getPackageArchiveInfo(apkPath, 1);
		String versionName = "";
		if (pi != null) {
			versionName = pi.versionName;
		}
		return versionName;
	}

	
	private void changePermissions(String path) {
		// Mode 755 gives the owner full access and everyone else read and execute. The call waits
		// for chmod to finish, and any failure is only logged.
		String command = "chmod " + "755" + " " + path;
		Runtime runtime = Runtime.getRuntime();
		try {
			Process process = runtime.exec(command);
			process.waitFor();
		} catch (Exception e) {
			Log.d(TAG, "改变权限时出现IO异常" + e);
		}
	}
	
	private void startSkyService() {
		Log.d(TAG, "startSkyService执行开始");
		// 判断apk是不是本launcher
		PackageInfo packageInfo = getAPKPackageInfo(pkgPath);
		// The package is handed to SkyUpgradeService only when the archive parses, its package
		// name contains the expected package, and its signer set matches the installed app;
		// otherwise a toast reports failure.
		if (packageInfo != null && packageInfo.packageName.contains("com.elraro.samplehome") && hasSameSignature(pkgPath)) {
			Intent intent = new Intent(this, SkyUpgradeService.class);
			intent.putExtra("pkgPath", pkgPath);
			startService(intent);
			Log.d(TAG, "startSkyService执行结束");
		} else {
			Toast.makeText(mContext, "安装的apk不是示例launcher apk，安装失败！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 获取APK文件的PackageInfo
	 */
	private PackageInfo getAPKPackageInfo(String filePath) {
		PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(
				filePath, PackageManager.GET_ACTIVITIES);
		return packageInfo;
	}

	/**
	 * 校验APK文件的签名是否与当前launcher的签名一致
	 */
	private boolean hasSameSignature(String filePath) {
		try {
			PackageInfo archiveInfo = getPackageManager().getPackageArchiveInfo(
					filePath, PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			// An archive that cannot be parsed or carries no signatures never passes.
			if (archiveInfo == null || archiveInfo.signatures == null
					|| archiveInfo.signatures.length == 0
					|| installedInfo.signatures == null) {
				return false;
			}
			// Comparing as sets ignores signer order and duplicates, but both sides must hold
			// exactly the same signatures.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


	private void checkIsLatestVersion(){
		 // Runs on a worker thread because network I/O is not allowed on the main thread; its only
		 // output is one message to handlerCheckNet.
		 new Thread(new Runnable() {
			 

			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					//调用后台验证升级包最新版本信息
					// 升级服务器地址可由设置 langlang.upgrade.launcherUrl 指定
					URL url = new URL(System.getProperty("langlang.upgrade.launcherUrl", "http://update.example/home/yitiji/getLauncher"));
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					// Connect and read each give up after 8000 ms, and the resulting exception is
					// reported as code -1.
					connection.setConnectTimeout(8000);
					connection.setReadTimeout(8000);
					InputStream in = connection.getInputStream();
					// 下面对获取到的输入流进行读取
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					String response = "";
					String line;
					while ((line = reader.readLine()) != null) {
						// readLine drops line breaks, which does not matter for the JSON parsed
						// next.
						response += line;
					}
					Log.d(TAG, "返回信息response"+response);
					JSONObject jsonObj = new JSONObject(response);
					// JSONObject值 version为版本号；url为下载路径(文件地址)
					if (SkyStringUtil.compareStr(String.valueOf(jsonObj.get("version")), currentVersionName)) {
						// The static path is written before message 0 is sent, so the handler and
						// the later download read the new URL.
						path = String.valueOf(jsonObj.get("url"));
						Message msg = new Message();
						msg.what = 0;
						handlerCheckNet.sendMessage(msg);
					}else {
						Message msg = new Message();
						msg.what = 1;
						handlerCheckNet.sendMessage(msg);
					}
				}catch (Exception e) {
					Log.d(TAG, "网络连接失败"+e);
					Message msg = new Message();
					msg.what = -1;
					handlerCheckNet.sendMessage(msg);
				}finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * Created on the main thread, so every state code posted from workers or clicks updates views
	 * on the UI thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			//确认图标
			final ImageView imageView = new ImageView(mContext);
			RelativeLayout.LayoutParams paramImg = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
			imageView.setImageDrawable(mContext
			.getDrawable(R.drawable.confirm));
			// Margins are fixed pixel offsets, so the layout assumes one screen size.
			paramImg.setMargins(865, 638, 0, 0);
			imageView.setLayoutParams(paramImg);
			//取消和确定点击事件
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(TAG, "未检测到升级包、取消升级或者不用升级，返回设置界面");
					Intent i = new Intent();
					i.setClass(SkyLauncherUpgradeActivity.this, SkySettingActivity.class);
					setResult(RESULT_CANCELED,i);
					SkyLauncherUpgradeActivity.this.finish();
				}
			};
			imageView.setOnClickListener(onClickListener);
			final TextView textView = new TextView(mContext);
			RelativeLayout.LayoutParams paramsTxt = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Size is in raw pixels, matching the pixel margins used for placement.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,36);
			textView.setTypeface(SkyLauncherActivity.ARUDJingXiHeiE1G30_DB);
			textView.setTextColor(mContext.getResources().
					getColor(R.color.white));
			switch (msg.what) {
			//初始化UI
			case CHECKING:
				// Order matters: version data first for the comparisons, then the storage scan so
				// USBExist and storage_list are current before the check reads them.
				initData();
				initUI();
				listAvailableStorage(mContext);
				checkingNetAndUSB();
				break;
			//桌面为最新版本
			case IS_LATEST_VERSION:
				Log.d(TAG,"IS_LATEST_VERSION的UI展示");
				linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
				mMainLayout.addView(imageView);
				textView.setText(mContext
				.getText(R.string.launcher_upgrade_is_latest));
				paramsTxt.setMargins(828, 444, 0, 0);
				textView.setLayoutParams(paramsTxt);
				mMainLayout.addView(textView);
				break;
			//检测到最新版本
			case LATEST_VERSION:
				Log.d(TAG,"LATEST_VERSION的UI展示");
				linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
				final ImageView imageViewCancel = new ImageView(mContext);
				RelativeLayout.LayoutParams paramImgCancel = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				imageViewCancel.setImageDrawable(mContext
						.getDrawable(R.drawable.cancel));
				paramImgCancel.setMargins(700, 634, 0, 0);
				imageViewCancel.setLayoutParams(paramImgCancel);
				imageViewCancel.setOnClickListener(onClickListener);
				mMainLayout.addView(imageViewCancel);	
				final ImageView imageViewUpgrade = new ImageView(mContext);
				RelativeLayout.LayoutParams paramImgUpgrade = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				imageViewUpgrade.setImageDrawable(mContext
						.getDrawable(R.drawable.upgrade_now));
				paramImgUpgrade.setMargins(1032, 634, 0, 0);
				imageViewUpgrade.setLayoutParams(paramImgUpgrade);
				imageViewUpgrade.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes only the prompt views created for this LATEST_VERSION message,
						// so the next state can draw its own.
						mMainLayout.removeView(imageViewUpgrade);
						mMainLayout.removeView(textView);
						mMainLayout.removeView(imageViewCancel);
						if (fromUSB) {//使用U盘中的安装包
							mHandler.sendEmptyMessage(UPGRADING);//"升级中..."
							startSkyService();
						}else {//远程服务器下载安装包
							progressBar.setVisibility(View.VISIBLE);
							// Built on the main thread before the worker starts, because sendMsg
							// posts to this field; codes 0, 1 and 2 mean start, progress and done.
							handler = new Handler(){
								@Override
								public void handleMessage(Message msg) {
									// Runs on the main thread, whose interrupt flag is what gets
									// checked here.
									if(!Thread.currentThread().isInterrupted()){
										switch (msg.what) {
										/* 开始下载 */
										case 0:
											// fileSize is known here because down_file sets it
											// before sending code 0.
											progressBar.setMax(fileSize);
											Log.i(TAG, "文件长度:"+fileSize);
											break;
										
										/* 下载中 */
										case 1:
									
										progressBar.setProgress(downLoadFileSize);
										launcher_upgrade_percent.setVisibility(View.VISIBLE);
										NumberFormat numberFormat = NumberFormat.getInstance();
										// 设置精确到小数点后2位
										numberFormat.setMaximumFractionDigits(2); 			
										// For 1000 of 3000 bytes the value is 33.333…, shown as
										// "33.33" since at most two fraction digits are kept.
										String result = numberFormat.format((float) downLoadFileSize/ (float) fileSize * 100);
										String string = "下载中: "+result+"%";
										launcher_upgrade_percent.setText(string);
										break;
										
										/* 下载完成 */
										case 2:
											Toast.makeText(mContext, "下载完成", Toast.LENGTH_LONG).show();
											String string1 = "安装中...";
											// Sent only after down_file has closed the file, so
											// chmod and the install service see the complete
											// package at pkgPath.
											launcher_upgrade_percent.setText(string1);
											//修改权限
											changePermissions(pkgPath);
											//运行服务
											startSkyService();
								
											break;
										}
									}
								}
							};
							// Kept in a field so onDestroy can interrupt it; any download
							// exception becomes NET_EXCEPTION.
							thread = new Thread() {
								@Override
								public void run() {
									try {
										// The "downloading" text is posted before the transfer
										// starts.
										mHandler.sendEmptyMessage(DOWN_LOADING);// 下载中UI展示
										down_file(path, savePAth);
									} catch (Exception e) {
										Log.e(TAG, "下载失败", e);
										mHandler.sendEmptyMessage(NET_EXCEPTION);
									}
								}
							};
							thread.start();
						}
					}
				});
				mMainLayout.addView(imageViewUpgrade);						
				textView.setText(mContext
				.getText(R.string.launcher_upgrade_latest));
				paramsTxt.setMargins(833, 444, 0, 0);
				textView.setLayoutParams(paramsTxt);
				mMainLayout.addView(textView);
				break;
			//升级中UI展示
			case UPGRADING:
				Log.d(TAG,"UPGRADING的UI展示");
				//进度条隐藏	
				progressBar.setVisibility(View.GONE);
				mMainLayout.removeView(textView);
				linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
				textView.setText(mContext
				.getText(R.string.launcher_upgrading));
				paramsTxt.setMargins(815, 444, 0, 0);
				textView.setLayoutParams(paramsTxt);
				mMainLayout.addView(textView);
				break;
			//无法升级
			case UNABLE:
				Log.d(TAG,"UNABLE的UI展示");
				linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
				// Unable, lower-version and network-error screens each show the confirm icon,
				// which leads back to settings.
				mMainLayout.addView(imageView);
				textView.setText(mContext
				.getText(R.string.launcher_upgrade_unable));
				paramsTxt.setMargins(659, 444, 0, 0);
				textView.setLayoutParams(paramsTxt);
				mMainLayout.addView(textView);
				break;
			//检测到版本低
			case LOWER_VERSION:
				Log.d(TAG,"LOWER_VERSION的UI展示");
				linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
				mMainLayout.addView(imageView);
				textView.setText(mContext
				.getText(R.string.launcher_upgrade_lower));
				paramsTxt.setMargins(779, 444, 0, 0);
				textView.setLayoutParams(paramsTxt);
				mMainLayout.addView(textView);
				break;
		   //网络异常展示
			case NET_EXCEPTION:
				Log.d(TAG,"NET_EXCEPTION的UI展示");
				linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
				mMainLayout.addView(imageView);
				textView.setText(mContext
				.getText(R.string.launcher_net_error));
				paramsTxt.setMargins(887, 444, 0, 0);
				textView.setLayoutParams(paramsTxt);
				mMainLayout.addView(textView);
				break;
			//下载中文字提示
			case DOWN_LOADING:
				Log.d(TAG,"DOWN_LOADING的UI展示");
				// Only text is added here; the progress bar and percentage come from the download
				// handler.
				linearLayout.setBackgroundColor(Color.parseColor("#57209C"));
				textView.setText(mContext
				.getText(R.string.launcher_downloading));
				paramsTxt.setMargins(815, 444, 0, 0);
				textView.setLayoutParams(paramsTxt);
				mMainLayout.addView(textView);
				break;
			default:
				break;
			}
		}
	};
	
	//下载用
	private int fileSize;// 文件总大小  
	/**
	 * Reset to 0 at the start of every download and increased by each chunk written.
	 */
	private int downLoadFileSize=0; 
	/** 下载路径 */
	private static String path = "";

	/**
	 * Replaced each time the upgrade button starts a download.
	 */
	private Handler handler;
	private Thread thread = null;
    
    private void down_file(String url, String path) throws IOException {
    	Log.d(TAG, "down_file方法开始"+path);
    	// 下载函数
		String filename = url.substring(url.lastIndexOf("/") + 1);// 获取文件名
		Log.d(TAG, "文件名:"+filename);
        URL myURL = new URL(url);
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        try {
        // getContentLength returns -1 when the length is unknown; the exception thrown then
        // reaches the worker's catch and shows NET_EXCEPTION.
        fileSize = conn.getContentLength();// 根据响应获取文件大小  
        if (fileSize <= 0) {
        	Log.d(TAG, "无法获知文件大小:"+fileSize);
           throw new RuntimeException("无法获知文件大小 ");  
        } 
  
        if (is == null){
        	Log.d(TAG, "无法获知文件大小:"+is);
            throw new RuntimeException("stream is null"); 
        }
        
        // Writes into the directory passed in, replacing any earlier file with the same name.
        FileOutputStream fos = new FileOutputStream(path +"/"+filename);
        try {
        //把数据存入路径+文件名
		byte buf[] = new byte[1024];
		downLoadFileSize = 0;
		Log.i("info", "url000===>" + url);
		// Code 0 lets the UI set the progress maximum before any progress is reported.
		sendMsg(0);
        do{ 
  
               // When interrupted, the method returns without sending code 2, so no install
               // starts; the finally blocks still close both streams.
               if (Thread.currentThread().isInterrupted()) {
                   return;
               }
               int numRead = is.read(buf);
               if (numRead == -1) {  
                   break;  
               }
               fos.write(buf, 0, numRead);
               downLoadFileSize += numRead;
              // 更新进度条  
               sendMsg(1);
        } while (true);
        } finally {
            fos.close();
        }
        // Sent only after the file is closed, so the install step never reads a partly written
        // file.
        sendMsg(2);
        } finally {
        // The input stream is closed on every exit path, and a close failure is only logged.
        try {  
            is.close();  
        } catch (Exception ex) {  

        	Log.e("tag", "error: " + ex.getMessage(), ex);  
        }  
        }

    
    }
	
	/**
	 * Requires the download handler to exist, so it must only be called from the download started
	 * by the upgrade button.
	 */
	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);// 给handler发送消息
	}
    
    /**
     * USB插拔广播接收器
     */
    public class UsbStatusReceiver extends BroadcastReceiver {
        /**
         * The "file" data scheme is required, because media broadcasts carry file URIs and a
         * filter without a scheme would not match them.
         */
        public IntentFilter filter = new IntentFilter();
        SkyLauncherUpgradeActivity execActivity = null;

        public UsbStatusReceiver(Context context) {
            // The context must be this activity, since register and unregister calls go through
            // it.
            execActivity = (SkyLauncherUpgradeActivity) context;

            filter.addAction(Intent.ACTION_MEDIA_CHECKING);
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_EJECT);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            filter.addDataScheme("file");
        }

        public Intent registerReceiver() {
            return execActivity.registerReceiver(this, filter);
        }

        public void unregisterReceiver() {
            execActivity.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Mounted and checking broadcasts count as insertion, eject and removed as removal,
            // and only when the volume URI contains "usb".
            if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)
                    || intent.getAction().equals(Intent.ACTION_MEDIA_CHECKING)) {
                //检测到USB接入
                if (intent.getDataString().contains("usb")) {
                    USBInsert = true;
                    Log.d(TAG, "USB插入，USBInsert设置为:"+USBInsert);
                    // 插拔后按U盘状态刷新存储列表，检测结果随之更新
                    USBExist = USBInsert;
                    // Refreshes USBExist and storage_list for later checks; the screen already
                    // shown is not re-evaluated.
                    listAvailableStorage(execActivity);
                }
            } else {
                //检测到USB拔出
                if (intent.getDataString().contains("usb")) {
                    USBInsert = false;
                    Log.d(TAG, "USB拔出，USBInsert设置为:"+USBInsert);
                    USBExist = USBInsert;
                    listAvailableStorage(execActivity);
                }
            }
        }
    }
	/** 检测中 */
	private static final int CHECKING = 0x01;
	/** 最新版桌面 */
	private static final int IS_LATEST_VERSION = 0x02;
	/** 非最新版桌面 */
	private static final int LATEST_VERSION = 0x03;
	/** 升级中 */
	private static final int UPGRADING = 0x04;
	/** 无法升级 */
	private static final int UNABLE = 0x05;
	/** 版本比较低 */
	private static final int LOWER_VERSION = 0x06;
	/** 网络异常 */
	private static final int NET_EXCEPTION = 0x07;
	/**
	 * Message code for the downloading text; all codes are distinct so mHandler's switch can tell
	 * the states apart.
	 */
	private static final int DOWN_LOADING = 0x08;

    private void addStatusBar(){
        mStatusBar = new SkyStatusBar(this, 54);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                SkyLauncherActivity.calculateDiv(86));
        mStatusBar.setLayoutParams(lp);
        // Fallback for when the root layout was not found; the new layout is not attached to the
        // window.
        if(mMainLayout == null){
        	mMainLayout = new RelativeLayout(this);
        }
        mMainLayout.addView(mStatusBar);
        // Created after the status bar is attached; it forwards incoming commands to it.
        mStatusData = new SkyStatusData(mStatusBar, this);
    }	
    
    @Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		// Incoming commands are answered entirely by the status data object.
		byte[] reply = mStatusData.onHandler(fromtarget, cmd, body);
		return reply;
	}	
    
    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart方法执行开始");
        // Paired with onStop, so USB broadcasts are received only while the activity is started.
        usbStatusReceiver.registerReceiver();
        Log.d(TAG, "onStart方法执行结束");
    }

    @Override
    protected void onStop() {
        super.onStop();
        usbStatusReceiver.unregisterReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,"onResume start");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy start");
        Log.v(TAG, "La onDestroy unregister and remove statusbar");
        // Releases the status data receiver and drops this status bar from the shared static
        // collection before clearing the fields.
        mStatusData.unRegisterReceiver();
        SkyStatusData.mStatusBar.remove(mStatusBar);
        mStatusData = null;
        mStatusBar = null; 
        // Interrupting the download thread makes down_file return at its next loop check, before
        // code 2 and the install are sent.
        if(thread!=null){
        	thread.interrupt();
        }
     }
}
