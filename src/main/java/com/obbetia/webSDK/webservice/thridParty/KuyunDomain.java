package com.obbetia.webSDK.webservice.thridParty;

/**
 * Status of one Kuyun app (status 0: on).
 */
public class KuyunDomain {
	public String appkey;
	public String status;
}
