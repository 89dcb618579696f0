package com.obbetia.webSDK.webservice.skymanual;

/**
 * The manual of a model.
 */
public class SkyHelp {
	public String path;
	public String model;
	public String status;
}
