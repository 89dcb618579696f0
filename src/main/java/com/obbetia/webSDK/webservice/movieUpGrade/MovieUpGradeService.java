/*
 * Asks the upgrade endpoint which modules have updates. getMovieUpgradeList serializes the
 * caller's module list and sends it with the device's mac, model and chip through callFunc, under
 * the base/upgrade namespace and upgradeAction controller, then maps the reply to
 * MovieUpgradeDomain objects. main shows the needed order: obtain the service from
 * WebSimpleFactory, set the session on RestClient, then query and print each field with the shared
 * print helper.
 */
package com.obbetia.webSDK.webservice.movieUpGrade;

import com.obbetia.webSDK.factory.WebSimpleFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieUpGradeService extends BaseService {

	private static String FUNCION_NAME_SPACE = "base/upgrade";
	private static String CONTROLLER_NAME="upgradeAction";
	
	public MovieUpGradeService(String entryPoint) {
		super(entryPoint,FUNCION_NAME_SPACE,CONTROLLER_NAME);
	}

	/**
	 * Returns null, not an empty list, when callFunc or the conversion throws; the exception is
	 * only printed, so callers must null-check as main does.
	 */
	public List<MovieUpgradeDomain> getMovieUpgradeList(String mac ,String model,
			String chip ,  List<ModuleParams> moduleparmas) {		
		Map<String, String> param = new HashMap<String, String>();
		
		// The whole ModuleParams list travels as one serialized string in module_list, so two
		// modules still make a single parameter value.
		String moduleList =SkyJSONUtil.getInstance().compile(moduleparmas);
		print("moduleList", moduleList);
		
		param.put("mac", mac);
        param.put("model", model);
        param.put("chip", chip);
        param.put("module_list", moduleList);       
        
 		List<MovieUpgradeDomain> result = null;
 		try {
 			result = callFunc("GetMovieUpgrade", param).toList(MovieUpgradeDomain.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
 		
 		return result;
	}
	public static void main(String[] args) {
		String  mac = "020301000034";
		String  model = "E790U";
		String  chip = "MST-6A818";		
		List<ModuleParams> moduleparmas = new ArrayList<ModuleParams>();
		ModuleParams param_1 = new ModuleParams();
		ModuleParams param_2 = new ModuleParams();
		
		param_1.setBagName("com.elraro.movieplatform");
		param_1.setVersion("1");
	
        param_2.setBagName("com.elraro.player");
		param_2.setVersion("1");
		moduleparmas.add(param_1);
		moduleparmas.add(param_2);
		
		MovieUpGradeService upgrade = WebSimpleFactory.getInstance("203.0.113.10:8683").createMovieUpGradeService();

		// The session is set on the RestClient class before the request is made.
		RestClient.setSession("SESSION_TOKEN_PLACEHOLDER");
		List<MovieUpgradeDomain> domains = upgrade.getMovieUpgradeList(mac,model,chip,moduleparmas);
		
		
		System.out.println("domains=" + domains);
	
		if (domains != null){
			System.out.println("domains.size=" + domains.size() );
			for (int idx=0; idx<domains.size(); idx++) {
				MovieUpgradeDomain domain = domains.get(idx);
				print("apk_name", domain.getModuleName());
				print("module_type", ""+domain.getModuleType());
				print("apk_version", ""+domain.getModuleVersion());
				print("download_url", ""+domain.download_url);
				print("is_enforce", ""+domain.getIsEnforce());
				print("desc", domain.getDesc());
				print("md5", domain.getMd5());
				print("filesize", ""+domain.getFilesize());
				print("icon", domain.getIcon());
				print("bag_name", domain.getBagName());
			}
			
		}
	}

	static void print(String key, String value) {
		System.out.println(key + ":" + value);
	}
}
