/*
 * Hands the entry point, the user namespace and the User controller name to BaseService; it adds
 * no calls of its own.
 */
package com.obbetia.webSDK.webservice.user;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * User account service (user/User).
 */
public class UserService extends BaseService {

	private static String FUNCION_NAME_SPACE = "user";
	private static String CONTROLLER_NAME = "User";

	public UserService(String entryPoint) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
	}
}
