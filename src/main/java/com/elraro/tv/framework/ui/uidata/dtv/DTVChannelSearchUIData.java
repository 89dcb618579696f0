/*
 * Reports a DTV channel search to the UI: search type, current frequency text, rate, ModuleMode,
 * signal quality and intensity, progress, and channel counts split into TV, radio and other. It
 * extends the abstract DTVChannelUIData, which supplies the ModuleMode enum.
 */
package com.elraro.tv.framework.ui.uidata.dtv;

import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

public class DTVChannelSearchUIData extends DTVChannelUIData {

    private static final long serialVersionUID = -5026994471733167877L;

	public enum SEARCH_TYPE{
		DVBC_AUTO_SEARCH, DVBC_MANUAL_SEARCH, DVBC_ALL_CHANNEL_SEARCH, DTMB_AUTO_SEARCH, DTMB_MANUAL_SEARCH
		
    }
	public SEARCH_TYPE searchType = SEARCH_TYPE.DVBC_AUTO_SEARCH;
	public String crtFrequency = "";
	public int rate = 0;
	public ModuleMode mode = ModuleMode.QAM32;
	public int signalQuality = 0;
	public int signalIntensity = 0;
	public int progress = 0;
	public int tvChannelCount = 0;
	public int radioChannelCount = 0;
	public int otherChannelCount = 0;
	
	/**
	 * Sets only the search type; every other field keeps its default, such as QAM32 for the mode
	 * and zero for the counts.
	 */
	public DTVChannelSearchUIData(SEARCH_TYPE search_type) {
		super(TvUIDataTypeDef.TYPE_TV_DTV_CHANNEL_SEARCH);
		this.searchType = search_type;
	}
	
    /**
     * Copies each argument unchanged; no range check is made on progress or the signal values.
     */
    public DTVChannelSearchUIData(SEARCH_TYPE search_type, String crtFrequency, int rate, ModuleMode mode,
			int signalQulity, int signalIntensity, int progress,int tvChannelCount ,int radioChannelCount ,int otherChannelCount) {
		super(TvUIDataTypeDef.TYPE_TV_DTV_CHANNEL_SEARCH);
		this.searchType = search_type;
		this.crtFrequency = crtFrequency;
		this.rate = rate;
		this.mode = mode;
		signalQuality = signalQulity;
		this.signalIntensity = signalIntensity;
		this.progress = progress;
		this.tvChannelCount =tvChannelCount;
		this.radioChannelCount = radioChannelCount;
		this.otherChannelCount = otherChannelCount;
	}
}
