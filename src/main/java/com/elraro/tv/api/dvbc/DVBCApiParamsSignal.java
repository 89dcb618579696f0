/*
 * Holds signal quality, strength and error rate as Strings in one SkyTvApiParams. Readers get them
 * as text and must parse them for any numeric use.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** Signal quality, strength and error rate. */
public class DVBCApiParamsSignal extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public String signalQuality;
	public String signalStrength;
	public String errorRate;

	/**
	 * All three parameters are Strings, so only their order decides which field each one fills.
	 */
	public DVBCApiParamsSignal(String signalQuality, String signalStrength, String errorRate) {
		this.signalQuality = signalQuality;
		this.signalStrength = signalStrength;
		this.errorRate = errorRate;
	}
}
