/*
 * Plain bean of a crash digest with the device's chip, model, version and MAC and a count, read
 * and written through getters and setters.
 */
package com.obbetia.webSDK.log.http;

/**
 * A crash digest as sent to errorinfo/addError.
 */
public class ErrorKey {
	private String chip;
	private String errorDigest;
	private String model;
	private String version;
	private String mac;
	/**
	 * Stays 0 until setNum is called.
	 */
	private int num;

	public String getChip() {
		return chip;
	}

	public void setChip(String chip) {
		this.chip = chip;
	}

	public String getErrorDigest() {
		return errorDigest;
	}

	public void setErrorDigest(String errorDigest) {
		this.errorDigest = errorDigest;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
