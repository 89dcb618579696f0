/*
 * Binds a service to the user namespace and its controller by passing both names with the entry
 * point to BaseService.
 */
package com.obbetia.webSDK.webservice.user;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * Kuaipan cloud token service (user/Kuaipan).
 */
public class KuaipanToken extends BaseService {

	private static String FUNCION_NAME_SPACE = "user";
	private static String CONTROLLER_NAME = "Kuaipan";

	public KuaipanToken(String entryPoint) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
	}
}
