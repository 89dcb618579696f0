package com.obbetia.webSDK.webservice.tcappstore;

/**
 * An app theme (a named group of apps).
 */
public class AppThemeBean {
	public String id;
	public String name;
	public String imgurl;
}
