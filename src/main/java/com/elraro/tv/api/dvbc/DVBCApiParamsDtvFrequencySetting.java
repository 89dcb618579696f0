/*
 * Holds the main, demand and loader frequencies and the rate as Strings, and the modulation as an
 * IDVBC.ModulationMode, in one SkyTvApiParams.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.framework.plugin.interfaces.IDVBC;

/** Frequency setting of the DTV tuner. */
public class DVBCApiParamsDtvFrequencySetting extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public String mainFrequency;
	public String demandFrequency;
	public String loaderFrequency;
	public String rate;
	public IDVBC.ModulationMode mode;

	/**
	 * The four String parameters share a type, so only their order decides which field each one
	 * fills.
	 */
	public DVBCApiParamsDtvFrequencySetting(String mainFrequency, String demandFrequency, String loaderFrequency, String rate, IDVBC.ModulationMode mode) {
		this.mainFrequency = mainFrequency;
		this.demandFrequency = demandFrequency;
		this.loaderFrequency = loaderFrequency;
		this.rate = rate;
		this.mode = mode;
	}
}
