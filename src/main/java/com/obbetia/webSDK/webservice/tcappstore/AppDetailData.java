/*
 * Holds an app's detail fields as public members. The list-valued fields are filled by setters
 * that take a JSON array string and parse it through SkyJSONUtil. setInfoList turns each element
 * object into one display line, while the other setters keep the parsed strings as they are.
 */
package com.obbetia.webSDK.webservice.tcappstore;

import com.alibaba.fastjson.JSONObject;
import com.obbetia.webSDK.utils.SkyJSONUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppDetailData implements Serializable{
	private static final long serialVersionUID = -4003629140073866842L;
	
	public String id;
	public String title;
	public String superscript;
	public String iconUrl;
	public boolean canUpdate;
	public String versionCode;
	public String updateInfo;
	public String introduction;
	public String packageName;
	
	public List<String> infoList;
	public List<String> screenShotsPreview;
	public List<String> screenShotsBig;
	public List<String> screenShots;
	public List<String> extra ;
	
	public void setInfoList(String infos) {
		infoList = new ArrayList<String>();
		// Each element is read as a JSONObject; for example, [{"name":"Size","val":"12MB"}] yields
		// the single entry "Size：12MB", joined with a full-width colon.
		List<JSONObject> jsonArray=SkyJSONUtil.getInstance().parseArray(infos,JSONObject.class);
		for(JSONObject jsonObject : jsonArray){
			infoList.add(jsonObject.getString("name")+"："+jsonObject.getString("val"));
		}
	}
	public void setScreenShotsPreview(String shotsPreview) {
		screenShotsPreview = new ArrayList<String>();
		// The field ends up holding the list that parseArray returns, not the empty list created
		// on the line before.
		screenShotsPreview = SkyJSONUtil.getInstance().parseArray(shotsPreview, String.class);
	}
	public void setScreenShotsBig(String shortsBig) {
		screenShotsBig = new ArrayList<String>();
		screenShotsBig = SkyJSONUtil.getInstance().parseArray(shortsBig, String.class);
	}
	public void setScreenShots(String shorts) {
		screenShots = new ArrayList<String>();
		screenShots = SkyJSONUtil.getInstance().parseArray(shorts, String.class);
	}
	public void setExtra(String ext) {
		extra = new ArrayList<String>();
		extra = SkyJSONUtil.getInstance().parseArray(ext, String.class);
	}
}
