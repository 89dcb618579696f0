/*
 * Groups the cable frequency settings, meaning main, demand and loader frequencies as strings plus
 * symbol rate and modulation mode.
 */
package com.elraro.plugins.platform.tv.defines;

import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs.ModulationModePlugin;

public class DVBCApiParamsDtvFrequencySettingPlugin {
	public String mainFrequency = "";
	public String demandFrequency = "";
	public String loaderFrequency = "";
	public String rate = "";
	public ModulationModePlugin mode = ModulationModePlugin.QAM_64;
	
	/**
	 * The only constructor replaces the QAM_64 default with the given mode, so passing null leaves
	 * mode null.
	 */
	public DVBCApiParamsDtvFrequencySettingPlugin(String mainFrequency, String demandFrequency,
													String loaderFrequency, String rate, 
													ModulationModePlugin mode) {
		this.mainFrequency = mainFrequency;
		this.demandFrequency = demandFrequency;
		this.loaderFrequency = loaderFrequency;
		this.rate = rate;
		this.mode = mode;
	}
	
}
