package com.obbetia.webSDK.webservice.mediaFactory.model;

/**
 * A media file of an item.
 */
public class VideoUrl {
	public String url;
	public String url_type;
}
