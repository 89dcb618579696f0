package com.obbetia.webSDK.webservice.search;

/**
 * A search hit; result holds the item as JSON text.
 */
public class SearchObject {
	public String type;
	public String result;
}
