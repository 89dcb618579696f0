package com.obbetia.webSDK.webservice.base;

import com.obbetia.webSDK.webservice.RestClient;

/**
 * Base of the framework services: a RestClient bound to one namespace and controller.
 */
public class BaseService extends RestClient {

	public BaseService(String entrypoint, String namespace, String controller) {
		super(entrypoint, namespace, controller);
	}
}
