/*
 * Base CA implementation that keeps the package it was loaded from on init and returns a new empty
 * list from getAppList on every call. The class-name constant lies under the package-prefix
 * constant.
 */
package com.elraro.tv.framework.digital.ca;

import com.elraro.tv.framework.externalapk.ExternalApkLoader;

import java.util.ArrayList;
import java.util.List;

public class SkyTvDigitalCA implements ISkyDigitalCA {
	public static final String APK_PKG_NAME_PREFIX = "com.elraro.tv.ca.external";
	public static final String CLASS_NAME = "com.elraro.tv.ca.external.SkyTvCAUIManager";
	public ExternalApkLoader.ExternalApk mContext = null;
	
	public void init(ExternalApkLoader.ExternalApk context) {
		mContext = context;
	}
	
	public List<SkyTvCAUI> getAppList() {
		return new ArrayList<SkyTvCAUI>();
	}
}
