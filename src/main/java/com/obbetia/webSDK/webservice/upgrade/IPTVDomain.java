/*
 * Plain record of a package upgrade, with size and checksum as strings.
 */
package com.obbetia.webSDK.webservice.upgrade;

/**
 * IPTV package upgrade.
 */
public class IPTVDomain {
	public String download_url;
	public String version;
	public String version_code;
	public String md5;
	public String filesize;
}
