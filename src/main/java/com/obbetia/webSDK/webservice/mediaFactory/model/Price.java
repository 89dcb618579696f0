package com.obbetia.webSDK.webservice.mediaFactory.model;

/**
 * Price of a paid item.
 */
public class Price {
	public String price;
}
