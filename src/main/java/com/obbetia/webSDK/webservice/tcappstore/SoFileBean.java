package com.obbetia.webSDK.webservice.tcappstore;

/**
 * A native library file offered for a version.
 */
public class SoFileBean {
	public String url;
	public String md5;
	public String version;
}
