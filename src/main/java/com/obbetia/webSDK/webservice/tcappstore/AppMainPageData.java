package com.obbetia.webSDK.webservice.tcappstore;

import java.util.List;

/**
 * A section of the store's main page: its sort, sub-sorts and apps.
 */
public class AppMainPageData {
	public String sortName;
	public String sortId;
	public List<AppMainSubSorts> subSorts;
	public List<AppMainPagebeans> apps;
}
