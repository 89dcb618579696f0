package com.obbetia.webSDK.webservice.resource;

/**
 * A node of an aggregation path.
 */
public class PathObject {
	public String ID;
	public String Name;
	public int SetType;
}
