package com.obbetia.webSDK.webservice.search;

/**
 * A suggestion for typed first characters.
 */
public class SearchFirstcharsList {
	public String key;
	public String title;
}
