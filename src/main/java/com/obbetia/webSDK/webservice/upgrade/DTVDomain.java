/*
 * Plain record of a module upgrade package; size and checksum arrive as strings.
 */
package com.obbetia.webSDK.webservice.upgrade;

/**
 * DTV module upgrade package.
 */
public class DTVDomain {
	public String download_url;
	public String dtv_code;
	public String dtv_name;
	public String dtv_version;
	public String filesize;
	public String md5;
}
