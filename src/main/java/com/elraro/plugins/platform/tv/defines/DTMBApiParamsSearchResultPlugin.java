/*
 * Carries one channel-search progress report: frequency, band, mode, percent, signal readings and
 * per-kind channel counts. All values are kept as strings, unconverted.
 */
package com.elraro.plugins.platform.tv.defines;

public class DTMBApiParamsSearchResultPlugin {
	public String Frequency;
	public String band;
	public String mode;
	public String percent;
	public String signalQuality;
	public String signalStrength;
	public String tvCount;
	public String radioCount;
	public String otherCount;
	
	private final static long serialVersionUID = -8788635938769964658L;
	
	/**
	 * Every field is set here from the arguments, so a null argument leaves that field null.
	 */
	public DTMBApiParamsSearchResultPlugin(String Frequency, String band, 
											String mode, String percent, 
											String signalQuality, String signalStrength, 
											String tvCount, String radioCount, 
											String otherCount) {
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
