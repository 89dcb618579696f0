/*
 * Binds BaseService's rest client to the "member" namespace and the "Member" controller at the
 * given entry point.
 */
package com.obbetia.webSDK.webservice.member;

import com.obbetia.webSDK.webservice.base.BaseService;

/**
 * Member service of the framework (member/Member).
 */
public class Member extends BaseService {

	private static String FUNCION_NAME_SPACE = "member";
	private static String CONTROLLER_NAME = "Member";

	public Member(String entryPoint) {
		super(entryPoint, FUNCION_NAME_SPACE, CONTROLLER_NAME);
	}
}
