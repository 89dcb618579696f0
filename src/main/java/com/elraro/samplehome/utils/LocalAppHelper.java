/*
 * Records chosen launcher activities in the "selected" SharedPreferences file and lists launchable
 * installed apps. Each entry's key is "packageName&" followed by package&class. add and deleted
 * only stage changes in one shared editor and need commit(). saveData and removeData commit at
 * once, which also writes any changes still staged. Only the Context constructor sets up the
 * preferences; with the no-argument constructor the preference methods cannot be used.
 */
package com.elraro.samplehome.utils;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.elraro.samplehome.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地应用管理助手
 */
@SuppressLint("CommitPrefEdits")
public class LocalAppHelper {

	private SharedPreferences mPreferences;
	/**
	 * One editor is created per helper and reused, so staged edits from several calls are written
	 * together by the next commit.
	 */
	private SharedPreferences.Editor mEditor;

	public LocalAppHelper() {

	}

	public LocalAppHelper(Context context) {
		mPreferences = context.getSharedPreferences("selected",
				Context.MODE_APPEND);
		mEditor = mPreferences.edit();
	}

	public boolean saveLocalFlipperCurPage(
			int currentPage) {
		return false;
	}

	private String creatSaveStr(ActivityInfo info) {
		// A null info gives "", so its key is just "packageName&".
		return info != null ? (info.packageName + "&" + info.name) : "";
	}

	private String saveStr(ActivityInfo info, String color, int role) {
		// The stored value is package&class&color&role, for example "p&p.Main&#fff&1".
		return info != null ? (info.packageName + "&" + info.name + "&"
				+ color + "&" + role) : "";
	}

	public int getLocalFlipperCurPage() {
		return 0;
	}

	public boolean isExsit(ActivityInfo info) {
		return mPreferences.contains("packageName&" + creatSaveStr(info));
	}

	public void add(ActivityInfo info, String color, int role) {
		String infoKey = creatSaveStr(info);
		String saveStr = saveStr(info, color, role);
		// Staged only; nothing is written until commit() is called.
		mEditor.putString("packageName&" + infoKey, saveStr);
	}

	public void deleted(ActivityInfo info) {
		String infoKey = creatSaveStr(info);
		mEditor.remove("packageName&" + infoKey);
	}

	public boolean commit() {
		return mEditor.commit();
	}

	public boolean saveData(ActivityInfo info) {
		String infoKey = creatSaveStr(info);
		// The value here is package&class only, without color or role, and it is written at once.
		mEditor.putString("packageName&" + infoKey, infoKey);
		return mEditor.commit();
	}

	public Map<String, String> getAllData() {
		// The cast assumes every stored value is a String, as all writes in this class make it.
		Map<String, String> datas = (Map<String, String>) mPreferences.getAll();
		return datas;
	}

	public boolean removeData(String key) {
		mEditor.remove(key);
		return mEditor.commit();
	}

	/**
	 * 获取已安装应用中指定的启动Activity
	 * 
	 * @param context
	 * @return
	 */
	public synchronized ActivityInfo getInstalledAppInfo(Context context,
			String packageName, String className) {
		ActivityInfo info = null;
		// 获取packagemanager
		PackageManager pm = context.getPackageManager();
		try {
			// 获取已安装应用列表
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(packageName);
			// Includes disabled components, so the enabled-state check below decides which
			// activities count.
			List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent,
					PackageManager.MATCH_DISABLED_COMPONENTS);
			for (ResolveInfo ri : resolveInfo) {

				String name = ri.activityInfo.name;
				if (TextUtils.equals(name, className)) {
					// 未开启或者正常（！默认状态或正常开启）
					ComponentName cn = new ComponentName(packageName, className);
					int enable = 0;
					try {
						enable = pm.getComponentEnabledSetting(cn);

					} catch (Exception e) {
						e.printStackTrace();
					}

					// Accepts the default state (0) and the enabled state (1), and rejects the
					// disabled states; if the check throws, enable stays 0 and the activity counts
					// as enabled.
					if (enable <= PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
						info = ri.activityInfo;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when nothing matches or the query throws; if several activities match, the last one
		// wins.
		return info;
	}

	/**
	 * 获取已安装应用
	 * 
	 * @param context
	 * @return
	 */
	public synchronized List<ActivityInfo> getInstalledAppList(Context context) {
		List<ActivityInfo> installedApps = new ArrayList<ActivityInfo>();
		// 获取packagemanager
		PackageManager pm = context.getPackageManager();
		// 获取已安装应用包信息
		List<PackageInfo> list = pm.getInstalledPackages(0);
		for (PackageInfo info : list) {
			// 获取已安装应用列表
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(info.packageName);
			// One launcher query per installed package, so the cost grows with the number of
			// installed apps.
			List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent,
					PackageManager.MATCH_DISABLED_COMPONENTS);
			if (resolveInfo != null && resolveInfo.size() > 0) {
				for (ResolveInfo ri : resolveInfo) {
					String name = ri.activityInfo.name;
					// 未开启或者正常（！默认状态或正常开启）
					ComponentName cn = new ComponentName(info.packageName, name);
					int enable = 0;
					try {
						enable = pm.getComponentEnabledSetting(cn);

					} catch (Exception e) {
						e.printStackTrace();
					}

					if (enable <= PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {

						// Skips packages whose names contain any of these three substrings.
						if( ! info.packageName.contains("com.langlang") && ! info.packageName.contains("com.coocaa.activecenter") && ! info.packageName.contains("com.coocaa.app_browser")) {
							installedApps.add(ri.activityInfo);
							// packArrayList is shared static state; it only grows here and never
							// gets duplicate names.
							if( ! MyApplication.packArrayList.contains(info.packageName) ) {
								MyApplication.packArrayList.add(info.packageName);
							}
						}
					}
				}
			}
		}
		Log.d("lucky", "loadInstalledApps " + " size:" + installedApps.size());
		return installedApps;
	}
}
