package com.elraro.tv.framework.externalapk;

import android.content.Context;

import com.elraro.tv.utils.SkyTVDebug;

/**
 * Loads a class out of another installed APK: the APK's package context with its code, the class
 * through that context's class loader, one instance of it.
 */
public class ExternalApkLoader {
	/** A loaded object with the host's and the APK's contexts. */
	public static class ExternalApk {
		public Object obj = null;
		public Context hostContext = null;
		public Context apkContext = null;

		/** An APK that is the host itself: both contexts are c. */
		public ExternalApk(Context c) {
			hostContext = c;
			apkContext = c;
		}
	}

	private static ExternalApkLoader instance = null;

	public static synchronized ExternalApkLoader getInstance() {
		if (instance == null)
			instance = new ExternalApkLoader();
		return instance;
	}

	/** Null when the package or the class cannot be loaded. */
	public ExternalApk load(Context host, String packageName, String className) {
		try {
			Context apkContext = host.createPackageContext(packageName,
					Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
			Class<?> clazz = apkContext.getClassLoader().loadClass(className);
			ExternalApk apk = new ExternalApk(host);
			apk.apkContext = apkContext;
			apk.obj = clazz.newInstance();
			return apk;
		} catch (Throwable e) {
			SkyTVDebug.error("ExternalApkLoader load " + packageName + "/" + className + " failed: " + e);
			return null;
		}
	}
}
