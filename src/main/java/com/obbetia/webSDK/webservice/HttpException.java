package com.obbetia.webSDK.webservice;

/**
 * An HTTP reply whose status is not 200 (or too many redirects).
 */
public class HttpException extends Exception {
	public int statusCode;
	public String reasonPhrase;
	public String message;

	public HttpException(int statusCode, String reasonPhrase, String message) {
		super(statusCode + " " + reasonPhrase);
		this.statusCode = statusCode;
		this.reasonPhrase = reasonPhrase;
		this.message = message;
	}
}
