/*
 * Launches activities or sends broadcasts described by a SkyMediaApiParam, and answers
 * installed-package queries through the PackageManager. startApp picks one route in priority
 * order: a non-empty intent action, then a sky-action JSON parsed into a ClientAction, then
 * package plus class, then package alone. Routes that build an intent without returning fall into
 * a shared tail that adds data, string extras and flags, then starts it. Two helpers turn JSON
 * objects into string extras. The static _context is replaced by every constructor call and is
 * used for starting, while package lookups use the instance context.
 */
package com.elraro.media.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.obbetia.framework.skysdk.logger.Logger;
import com.obbetia.framework.skysdk.util.SkyJSONUtil;
import com.elraro.media.api.ClientAction;
import com.elraro.media.api.SkyMediaApiParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @brief 			start applications and query installed package info
 */
public class SkyStartApp {	
	
	/**
	 * Per-instance context used for package queries and the package-only launch lookup.
	 */
	private Context attachedContext = null;
	/**
	 * Shared by all instances and overwritten on each construction; every startActivity and
	 * sendBroadcast call goes through it.
	 */
	static Context _context = null;
	static SkyStartApp _appService = null;
	
	/**
	 *@brief Constructor Function.
	 *@param
	 *  context[in]  Current application context instance.
	 */
	public SkyStartApp(Context context) {
		attachedContext = context;
		_context = context;
	}
	
	/**
	 * Lazily creates one shared instance; on later calls the context argument is ignored, so the
	 * instance keeps the first context.
	 */
	public static SkyStartApp getSkyAppService(Context context) {
		if (_appService == null) {
			_appService = new SkyStartApp(context);
		}
		return _appService;
	}	
	
	/**
	 * start application activity
	 * 
	 * @param mediaParam start parameters: intent action, sky action, package/class name, data, extras, flags
	 * @return true:succeed false:failed
	 */
	public boolean startApp(SkyMediaApiParam mediaParam) {
		
		// Only the broadcast branch and the shared tail set this; every other route returns
		// directly.
		boolean isStart = false;
		ClientAction ca = null;
		Intent mIntent = null;
		
		// 判断是否是通过intent action启动某个应用
		if (mediaParam.getIntentAction() != null && !mediaParam.getIntentAction().equals("")) {
			// ACTION_MAIN is replaced at once by the caller's action, and no component is set, so
			// the system resolves the target from the action alone.
			mIntent = new Intent(Intent.ACTION_MAIN);
			mIntent.setAction(mediaParam.getIntentAction());
		} else if (mediaParam.getSkyAction() != null) {
			// A sky action that does not parse into a ClientAction ends the call with false.
			ca = SkyJSONUtil.getInstance().parseObject(mediaParam.getSkyAction(), ClientAction.class);
	
			if(ca == null){
				return false;
			}
			
			ClientAction.actType at = null;
			try {
				// valueOf throws for a null or unknown actionType; the exception is swallowed so
				// at stays null and the call returns false.
				at = ClientAction.actType.valueOf(ca.actionType);
			} catch (Exception e) {

			}
			// 未知的 actionType 无法处理
			if (at == null) {
				return false;
			}
			
			switch (at) {
			case playerActivity:
				// voole 的内容通过影视平台的 JumpActivity 打开
				if(ca.actionTarget != null && ca.actionTarget.equals("com.voole.webepg")){
					if (ca.actionParams != null && !ca.actionParams.equals("")) {
						Bundle bundle = getVooleActionBundle(ca.actionParams);
						mIntent = new Intent(Intent.ACTION_MAIN);
						mIntent.setClassName("com.elraro.movieplatform", "com.elraro.movieplatform.JumpActivity");
						mIntent.putExtras(bundle);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
						_context.startActivity(mIntent);
					}
					return true;
				}else{// 默认是起这个
					// Both package and class given yields an explicit component; a package alone
					// uses its launcher intent, which may be null.
					if (ca.actionTargetParams != null&&!ca.actionTargetParams.equals("")&&ca.actionTarget != null&&!ca.actionTarget.equals("")) {
						mIntent = new Intent(Intent.ACTION_MAIN);
						mIntent.setClassName(ca.actionTarget, ca.actionTargetParams);
					}else if(ca.actionTarget != null&&!ca.actionTarget.equals("")){
						mIntent = _context.getPackageManager().getLaunchIntentForPackage(ca.actionTarget);
					}
					// When the intent is null or actionParams is empty, the break below leads to
					// the shared tail, where a null intent gives false and a built one gets the
					// caller's data, extras and flags.
					if (mIntent != null && ca.actionParams != null && !ca.actionParams.equals("")) {
						Bundle bundle = getSkyActionBundle(ca.actionParams);
						// Put after the JSON extras, so it replaces any pkgName key the params
						// carried.
						bundle.putString("pkgName", mediaParam.getCallerPkgName());
						mIntent.putExtras(bundle);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						_context.startActivity(mIntent);
					    return true; //因为其它情况会走后面代码，需要单独返回，否则会有重复
					}
					
				}
					
				break;
			case playerBroadcast:
				//broadcast 调用参数放在extra中
				Intent intent = new Intent(ca.actionTarget);
				intent.setFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(0x00080000);
				// Unparsable params give an empty bundle, so the broadcast still goes out carrying
				// only pkgName.
				Bundle bundle = getSkyActionBundle(ca.actionParams);
				bundle.putString("pkgName", mediaParam.getCallerPkgName());
				intent.putExtras(bundle);
				_context.sendBroadcast(intent);
				// Reports success whether or not any receiver exists; mIntent stays null so the
				// shared tail is skipped.
				isStart = true; 
				break;
				
			case apk:
			{
				// Starts only the package's launcher intent; mediaParam data, extras and flags are
				// not applied on this route.
				if (ca.actionTarget != null&&!ca.actionTarget.equals("")) {
					mIntent = _context.getPackageManager().getLaunchIntentForPackage(ca.actionTarget);
				}
				if (mIntent == null) {
					return false;
				}
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				_context.startActivity(mIntent);
				return true;
			}
			// Leaves mIntent null, so startApp returns false.
			default:
				break;
			}
			
		} else if (mediaParam.getPkgName() != null && mediaParam.getClsName() != null && !mediaParam.getClsName().equals("")) {
			// 获取具体应用
			mIntent = new Intent(Intent.ACTION_MAIN);
			// The package-only route below yields null when the package has no launcher activity,
			// and startApp then returns false.
			mIntent.setClassName(mediaParam.getPkgName(), mediaParam.getClsName());
		} else if (mediaParam.getPkgName() != null) { // pkgName 不为NULL
			// 获取具体应用
			mIntent = attachedContext.getPackageManager().getLaunchIntentForPackage(mediaParam.getPkgName());
		}

		// Shared tail for every route that built an intent without returning.
		if (mIntent != null) {
			if (mediaParam.getData() != null && !mediaParam.getData().equals("")) {
				mIntent.setData(Uri.parse(mediaParam.getData()));
			}
			
			// Each extra is copied as a String pair into one bundle.
			if (mediaParam.getIntentExtra() != null && mediaParam.getIntentExtra().size() > 0) {
				Bundle bundle = new Bundle();
				Set<Map.Entry<String, String>> msets = mediaParam.getIntentExtra().entrySet();
				Iterator<Map.Entry<String, String>> it = msets.iterator();
				while (it.hasNext()) {
					Map.Entry<String, String> item = it.next();
					bundle.putString(item.getKey(), item.getValue());
				}
				mIntent.putExtras(bundle);
			}
			
			// Caller flags are ORed with NEW_TASK; a flag value of 0 leaves just NEW_TASK, which
			// Android requires when starting from a non-Activity context.
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| mediaParam.getIntentFlag());
			_context.startActivity(mIntent);
			isStart = true;
		}
		return isStart;
	}
	
	/**
	 * protocol->bundle
	 * @param str
	 * @return
	 */
	private Bundle getSkyActionBundle(final String str) {

		// Parse failures are caught and give an empty bundle; entries with a null key or value are
		// skipped and the rest are stringified, so a JSON number 5 becomes "5".
		Bundle re = new Bundle();
		HashMap<?, ?> extra_map = null;
		try {
			extra_map = SkyJSONUtil.getInstance().parseObject(str, HashMap.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (extra_map == null) {
			return re;
		}
		Set<? extends Map.Entry<?, ?>> hashSet = extra_map.entrySet();
		for (Iterator<? extends Map.Entry<?, ?>> iterator = hashSet.iterator(); iterator.hasNext();) {
			Map.Entry<?, ?> entry = iterator.next();
			String key = entry.getKey() == null ? null : entry.getKey().toString();
			String val = entry.getValue() == null ? null : entry.getValue().toString();
			if(key != null && val != null){
				Log.i("CRuby", "key = " + key);
				Log.i("CRuby", "val = " + val);
				re.putString(key, val);
			}			
		}

		return re;
	}
	/**
	 * protocol->bundle
	 * @param str
	 * @return
	 */
	private Bundle getVooleActionBundle(final String str) {

		// Keeps only the mid entry, renamed to id, and drops every other key.
		Bundle re = new Bundle();
		HashMap<?, ?> extra_map = SkyJSONUtil.getInstance().parseObject(str, HashMap.class);
		Set<? extends Map.Entry<?, ?>> hashSet = extra_map.entrySet();
		for (Iterator<? extends Map.Entry<?, ?>> iterator = hashSet.iterator(); iterator.hasNext();) {
			Map.Entry<?, ?> entry = iterator.next();
			String key = entry.getKey() == null ? null : entry.getKey().toString();
			String val = entry.getValue() == null ? null : entry.getValue().toString();
			if(key != null && val != null){
				Log.i("CRuby", "key = " + key);
				Log.i("CRuby", "val = " + val);
				if(key.equals("mid")){
					re.putString("id", val);	
				}

			}			
		}
		// Set after the loop, so these two values are present in every bundle returned.
		re.putString("company", "voole");
		re.putString("uiType", "detail");
		return re;
	}	
	
	/**
	 * @brief  get application whether exist by PkgName and MainActivity:: Match All
	 * @return true-[exist] false-[null]
	 */
	public boolean getAppExistByMain(String pname) {

		PackageManager mPackageManager = attachedContext.getPackageManager();
		// True only for packages with a launcher intent; an installed package without a launcher
		// activity gives false here but true from getAppExist.
		Intent intent = mPackageManager.getLaunchIntentForPackage(pname);

		return (intent == null ? false : true);
	}
	
	/**
	 * @brief  get application whether exist by PkgName :: Only match mainPackageName 
	 * @param pname
	 * @return
	 */
	public boolean getAppExist(String pname) {
		PackageInfo packageInfo = null;
		
		try {
			// A missing package throws NameNotFoundException, which is caught and leaves
			// packageInfo null, giving false.
			packageInfo = attachedContext.getPackageManager().getPackageInfo(pname, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return (packageInfo == null ? false : true);	
	}
	
	/**
	 * @brief  查找应用对象
	 * @param strPkgName
	 * @return
	 */
	public SkyStartAppInfo getAppInfo(String strPkgName) {
		// Only name, package, icon and both version fields are filled; mainActivity, apkPath,
		// minSdkVersion and usedTimes keep their defaults, and a missing package returns null.
		SkyStartAppInfo appInfo = new SkyStartAppInfo();
		PackageInfo pkg_info = null;

		try {
			pkg_info = attachedContext.getPackageManager().getPackageInfo(strPkgName, 0);
			if (pkg_info == null) {
				return null;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e("No package found:" + strPkgName);
			return null;
		}

		// Label and icon are loaded through the PackageManager, so they reflect the installed
		// package.
		appInfo.appName = pkg_info.applicationInfo.loadLabel(attachedContext.getPackageManager()).toString();
		appInfo.pname = strPkgName;
		appInfo.icon = pkg_info.applicationInfo.loadIcon(attachedContext.getPackageManager());
		appInfo.versionCode = pkg_info.versionCode;
		appInfo.versionName = pkg_info.versionName;
		return appInfo;
	}
	
}
