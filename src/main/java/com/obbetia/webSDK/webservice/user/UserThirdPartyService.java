/*
 * Hands the entry point, the user namespace and the ThirdParty controller name to BaseService,
 * adding nothing else of its own.
 */
package com.obbetia.webSDK.webservice.user;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * Third-party account binding service (user/ThirdParty).
 */
public class UserThirdPartyService extends BaseService {

	private static String FUNCION_NAME_SPACE = "user";
	private static String CONTROLLER_NAME = "ThirdParty";

	public UserThirdPartyService(String entryPoint) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
	}
}
