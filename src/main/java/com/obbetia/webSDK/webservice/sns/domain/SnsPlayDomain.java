package com.obbetia.webSDK.webservice.sns.domain;

/**
 * Play address of a shared item.
 */
public class SnsPlayDomain {
	public String url;
	public String title;
}
