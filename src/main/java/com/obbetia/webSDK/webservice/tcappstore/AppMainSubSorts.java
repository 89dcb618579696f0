package com.obbetia.webSDK.webservice.tcappstore;

/**
 * A sub-sort shown on the store's main page.
 */
public class AppMainSubSorts {
	public String sortName;
	public String sortId;
	public String imgurl;
}
