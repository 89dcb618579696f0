/*
 * Holds one main-page app entry as public string fields, with setExtras parsing a JSON array
 * string into the extras list through SkyJSONUtil.
 */
package com.obbetia.webSDK.webservice.tcappstore;

import com.obbetia.webSDK.utils.SkyJSONUtil;

import java.util.ArrayList;
import java.util.List;

public class AppMainPagebeans {
	public String apptype;
	public String adpic;
	public String superscript;
	public String appid;
	public String name;
	public String icon;
	
	public List<String> extras;

	public void setExtras(String ext) {
		extras = new ArrayList<String>();
		extras = SkyJSONUtil.getInstance().parseArray(ext, String.class);
	}
}
