/*
 * Carries DVBC frequency point settings to the UI: video, main and loader points as floats, a rate
 * and a ModuleMode, tagged with TYPE_TV_DVBC_FREQUENCY_POINT.
 */
package com.elraro.tv.framework.ui.uidata.dtv;

import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

public class DVBCFrequencyPtConfigData extends DTVChannelUIData {
	private static final long serialVersionUID = 112345678987654L;
	public float videoPoint = 0;
    public float mainPoint = 0;
    public float loaderPoint = 0;
    public int rate = 0;//符号率
    public ModuleMode currentMode = ModuleMode.QAM16;
    
    /**
     * Leaves the points and rate at 0 and the mode at QAM16.
     */
    public DVBCFrequencyPtConfigData() {
    	super(TvUIDataTypeDef.TYPE_TV_DVBC_FREQUENCY_POINT);
	}
    
    public DVBCFrequencyPtConfigData(float video, float main, float loader, int rate, ModuleMode mode) {
    	super(TvUIDataTypeDef.TYPE_TV_DVBC_FREQUENCY_POINT);
		videoPoint = video;
		mainPoint = main;
		loaderPoint = loader;
		this.rate = rate;
		this.currentMode = mode;
	}
}
