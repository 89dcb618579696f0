/*
 * Plain bean of a TV's MAC, model, SDK and screen width and height, all kept as strings, with a
 * getter and setter for each.
 */
package com.obbetia.webSDK.webservice.device;

/**
 * TV facts submitted by CamellisTVInfoService.
 */
public class CamellisTVInfoDomain {
	private String mac;
	private String model;
	private String sdk;
	/**
	 * Width and height are strings, so callers convert numbers before setting them.
	 */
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

	public void setModel(String model) {
		this.model = model;
	}

	public String getSdk() {
		return sdk;
	}

	public void setSdk(String sdk) {
		this.sdk = sdk;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}
}
