/*
 * Holds a manual search setup for the UI: start and end frequency, rate and ModuleMode, plus
 * dtvType, which both constructors set to DVBC.
 */
package com.elraro.tv.framework.ui.uidata.dtv;

import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

public class DTVManualSearchConfigData extends DTVChannelUIData {

    public DTV_TYPE dtvType;
    public enum DTV_TYPE
    {
    	DVBC, DTMB
    }
	public float startFrequency = 0;
	public float endFrequency = 0;
	public int rate = 0;
	public ModuleMode currentMode;
	
    /**
     * currentMode stays null here, while the frequencies and rate start at 0.
     */
    public DTVManualSearchConfigData() {
    	super(TvUIDataTypeDef.TYPE_TV_DTV_MANUAL_SEARCH_CONFIG);
		dtvType = DTV_TYPE.DVBC;
	}
    
    public DTVManualSearchConfigData(float startF, float endF, int rate, ModuleMode mode) {
    	super(TvUIDataTypeDef.TYPE_TV_DTV_MANUAL_SEARCH_CONFIG);
		startFrequency = startF;
		endFrequency = endF;
		this.rate = rate;
		this.currentMode = mode;
		dtvType = DTV_TYPE.DVBC;
	}
}
