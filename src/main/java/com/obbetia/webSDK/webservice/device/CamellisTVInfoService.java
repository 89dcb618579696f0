/*
 * Sends a TV's mac, model, sdk, width and height to the tvinfo controller, which has no namespace.
 * Returns the reply's text form.
 */
package com.obbetia.webSDK.webservice.device;

import com.obbetia.webSDK.webservice.RestCallResult;
import com.obbetia.webSDK.webservice.base.JavaBaseService;

import java.util.HashMap;
import java.util.Map;

public class CamellisTVInfoService extends JavaBaseService {

	public static String FUNCION_NAME_SPACE = "";
	public static String CONTROLLER_NAME = "tvinfo";

	public CamellisTVInfoService(String entryPoint) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
		
	}
	
	/**
	 * Calls rawCallFunc directly and unsigned, which skips the session check in callFunc. _s is
	 * still sent with whatever session RestClient holds.
	 */
	public String submitTVInfo2Camellis(CamellisTVInfoDomain domain) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("mac", domain.getMac());
		params.put("model", domain.getModel());
		params.put("sdk", domain.getSdk());
		params.put("width", domain.getWidth());
		params.put("height", domain.getHeight());
		
		RestCallResult rt = this.rawCallFunc("submmitTVInfo", params, false);
		return rt.toString();
	}
	
	public static void main(String[] args) {
		// Only mac is set here, so model, sdk, width and height go out as empty strings.
		CamellisTVInfoService ss = new CamellisTVInfoService("203.0.113.10:8081");
		
		CamellisTVInfoDomain domain = new CamellisTVInfoDomain();
		domain.setMac("001a00000000");
		
		String session = ss.submitTVInfo2Camellis(domain);
		
		System.out.println("Session: " + session);
	}

}
