package com.obbetia.webSDK.webservice.appstore;

import com.obbetia.webSDK.webservice.tcappstore.AppStoreServiceImpl;

/**
 * The app store service as the simple factory hands it out.
 */
public class AppStoreService extends AppStoreServiceImpl {

	public AppStoreService(String entryPoint) {
		super(entryPoint);
	}
}
