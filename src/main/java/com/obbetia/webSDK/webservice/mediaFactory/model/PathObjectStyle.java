package com.obbetia.webSDK.webservice.mediaFactory.model;

/**
 * Default display style of a path node.
 */
public class PathObjectStyle {
	public String image;
	public String segment;
}
