package com.obbetia.webSDK.webservice.resource;

/**
 * Play token parsed from a page address.
 */
public class VideoToken {
	public String videoToken;
	public String url;
}
