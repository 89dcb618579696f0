/*
 * Menu tree node holding its children both as a list and in a string-keyed map; nothing here keeps
 * the two in step.
 */
package com.elraro.framework.player.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkyPlayerMenuData {
	public String title = "";
	//直播: 子菜单有所属父菜单的ID
	//点播: 视频有所属剧集ID
	public String id = "";
	//视频类型 vodId, url
	public String type = "";
	public List<SkyPlayerMenuData> childData = new ArrayList<SkyPlayerMenuData>();
	public HashMap<String, SkyPlayerMenuData> childHM = new HashMap<String, SkyPlayerMenuData>();
}
