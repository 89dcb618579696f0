package com.obbetia.webSDK.webservice.search;

/**
 * A hot search word.
 */
public class SearchHotWords {
	public String key;
	public String count;
}
