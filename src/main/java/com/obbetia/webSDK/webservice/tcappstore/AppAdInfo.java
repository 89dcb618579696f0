package com.obbetia.webSDK.webservice.tcappstore;

/**
 * A desktop wall advertisement.
 */
public class AppAdInfo {
	public String id;
	public String title;
	public String imgurl;
	public String appid;
}
