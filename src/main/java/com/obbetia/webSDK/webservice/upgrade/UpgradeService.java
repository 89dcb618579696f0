/*
 * Client for upgrade-related remote calls, bound through BaseService to the base/upgrade namespace
 * and the upgradeAction controller. Each method packs its arguments into a String map, passes a
 * remote function name to callFunc, and converts the RestCallResult with toObject, toList or
 * toInt. Methods handle failure differently: some return an empty domain object,
 * getModuleUpgradeList returns null, UpgradeCallback returns -3, and the others let the exception
 * reach the caller.
 */
package com.obbetia.webSDK.webservice.upgrade;

import com.alibaba.fastjson.JSONObject;
import com.obbetia.webSDK.factory.WebSimpleFactory;
import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestCallResult;
import com.obbetia.webSDK.webservice.base.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpgradeService extends BaseService {
	private static String FUNCION_NAME_SPACE = "base/upgrade";
	private static String CONTROLLER_NAME = "upgradeAction";
	
	public UpgradeService(String entryPoint) {
		super(entryPoint,FUNCION_NAME_SPACE, CONTROLLER_NAME);
	}

	/**
	 * Constants are sent through toString, so video_plugin goes out as the string video_plugin.
	 */
	public enum SoftType{
		system,
		dtv,
		iptv,
		appstore,
		module,
		epg,
		video_plugin
	}
	
	// 获得系统升级包
	public UpgradeDomain getUpgradeInfo(String mac) {
		// On any exception the caller gets a new UpgradeDomain with default fields instead of
		// null.
		UpgradeDomain domain = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mac", mac);
			domain = callFunc("getUpgradeInfo", params).toObject(UpgradeDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
			domain = new UpgradeDomain();
		}
		return domain;
	}
	
	public RestCallResult getUpgradeInfoNew(String mac) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mac", mac);
		return callFunc("getUpgradeInfo", params);
	}
	/**
	 * This overload sends the caller's map unchanged and calls the remote function getUpgrade,
	 * whereas the mac overload calls getUpgradeInfo.
	 */
	public RestCallResult getUpgradeInfoNew(Map<String, String> params) {
		return callFunc("getUpgrade", params);
	}
	
	public RestCallResult getCurVersionInfo(Map<String, String> params) {
		return callFunc("getUpgradeDesc", params);
	}
	// 获得模块升级包
	public ModuleUpgradeDomain getUpgradeInfo(String mac, String module_name) {
		ModuleUpgradeDomain domain = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mac", mac);
			params.put("bag_name", module_name);
			domain = callFunc("getModuleInfo", params).toObject(ModuleUpgradeDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
			domain = new ModuleUpgradeDomain();
		}
		return domain;
	}
	
	// 获得模块升级包列表
	public List<ModuleUpgradeDomain> getModuleUpgradeList(String mac) {
		// The list stays null if the call or the conversion throws, so callers must check for null
		// before iterating.
		List<ModuleUpgradeDomain> list = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mac", mac);
			list = callFunc("GetModuleUpgradeLists", params).toList(ModuleUpgradeDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 获得DTV升级信息
	public DTVDomain getDtvUpgradeInfo(String dtv_code, String dtv_version, String hw_version) {
		DTVDomain domain = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("dtv_code", dtv_code);
			params.put("dtv_version", dtv_version);
			params.put("hw_version", hw_version);		
			domain = callFunc("getDtvUpgradeInfo", params).toObject(DTVDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
			domain = new DTVDomain();
		}
		return domain;
	}
	
	public IPTVDomain getIPtvUpgradeInfo(String iptv_package_version_code, String iptv_package_version ) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("iptv_package_version_code", iptv_package_version_code);
		params.put("iptv_package_version", iptv_package_version);
		return callFunc("GetIPTVUpgradeInfo", params).toObject(IPTVDomain.class);
	}

	public int submitSoftInfo(SoftType type,String mac,String u_id , Map<String, String> param){
		// These puts write into the caller's map, so that map must be mutable and still holds
		// dev_mac and user_id afterwards; a null u_id becomes the string "null".
		param.put("dev_mac", mac);
		param.put("user_id", "" + u_id);
		Object json = JSONObject.toJSON(param);
		Map<String, String> params = new HashMap<String, String>();
		params.put("soft_type", type.toString() );
		// The whole param map travels as one JSON string under the params key, next to soft_type.
		params.put("params", json.toString());
		return callFunc("SubmitInfo", params).toInt();
	}
	
	public UpgradeDomain GetAllUserUpgradeVesion(Map<String, String> param){
		UpgradeDomain domain = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("params", JSONObject.toJSON(param).toString());
			domain = callFunc("GetAllUserUpgradeVesion", params).toObject(UpgradeDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
			domain = new UpgradeDomain();
		}
		return domain;
	}
	
	public int UpgradeCallback(String mac, int PackageId,int PackageType,  int type,   int resule_code,  int PushMsgId){
		Map<String,String> params = new HashMap<String,String>();
		// Each int becomes its decimal string, so a PackageId of 12 is sent as "12", before the
		// call is handed to the map overload.
		params.put("PackageId", "" + PackageId);
		params.put("PackageType", "" + PackageType);
		params.put("type", "" + type);
		params.put("resule_code", "" + resule_code);
		params.put("PushMsgId", "" + PushMsgId);
		return UpgradeCallback(mac , params);
	}
	
	public int UpgradeCallback(String mac, Map<String , String> params){
		// mac is written into the caller's map and replaces any mac entry already there.
		params.put("mac", mac);
		// -3 is returned whenever callFunc or toInt throws, and the exception is dropped without a
		// stack trace.
		int result = -3; 
		try{
			result = this.callFunc("UpgradeCallback", params).toInt();
		}catch(Exception e){
			// on failure the default result -3 is returned
		}
		return result;
	}
	
	public static void main(String[] argv) {
		String mac = "001122334455";
		
		UpgradeService upgrade = WebSimpleFactory.getInstance(EntryPointEnum.skyTvos).createUpgradeService();
		// The session is built from a fixed prefix plus the MAC and is set after the service is
		// created but before its first call.
		setSession("SESSION_PREFIX:"+mac);
		UpgradeDomain domain = upgrade.getUpgradeInfo(mac);
		System.out.println(SkyJSONUtil.getInstance().compile(domain));
	}
	
	static void print(String key , String value){
		System.out.println(key + ":" + value);
	}
	
	public int UnRegisterSoft(SoftType type,String mac, Map<String , String > param){
		Map<String,String> params = new HashMap<String,String>();
		params.put("softType", type.toString());
		params.put("mac", mac);
		// Unlike submitSoftInfo, this method leaves param unchanged; mac is sent as its own
		// top-level key.
		params.put("params", JSONObject.toJSON(param).toString());
		return callFunc("UnRegisterSoft", params).toInt();
	}
}
