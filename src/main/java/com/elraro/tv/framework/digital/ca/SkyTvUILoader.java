/*
 * Scans installed packages for one whose name starts with a given prefix and whose signature
 * matches the host's. It loads a named class from each match through ExternalApkLoader and keeps
 * the first CA UI offered as a static singleton. setCotext must be called before initTvCAUI,
 * because the package manager is reached through the stored context.
 */
package com.elraro.tv.framework.digital.ca;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elraro.tv.framework.externalapk.ExternalApkLoader;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

public class SkyTvUILoader {
	private static SkyTvCAUI caUiInstance = null;
	private static List<PackageInfo> packages = null;
	private static Context mContext = null ;
	
	public static void setCotext(Context mCtx){
		mContext = mCtx ;
	}
	public static SkyTvCAUI getTvCAUI() {
		return caUiInstance;
	}
	public static boolean initTvCAUI(String className , String packageName) {
		// Once a UI is held, later calls return true without rescanning, whatever arguments are
		// passed.
		if (caUiInstance != null) {
			return true;
		}
		// The installed-package list is fetched once and reused, so packages installed afterwards
		// are never seen.
		if (packages == null) {
			packages = mContext.getPackageManager().getInstalledPackages(0);
		}
		if (packages == null || packages.size() == 0) {
			return false;
		}
		List<ExternalApkLoader.ExternalApk> apks = new ArrayList<ExternalApkLoader.ExternalApk>();
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo pkgInfo = packages.get(i);
			if (pkgInfo.packageName.startsWith(packageName) && isSignedLikeHost(pkgInfo.packageName)) {
				ExternalApkLoader.ExternalApk apk = ExternalApkLoader.getInstance().load(mContext, pkgInfo.packageName,className);
				if (apk != null) {
					apks.add(apk);
				}
			}
		}
		SkyTVDebug.debug("marlo >>>>>>>>><<<<<<<<< getTvCAUI apks.size = " + apks.size());
		List<SkyTvDigitalCA> listapks = new ArrayList<SkyTvDigitalCA>();
		for (int i = 0; i < apks.size(); i++) {
			// Each loaded object must be a SkyTvDigitalCA for this cast to succeed.
			SkyTvDigitalCA tempInstance = (SkyTvDigitalCA) apks.get(i).obj;
			tempInstance.init(apks.get(i));
			listapks.add(tempInstance);
		}
		SkyTVDebug.debug("marlo >>>>>>>>>>>><<<<<<<<<<<<< listapks "+ listapks.size());
		if (listapks.size() == 0) {
			return false;
		}
		// Only the first loaded package's list is consulted, and only its first entry is kept.
		// With two matching packages, the UI comes from whichever appeared first in the
		// installed-package list.
		List<SkyTvCAUI> ll = listapks.get(0).getAppList();
		if (ll.size() == 0) {
			return false;
		}
		caUiInstance = ll.get(0);
		return true;
	}

	/**
	 * True only when the package manager reports SIGNATURE_MATCH between the host package and the
	 * named package.
	 */
	private static boolean isSignedLikeHost(String pkgName) {
		PackageManager pm = mContext.getPackageManager();
		return pm.checkSignatures(mContext.getPackageName(), pkgName) == PackageManager.SIGNATURE_MATCH;
	}
}
