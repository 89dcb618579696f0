/*
 * Holds one signal reading (quality, strength, error rate) as strings.
 */
package com.elraro.plugins.platform.tv.defines;

public class DVBCApiParamsSignalPlugin {
	public String signalQuality;
	public String signalStrength;
	public String errorRate;
	
	private final static long serialVersionUID = -2775732179647010377L;
	
	public DVBCApiParamsSignalPlugin(String signalQuality, String signalStrength, String errorRate) {
		this.signalQuality = signalQuality;
		this.signalStrength = signalStrength;
		this.errorRate = errorRate;
	}
	
	/**
	 * Refills an existing instance with a new reading, assigning the same three fields as the
	 * constructor.
	 */
	public void setParams(String signalQuality, String signalStrength, String errorRate) {
		this.signalQuality = signalQuality;
		this.signalStrength = signalStrength;
		this.errorRate = errorRate;
	}
}
