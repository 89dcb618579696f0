/*
 * Plain holder for app details filled by SkyStartApp.getAppInfo. Equality and hash use only the
 * package name, so two records for one package are equal whatever their label or version.
 */
package com.elraro.media.app;

import android.graphics.drawable.Drawable;

/**
 * @brief 				save app information
 */
public class SkyStartAppInfo {
	
	public String appName = "";//应用名称 
	
	public String pname = "";// 应用包名
	
	public String mainActivity = "";// 应用的主Activity 
	
	public String versionName = "";//版本号
	
	public int versionCode = 0;//版本Code
	
	public Drawable icon;//应用图标

	public String apkPath = "";// 应用所在的磁盘路径
	
	public int minSdkVersion = 0;

	public int usedTimes = 0;//应用程序使用次数 
	
	
	@Override
	public String toString() {
		return "SkyAppInfo: " + appName;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SkyStartAppInfo)) {
			return false;
		}
		return this.pname.equals(((SkyStartAppInfo) o).pname);
	}

	@Override
	public int hashCode() {
		return pname == null ? 0 : pname.hashCode();
	}

}
