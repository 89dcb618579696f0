package com.obbetia.webSDK.webservice.tcappstore;

/**
 * Why an app store call failed, with its message.
 */
public enum AppStoreErrEnum {
	DATAERROR("data error"),
	SOCKETOUTTIMR("socket time out"),
	OTHERNETERROR("other net error"),
	UNSURPORTEDENCODING("unsupported encoding");

	private final String msg;

	AppStoreErrEnum(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
