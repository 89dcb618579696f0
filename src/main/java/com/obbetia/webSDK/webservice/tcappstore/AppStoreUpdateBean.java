package com.obbetia.webSDK.webservice.tcappstore;

/**
 * An installed app (package and version) and the store's newer version of it.
 */
public class AppStoreUpdateBean {
	public String packagename;
	public String version;
	public String downloadurl;
}
