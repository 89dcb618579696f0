package com.obbetia.webSDK.webservice.tcappstore;

import java.util.List;

/**
 * One page of a category's apps.
 */
public class AppStoreBeanList {
	public int count;
	public List<AppStoreBean> data;
}
