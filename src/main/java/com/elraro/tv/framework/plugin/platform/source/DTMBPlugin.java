/*
 * Supplies the base DTMB source plugin with empty defaults. Apart from hasEPG, which returns true,
 * the search, channel, signal, sound, subtitle and CA methods return null, false or 0, and the
 * setters store nothing. It reuses the DVBC parameter and listener types from IDVBC, so a subclass
 * fills in real behaviour by overriding only the methods it supports.
 */
package com.elraro.tv.framework.plugin.platform.source;

import com.elraro.tv.api.dvbc.DVBCApiParamsDtvFrequencySetting;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvRegionInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvSoundTrack;
import com.elraro.tv.api.dvbc.DVBCApiParamsSignal;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.interfaces.IDTMB;
import com.elraro.tv.framework.plugin.interfaces.IDVBC;
import com.elraro.tv.framework.plugin.interfaces.ILiveSource;
import com.elraro.tv.framework.plugin.interfaces.ISourceSignalCheck;

import java.util.List;

public abstract class DTMBPlugin extends TvPlugin implements IDTMB, ILiveSource, ISourceSignalCheck {

    @Override
    public Channel getCurrentChannel() {
        return null;
    }
    
    @Override
    public boolean hasEPG() {
        return true;
    }

    /**
     * The search methods return a null Boolean rather than false, so a caller that unboxes the
     * result into a boolean gets a NullPointerException unless a subclass overrides them.
     */
    @Override
    public Boolean processAutosearch() {
        return null;
    }

    @Override
    public Boolean stopAutoSearch() {
        return null;
    }

    @Override
    public Boolean processManualsearch() {
        return null;
    }

    @Override
    public Boolean stopManualSearch() {
        return null;
    }

    @Override
    public Boolean startAutoSearch(IDTMB.OnDTMBAutoSearchListener atvAutoSearchListener) {
        return null;
    }

    /**
     * The listener, frequency range, bandwidth and mode arguments are all ignored by this default.
     */
    @Override
    public Boolean startManualSearch(IDTMB.OnDTMBManualSearchListener atvManualSearchListener, int start_frequency, int end_frequency, int bandwidth, int mode) {
        return null;
    }

    @Override
    public List<DVBCApiParamsDtvRegionInfo> getCaOperatorList(List<String> name) {
        return null;
    }

    /**
     * The CA listener is not stored, so this base class never delivers CA messages to it.
     */
    @Override
    public void setCaListener(IDVBC.OnDtvCaMessageListener caMessageListener) {

    }

    @Override
    public Boolean startNitSearch(IDTMB.OnDTMBNitSearchListener atvManualSearchListener) {
        return null;
    }

    @Override
    public Boolean processNitsearch() {
        return null;
    }

    @Override
    public Boolean stopNitSearch() {
        return null;
    }

    @Override
    public DVBCApiParamsSignal getSignalParams() {
        return null;
    }

    @Override
    public DVBCApiParamsDtvInfo getDtvInfo() {
        return null;
    }

    @Override
    public boolean setDtvFrequency(DVBCApiParamsDtvFrequencySetting set) {
        return false;
    }

    /**
     * Reports zero compensation; setVolumeCompensation below returns false without storing
     * anything, so the two defaults agree.
     */
    @Override
    public int getCurrentVolumeCompensation() {
        return 0;
    }

    @Override
    public boolean setVolumeCompensation(int value) {
        return false;
    }

    @Override
    public IDVBC.SoundType[] getSupportSoundTypes() {
        return null;
    }

    @Override
    public IDVBC.SoundType getCurrentSoundType() {
        return null;
    }

    @Override
    public boolean setSoundType(IDVBC.SoundType type) {
        return false;
    }

    @Override
    public IDVBC.SoundTrace getCurrentSoundTrace() {
        return null;
    }

    @Override
    public List<DVBCApiParamsDtvSoundTrack> getSupportSoundTraces() {
        return null;
    }

    @Override
    public boolean setSoundTrace(IDVBC.SoundTrace type) {
        return false;
    }

    @Override
    public String getResolution() {
        return null;
    }

    /**
     * Returns null rather than a SOURCE_SIGNAL_STATE value, unlike PlatformPlugin.signalState,
     * which defaults to NOSIGNAL.
     */
    @Override
    public SkyTvDefine.SOURCE_SIGNAL_STATE signalState() {
        return null;
    }

    @Override
    public boolean setSkipChannel(Channel channel, boolean isSkip) {
        return false;
    }

	@Override
	public List<IDVBC.DtvSubTitle> getSubTitlesType(){
		return null;
	}

	@Override
	public boolean setSubTitleType(IDVBC.DtvSubTitle dtvSubTitle) {
		return false;
	}

	@Override
	public IDVBC.DtvSubTitle getCurSubTitleType() {
		return null;
	}

	@Override
	public boolean getSkipChannel(Channel channel) {
		return false;
	}

	/**
	 * Empty by default, so clearing video has no effect unless a subclass overrides it.
	 */
	@Override
	public void DoClearVideo() {
		
	}

}
