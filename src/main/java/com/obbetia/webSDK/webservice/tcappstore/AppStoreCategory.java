/*
 * Describes an app-store category whose counts and ids are kept as strings; setChildren parses a
 * JSON array string into nested AppStoreCategory objects, so categories can nest to any depth.
 */
package com.obbetia.webSDK.webservice.tcappstore;

import com.obbetia.webSDK.utils.SkyJSONUtil;

import java.util.ArrayList;
import java.util.List;

public class AppStoreCategory {
	public String appCount ;
	public String flag;
	public String imgurl ;
	public String parentId;
	public String showCount;
	public String single ;
	public String sortId ;
	public String sortName ;
	public String supCount;
	public String updateTime ;
	
	public List<AppStoreCategory> subSorts;
	
	/**
	 * The setter is named for children but fills the subSorts field.
	 */
	public void setChildren(String child) {
		subSorts = new ArrayList<AppStoreCategory>();
		subSorts = SkyJSONUtil.getInstance().parseArray(child, AppStoreCategory.class);
	}

}
