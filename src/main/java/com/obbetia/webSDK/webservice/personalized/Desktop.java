/*
 * Queries the personalized service for home-page data. GetModules and the two panel queries build
 * a string parameter map and send it through callFunc with a function name, then return the reply
 * as text or parse it with SkyJSONUtil into DesktopQiyi. getDesktopObj only parses JSON it is
 * given. The optional source condition is serialized once in the constructor and kept in
 * _sysCondition, which both panel queries attach when it is not null.
 */
package com.obbetia.webSDK.webservice.personalized;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对应personalized服务API,首页聚合实现
 */
public class Desktop extends BaseService {
	public static String FUNCION_NAME_SPACE ="personalized";
	public static String CONTROLLER_NAME="Personalized";
	/**
	 * Serialized map of source to the given value, or null when no condition was given; null makes
	 * getPanel and getPanelQiyi omit the sysCondition parameter.
	 */
	private String _sysCondition ;

	public Desktop(String entryPoint) {
		super(entryPoint, FUNCION_NAME_SPACE,CONTROLLER_NAME);
	}
	
	public Desktop(String entryPoint,String sysCondition) {
		super(entryPoint, FUNCION_NAME_SPACE,CONTROLLER_NAME);
		// An empty sysCondition means no condition, like the one-argument constructor; a null one
		// is not caught here and goes into the map as a null value.
		if ("".equals(sysCondition))
			_sysCondition = null;
		else{
			Map<String, String> params = new HashMap<String, String>();
			params.put("source",sysCondition);
			_sysCondition = SkyJSONUtil.getInstance().compile(params);
		}
	}
	/**
	 * 获取模块信息
	 * @param p_categoryid
	 * @param p_moduleid
	 * @return
	 */
	public String GetModules(String p_categoryid,String p_moduleid){
		Map<String, String> params = new HashMap<String, String>();
		params.put("p_type",p_categoryid);
		params.put("p_mid",p_moduleid);
		
		return callFunc("GetModules",params).toString();
	}
	
	public enum ModType{
		TwoK,FourK
	}
	
	/**
	 * Same request as the two-argument GetModules plus a type parameter holding the enum constant
	 * name, TwoK or FourK.
	 */
	public String GetModules(String p_categoryid,String p_moduleid,ModType type){
		Map<String, String> params = new HashMap<String, String>();
		params.put("p_type",p_categoryid);
		params.put("p_mid",p_moduleid);
		params.put("type", type.toString());
		return callFunc("GetModules",params).toString();
	}
	
	/**
	 * 根据json字符串生成DesktopObj
	 * @param json
	 * @return
	 */
	public List<DesktopObj> getDesktopObj(String json){
		// Parses the given JSON text locally into DesktopObj items; no request is made.
		List<DesktopObj> obj =  SkyJSONUtil.getInstance().parseObject(json, new TypeReference<List<DesktopObj>>() {});
		return obj;
	}
	
	/**
	 * 根据id和公司名获取视频源
	 * @param panel
	 * @param company
	 * @return json
	 */
	public String getPanel(String panel,String company){
		Map<String, String> params = new HashMap<String, String>();
		params.put("panel", panel);
		params.put("company",company);
		if (_sysCondition != null)
			params.put("sysCondition", _sysCondition);
		String json =  callFunc("getPanel",params).toString();
		return json;
	}
	
	public DesktopQiyi getPanelQiyi(String company){
		Map<String, String> params = new HashMap<String, String>();
		// The panel id is fixed, so this is getPanel("movie_main_colorful", company) with the
		// reply parsed into DesktopQiyi instead of returned as text.
		params.put("panel","movie_main_colorful");
		params.put("company",company);
		if (_sysCondition != null)
			params.put("sysCondition", _sysCondition);
		String json =  callFunc("getPanel",params).toString();
		DesktopQiyi object = SkyJSONUtil.getInstance().parseObject(json, new TypeReference<DesktopQiyi>() {});
		return object;
	}
	
	public static void main(String[] args) {
		System.out.println("================== start ======================");
		new RestClient(EntryPointEnum.dev.toString(), FUNCION_NAME_SPACE, "");
		RestClient.setSession("SESSION_TOKEN_PLACEHOLDER");
		Desktop d = XWebComplexFactory.getInstance(EntryPointEnum.dev).getClassInstance(Desktop.class);
		DesktopQiyi qiyi = d.getPanelQiyi("iqiyi");
		System.out.print(qiyi.recommend[0].name);
		String strXml = d.getPanel("movie_main_colorful","voole");
		System.out.println("strXml:" + strXml);
		System.out.println("================== end ======================");
	}

}
