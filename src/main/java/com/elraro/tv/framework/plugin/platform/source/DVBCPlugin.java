/*
 * Gives fixed default answers for the cable-TV, live-source and signal-check interface methods it
 * overrides, so a concrete subclass only overrides what its platform supports. The defaults come
 * in three kinds. Starting or stopping an auto or manual search reports true without scanning or
 * calling a listener. Most getters return null, 0 or false, and setters and commands do nothing.
 * No state is kept, so calls may come in any order and every answer stays the same between calls,
 * with only the boot-guide pair writing a debug log line.
 */
package com.elraro.tv.framework.plugin.platform.source;

import android.content.Context;
import android.view.View;

import com.elraro.tv.api.dvbc.DVBCApiParamsDtvChannelInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvFrequencySetting;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvMailContext;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvRegionInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvSoundTrack;
import com.elraro.tv.api.dvbc.DVBCApiParamsSignal;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.interfaces.ICAView;
import com.elraro.tv.framework.plugin.interfaces.IDVBC;
import com.elraro.tv.framework.plugin.interfaces.ILiveSource;
import com.elraro.tv.framework.plugin.interfaces.ISourceSignalCheck;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.List;

/**
 * Declared abstract, so it is only used through a subclass.
 */
public abstract class DVBCPlugin extends TvPlugin implements IDVBC,
        ILiveSource, ISourceSignalCheck {

    public DVBCPlugin() {
        super();
    }

    @Override
    public Boolean startAutoSearch(OnDVBCAutoSearchListener listener) {
        return true;
    }

    @Override
    public Boolean stopAutoSearch() {
        return true;
    }

    @Override
    public Boolean startManualSearch(OnDVBCManualSearchListener listener,
            int startFrequency, int endFrequency, int channelType, int symbolrate) {
        return true;
    }

    @Override
    public Boolean stopManualSearch() {
        return true;
    }

    @Override
    public Boolean startNitSearch(OnDVBCNitSearchListener listener) {
        return null;
    }

    @Override
    public Boolean processAutosearch() {
        return null;
    }

    @Override
    public Boolean processManualsearch() {
        return null;
    }

    @Override
    public Boolean processNitsearch() {
        return null;
    }

    @Override
    public Boolean stopNitSearch() {
        return true;
    }

    @Override
    public void setDtvBootGuideDisable(int disable) {
        SkyTVDebug.debug("DVBCPlgin_setDtvBootGuideDisable: " + disable);
    }

    @Override
    public int getDtvBootGuideDisable() {
        // Returns 0 whatever was passed to setDtvBootGuideDisable, and the log line appends an
        // empty string, so only the prefix is printed.
        SkyTVDebug.debug("DVBCPlgin_getDtvBootGuideDisable: " + "");
        return 0;
    }

    @Override
    public String getResolution() {
        return null;
    }

    @Override
    public SkyTvDefine.SOURCE_SIGNAL_STATE signalState() {
        return null;
    }

    @Override
    public boolean isInsertCaCard() {
        return false;
    }

    @Override
    public boolean hasEPG() {
        // Answers true, so callers treat the source as having a programme guide, the same choice
        // the HDMI base makes.
        return true;
    }

    @Override
    public boolean startDvnCardPair(String cardId, String param1) {
        return false;
    }

    @Override
    public boolean setSkipChannel(Channel channel, boolean isSkip) {
        return false;
    }

    @Override
    public boolean getSkipChannel(Channel channel) {
        return false;
    }

    @Override
    public void showCaSettingSubMenu(ICAView.CaViewType pinLevel, boolean value) {
    }

    @Override
    public int getPerformPairing(int isDestroy) {
        return 0;
    }

    @Override
    public void onWindowFocusChanged(boolean flag) {
    }

    @Override
    public void setCaViewSomething(CaViewSetType type, String something) {
    }

    @Override
    public void systemReboot() {
    }

    @Override
    public List<DtvSubTitle> getSubTitlesType() {
        return null;
    }

    @Override
    public DtvSubTitle getCurSubTitleType() {
        return null;
    }

    @Override
    public boolean setSubTitleType(DtvSubTitle flag) {
        return false;
    }

    @Override
    public List<DVBCApiParamsDtvRegionInfo> getCaOperatorList(
            List<String> areaCodes) {
        return null;
    }

    @Override
    public Boolean setCaRegion(int region) {
        return null;
    }

    @Override
    public void setCaListener(OnDtvCaMessageListener listener) {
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
    public boolean setDtvFrequency(
            DVBCApiParamsDtvFrequencySetting mDtvfrequencySetting) {
        return false;
    }

    @Override
    public DVBCApiParamsDtvFrequencySetting getDtvFrequency() {
        return null;
    }

    @Override
    public int getCurrentVolumeCompensation() {
        // Compensation reads 0 and setVolumeCompensation reports false, so the value cannot change
        // from this base.
        return 0;
    }

    @Override
    public boolean setVolumeCompensation(int volomeCompensation) {
        return false;
    }

    @Override
    public SoundType[] getSupportSoundTypes() {
        // Returns null rather than an empty array when no sound types are known.
        return null;
    }

    @Override
    public SoundType getCurrentSoundType() {
        return null;
    }

    @Override
    public boolean setSoundType(SoundType soundType) {
        return false;
    }

    @Override
    public List<DVBCApiParamsDtvSoundTrack> getSupportSoundTraces() {
        return null;
    }

    @Override
    public SoundTrace getCurrentSoundTrace() {
        return null;
    }

    @Override
    public boolean setSoundTrace(SoundTrace st) {
        return false;
    }

    @Override
    public List<DVBCApiParamsDtvMailContext> getMailList() {
        return null;
    }

    @Override
    public String getMailContext() {
        return null;
    }

    @Override
    public boolean deleteMail(int fileId) {
        return false;
    }

    @Override
    public boolean deleteAllMail() {
        return false;
    }

    @Override
    public SwitchChannelType getSwitchChannelType() {
        return null;
    }

    @Override
    public boolean setSwitchChannelType(SwitchChannelType dvbcSwitchChannelType) {
        return false;
    }

    @Override
    public DVBCApiParamsDtvChannelInfo getDtvChannelInfo() {
        return null;
    }

    @Override
    public boolean setDtvPlayerState(DtvChannelType state) {
        return false;
    }

    @Override
    public DtvChannelType getDtvPlayerState() {
        return null;
    }

    @Override
    public String getCardBasicInfo() {
        return null;
    }

    @Override
    public DtvCaType getCurCaType() {
        return null;
    }

    @Override
    public boolean setCurCaMsg(int option) {
        return false;
    }

    @Override
    public View getSkyDigitalCaView(Context context, ICAView.CaViewType viewType) {
        // No CA view is built for any view type, and destroySkyDigitalCaView reports false because
        // nothing was created.
        return null;
    }

    @Override
    public boolean destroySkyDigitalCaView() {
        return false;
    }

    @Override
    public void forceSwitchChannel(int channelNo) {
    }

    @Override
    public void performToken(int locaType, int keyNumber) {
    }

    @Override
    public int setTimeUpdateFlag(int flag, OnDtvSetSysTimeListener listener) {
        // The listener is not called, and 0 is returned whatever flag is passed.
        return 0;
    }

    @Override
    public void DoClearVideo() {
    }

    @Override
    public void hideIppvDialog() {
    }

}
