package com.obbetia.webSDK.webservice.tcappstore;

/**
 * An app as listed by the store.
 */
public class AppStoreBean {
	public String id;
	public String packagename;
	public String name;
	public String icon;
	public String version;
	public String versioncode;
	public String size;
	public String score;
}
