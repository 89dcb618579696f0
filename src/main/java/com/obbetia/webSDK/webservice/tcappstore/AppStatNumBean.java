package com.obbetia.webSDK.webservice.tcappstore;

/**
 * Count of new apps.
 */
public class AppStatNumBean {
	public int count;
}
