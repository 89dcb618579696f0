package com.obbetia.webSDK.webservice.sns.domain;

/**
 * A share list type.
 */
public class SnsListTypeDomain {
	public String classify;
	public String name;
}
