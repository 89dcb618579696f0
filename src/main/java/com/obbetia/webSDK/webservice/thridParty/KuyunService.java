/*
 * Queries the KuyunApp controller in the appstore namespace for module status. getAppKeyJson turns
 * app keys into a JSON array string, getModuleStatus sends that string as the list parameter and
 * maps the reply to KuyunDomain objects, and getAppKeyMap reduces those to a map from key to
 * boolean. main runs this chain against the dev entry point and prints each step.
 */
package com.obbetia.webSDK.webservice.thridParty;

import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.EntryPointEnum;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KuyunService extends BaseService
{
    /**
     * Public and not final; the constructor reads both values, so reassigning them affects only
     * instances built afterwards.
     */
    public static String FUNCION_NAME_SPACE = "appstore";
    public static String CONTROLLER_NAME = "KuyunApp";

    public KuyunService(String entryPoint)
    {
        super(entryPoint,FUNCION_NAME_SPACE, CONTROLLER_NAME);
    }

    static String createAppKeyJson(String key)
    {
    	return "{\"appkey\":\"" + key +"\"}";
    }
    
    public static String getAppKeyJson(List<String> list) 
    {
    	String ret = "";
    	
    	try 
    	{
    		// For keys a and b the result is [{"appkey":"a"},{"appkey":"b"}], and an empty list
    		// gives []. A comma is added only once ret is longer than the opening bracket.
    		ret = "[";
    		for (String key : list) 
        	{
    			String json = createAppKeyJson(key);
    			if (ret.length() > 1) {
    				ret = ret + "," + json;
    			} else {
    				ret = ret + json;
    			}
			}
    		ret += "]";
    	}
    	catch(Exception e)
    	{
    		// A failure inside the loop, such as a null list, returns an empty string instead of a
    		// partial array.
    		e.printStackTrace();
    		ret = "";
    	}
    	
    	return ret;
    }
    
    public static Map<String,Boolean> getAppKeyMap(List<KuyunDomain> list)
    {
    	Map<String,Boolean> appKeyMap = new HashMap<String,Boolean>();
    	
    	for (KuyunDomain rs : list) 
    	{
    		// Status 0 maps to true and any other number to false; a null or non-numeric status
    		// throws from parseInt. A repeated appkey keeps the status seen last.
    		if(Integer.parseInt(rs.status) == 0){
    			appKeyMap.put(rs.appkey, true);
    		}else{
    			appKeyMap.put(rs.appkey, false);
    		}
		}
    	
    	return appKeyMap;
    }

	public List<KuyunDomain> getModuleStatus(String list) throws Exception
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("list", list);
		List<KuyunDomain> kuyunList=callFunc("GetModuleStatus",params).toList(KuyunDomain.class);
		return kuyunList;
	}
	
	public static void main(String[] args) {

		new RestClient(EntryPointEnum.dev.toString(),
				"appstore", "");

		RestClient.setSession("YOUR_SESSION_ID");
		
		KuyunService appstore = (KuyunService) XWebComplexFactory.getInstance(EntryPointEnum.dev)
				.getClassInstance(KuyunService.class.getName());

		try {
			List<String> list = new ArrayList<String>();
			list.add("com.kuyun.obbetia.androidtv:hudong");
			list.add("com.kuyun.obbetia.androidtv:worldcup");
			
			
			System.out.println("debug---"+ getAppKeyJson(list));
			
			List<KuyunDomain> results = appstore.getModuleStatus(getAppKeyJson(list));

			for (KuyunDomain rs : results) {
				System.out.println(rs.appkey+"======" + rs.status);
			}
			
			Map<String, Boolean> map = getAppKeyMap(results);  
            Iterator<String> iter = map.keySet().iterator();
            while (iter.hasNext()) {  
                    String key = iter.next();  
                    boolean value = map.get(key);
                    System.out.println("debug---"+key + ":" + value);  
            }  

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
