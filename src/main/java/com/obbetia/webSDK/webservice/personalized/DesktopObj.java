package com.obbetia.webSDK.webservice.personalized;

/**
 * A module of the personalized desktop.
 */
public class DesktopObj {
	public String id;
	public String name;
	public String type;
	public String content;
}
