package com.obbetia.webSDK.webservice.tcappstore;

/**
 * A failed app store call; getErrormsg() tells why.
 */
public class AppStoreException extends Exception {
	private final AppStoreErrEnum err;

	public AppStoreException(AppStoreErrEnum err) {
		super(err.getMsg());
		this.err = err;
	}

	public String getErrormsg() {
		return err.getMsg();
	}
}
