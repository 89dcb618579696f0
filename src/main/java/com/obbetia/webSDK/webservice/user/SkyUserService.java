/*
 * Service object whose only code hands the entry point, the user namespace and the SkyUser
 * controller name to BaseService.
 */
package com.obbetia.webSDK.webservice.user;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * The OS account service (user/SkyUser).
 */
public class SkyUserService extends BaseService {

	private static String FUNCION_NAME_SPACE = "user";
	private static String CONTROLLER_NAME = "SkyUser";

	public SkyUserService(String entryPoint) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
	}
}
