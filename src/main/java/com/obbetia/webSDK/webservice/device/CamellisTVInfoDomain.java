package com.obbetia.webSDK.webservice.device;

/**
 * TV facts submitted by CamellisTVInfoService.
 */
public class CamellisTVInfoDomain {
	private String mac;
	private String model;
	private String sdk;
	private String width;
	private String height;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getModel() {
		return model;
	}

	public String getSdk() {
		return sdk;
	}

	public String getWidth() {
		return width;
	}

	public String getHeight() {
		return height;
	}
}
