/*
 * Fetches help content from the wanjishouce Help controller with an empty parameter map, returning
 * it either as raw text or parsed into SkyHelp. Both methods issue the same Help call through the
 * inherited callFunc, so calling both, as main does, makes two requests.
 */
package com.obbetia.webSDK.webservice.skymanual;

import com.alibaba.fastjson.TypeReference;
import com.obbetia.webSDK.factory.XWebComplexFactory;
import com.obbetia.webSDK.utils.SkyJSONUtil;
import com.obbetia.webSDK.webservice.RestClient;
import com.obbetia.webSDK.webservice.base.BaseService;

import java.util.HashMap;
import java.util.Map;

public class SkyManual extends BaseService {

	public static String FUNCION_NAME_SPACE = "wanjishouce";
	public static String CONTROLLER_NAME = "Help";

	public SkyManual(String entrypoint) {
		super(entrypoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
	}

	public String getHelp() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		Object obj = this.callFunc("Help", params);
		return obj.toString();
	}

	public SkyHelp getHelp2() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		Object obj = this.callFunc("Help", params);
		String jsonString = obj.toString();
		// The response text is parsed through SkyJSONUtil into SkyHelp; getHelp returns that same
		// text unparsed.
		return SkyJSONUtil.getInstance().parseObject(jsonString, new TypeReference<SkyHelp>() {
		});
	}

	public static void main(String[] args) throws Exception {
		RestClient.setSession("YOUR_SESSION_ID_3");
		SkyManual manual = XWebComplexFactory.getInstance("service-b.example").getClassInstance(SkyManual.class);
		String strXml = manual.getHelp();
		System.out.println("strXml:" + strXml);
		SkyHelp help = manual.getHelp2();

		System.out.println("path:" + help.path);
		System.out.println("model:" + help.model);
		System.out.println("status:" + help.status);
	}
}
