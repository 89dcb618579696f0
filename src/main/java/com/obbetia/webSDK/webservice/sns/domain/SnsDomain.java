/*
 * Plain record of a shared item; only url sits behind a getter and setter.
 */
package com.obbetia.webSDK.webservice.sns.domain;

/**
 * A shared item.
 */
public class SnsDomain {
	public int id;
	public String title;
	public String classify;
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
