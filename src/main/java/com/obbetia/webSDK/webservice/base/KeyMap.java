package com.obbetia.webSDK.webservice.base;

/**
 * One key/value pair of an attribute's enums.
 */
public class KeyMap {
	public String key;
	public String value;
}
