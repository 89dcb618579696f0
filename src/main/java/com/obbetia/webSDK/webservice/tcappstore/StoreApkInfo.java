package com.obbetia.webSDK.webservice.tcappstore;

/**
 * The store app's own package as offered by the store.
 */
public class StoreApkInfo {
	public String appName;
	public String packageName;
	public String versionCode;
	public String downloadUrl;
	public String md5;
}
