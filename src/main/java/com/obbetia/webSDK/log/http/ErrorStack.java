/*
 * Plain bean pairing a crash digest with its full stack text; errorDigest is the same field that
 * ErrorKey carries.
 */
package com.obbetia.webSDK.log.http;

/**
 * A crash stack as sent to errorinfo/addErrorInfo.
 */
public class ErrorStack {
	private String errorDigest;
	private String errorStack;

	public String getErrorDigest() {
		return errorDigest;
	}

	public void setErrorDigest(String errorDigest) {
		this.errorDigest = errorDigest;
	}

	public String getErrorStack() {
		return errorStack;
	}

	public void setErrorStack(String errorStack) {
		this.errorStack = errorStack;
	}
}
