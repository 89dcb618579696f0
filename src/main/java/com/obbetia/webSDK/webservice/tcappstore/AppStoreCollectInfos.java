package com.obbetia.webSDK.webservice.tcappstore;

import java.util.Date;

/**
 * A download or install event reported to the store.
 */
public class AppStoreCollectInfos {
	public String packagename;
	public String msg;
	public Date time;
	public mtype msgtype;

	public enum mtype {
		DOWNLOAD, INSTALL
	}
}
