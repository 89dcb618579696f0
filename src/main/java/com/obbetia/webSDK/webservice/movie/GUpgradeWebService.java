package com.obbetia.webSDK.webservice.movie;

import com.obbetia.webSDK.webservice.GRestClient;

/**
 * Video upgrade service, called in the GRestClient form (<entry>/upgrade/upgradeAction/<action>).
 */
public class GUpgradeWebService extends GRestClient {

	private static String FUNCION_NAME_SPACE = "upgrade";
	private static String CONTROLLER_NAME = "upgradeAction";

	public GUpgradeWebService(String entryPoint) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
	}
}
