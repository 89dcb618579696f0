package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** Progress of a DVBC search. */
public class DVBCApiParamsSearchResult extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public String Frequency;
	public String band;
	public String mode;
	public String percent;
	public String signalQuality;
	public String signalStrength;
	public String tvCount;
	public String radioCount;
	public String otherCount;

	public DVBCApiParamsSearchResult(String Frequency, String band, String mode, String percent, String signalQuality, String signalStrength, String tvCount, String radioCount, String otherCount) {
		this.Frequency = Frequency;
		this.band = band;
		this.mode = mode;
		this.percent = percent;
		this.signalQuality = signalQuality;
		this.signalStrength = signalStrength;
		this.tvCount = tvCount;
		this.radioCount = radioCount;
		this.otherCount = otherCount;
	}
}
