package com.obbetia.webSDK.webservice.tcappstore;

import com.obbetia.webSDK.utils.SkyJSONUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Zone record filled from the zone-list reply, with its own list of apps.
 */
public class AppZoneBean {

	/*zoneId 	专区ID
	zoneCover 	专区头条大图
	zoneIcon 	专区logo
	zoneName 	专区名字
	zonePoster 	专区广告Icon
	appList 	本专区内应用信息列表*/
	
	public Integer zoneId;
	public String zoneCover;
	public String zoneIcon;
	public String zoneName;
	public String zonePoster;
	public List<AppStoreBean> appList;

	/**
	 * Replaces appList with the list parsed from json, and drops any previous contents.
	 */
	public void setSubSorts(String json) {
		this.appList = new ArrayList<AppStoreBean>();
		this.appList = SkyJSONUtil.getInstance().parseArray(json, AppStoreBean.class);
	}
}
