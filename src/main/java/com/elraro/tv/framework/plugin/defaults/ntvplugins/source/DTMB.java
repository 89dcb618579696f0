/*
 * Adapts the DTMB digital TV source to the framework by forwarding each call to the platform
 * objects tcTvDTMB and tcTvCommon and converting types both ways through TvPlatformPluginUtils.
 * The object is a lazily created singleton that also registers itself as the platform listener for
 * auto, manual and NIT searches. It passes search progress on to the caller's listener, and it
 * records the running search type so that each stop call reaches the platform only for the search
 * it started. Time updates depend on two shared values, the static timeflag and
 * bDTMBCurrentSource: the run overloads set bDTMBCurrentSource when they start a valid channel,
 * and setTimeUpdateFlag will only forward an enable request once that has happened. A DtvEPG
 * handler stores skip marks, and factory resets and search completions refresh or clear it.
 */
package com.elraro.tv.framework.plugin.defaults.ntvplugins.source;

import static com.elraro.tv.framework.plugin.defaults.ntvplugins.TvPlatformPlugin.tcTvCommon;
import static com.elraro.tv.framework.plugin.defaults.ntvplugins.TvPlatformPlugin.tcTvDTMB;

import android.app.AlarmManager;
import android.view.View;

import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.elraro.plugins.platform.tv.ITCTvDTMB;
import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.DTMBApiParamsSearchResultPlugin;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsDtvSoundTrackPlugin;
import com.elraro.plugins.platform.tv.defines.OnDtvSetSysTimeListenerP;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs.DtvSearchTypePlugin;
import com.elraro.tv.api.dtmb.DTMBApiParamsDtvChannelInfo;
import com.elraro.tv.api.dtmb.DTMBApiParamsSearchResult;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvFrequencySetting;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvMailContext;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvSoundTrack;
import com.elraro.tv.api.dvbc.DVBCApiParamsSignal;
import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.LocalEPG;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.TvPlatformPluginUtils;
import com.elraro.tv.framework.plugin.interfaces.IDTMB;
import com.elraro.tv.framework.plugin.interfaces.IDVBC;
import com.elraro.tv.framework.plugin.interfaces.IResetToFactoryMode;
import com.elraro.tv.framework.plugin.platform.source.DTMBPlugin;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

/**
 * DTMB 数字电视
 *
 */
public class DTMB extends DTMBPlugin implements IResetToFactoryMode, ITCTvDTMB.OnDTMBAutoSearchListenerPlugin, ITCTvDTMB.OnDTMBManualSearchListenerPlugin, ITCTvDTMB.OnDTMBNitSearchListenerPlugin,
        OnDtvSetSysTimeListenerP{
    /**
     * The one object handed out by getInstance; it is created on the first request and no code
     * here assigns it again.
     */
    public static DTMB instance = null;
    /**
     * Built during construction with the inherited mContext and the tag "DTMB"; this same handler
     * is registered as the platform EPG listener and also holds the skip-channel marks.
     */
    private DtvEPG mDtvLocalEPG = new DtvEPG(mContext,"DTMB");
    /**
     * Records which search was started last; each start method sets it and each search's end
     * callback resets it to INVALID. For example, after startManualSearch, stopAutoSearch returns
     * true without calling the platform.
     */
    private TCPlatformTvDefs.DtvSearchTypePlugin mSearchType = DtvSearchTypePlugin.DTV_SEARCH_TYPE_INVALID;
    /**
     * Caller's time listener saved by setTimeUpdateFlag; onDtvSetSysTime forwards to it only while
     * timeflag is 1.
     */
    private IDVBC.OnDtvSetSysTimeListener dtvSetSysTimeListener;

    /**
     * Becomes true when a run overload starts a valid channel, and false at construction and in
     * release; setTimeUpdateFlag uses it to decide whether to pass an enable request to the
     * platform.
     */
    public boolean bDTMBCurrentSource = false;

    //获取时间标记  1: 使能获取时间    0: 失能获取时间
    private static int timeflag = 0 ;

    /**
     * Because timeflag is static, construction also resets the shared time-update flag to
     * disabled.
     */
    private DTMB() {
        super();
        bDTMBCurrentSource = false;
        timeflag = 0;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DTMB getInstance() {
        if (null == instance) {
            instance = new DTMB();
        }
        return instance;
    }

    /**
     * Registers the handler with the platform as its EPG listener on every call, then returns that
     * same handler.
     */
    @Override
    protected LocalEPG getLocalEPGHandler() {
        tcTvDTMB.setOnEpgListener(mDtvLocalEPG);
        SkyTVDebug.debug("DTMB getLocalEPGHandler ");
        return mDtvLocalEPG;
    }

    @Override
    public String getName() {
        return tcTvDTMB.getName();
    }

    @Override
    public int getVersion() {
        return tcTvDTMB.getVersion();
    }

    @Override
    public Boolean startAutoSearch(IDTMB.OnDTMBAutoSearchListener listener) {
        mSearchType = DtvSearchTypePlugin.DTMB_SEARCH_TYPE_AUTO;
        onDTMBAutoSearchListener = listener;
        return tcTvDTMB.startDTMBAutoSearch(this);
    }

    @Override
    public Boolean processAutosearch() {
        return null;
    }

    @Override
    public Boolean stopAutoSearch() {
        if (mSearchType != DtvSearchTypePlugin.DTMB_SEARCH_TYPE_AUTO) {
            return true;
        }
        return tcTvDTMB.stopDTMBAutoSearch();
    }

    @Override
    public Boolean startManualSearch(IDTMB.OnDTMBManualSearchListener listener, int startFrequency, int endFrequency, int rate, int mode) {
        mSearchType = DtvSearchTypePlugin.DTMB_SEARCH_TYPE_MUNUAL;
        onDTMBManualSearchListener = listener;
        return tcTvDTMB.startDTMBManualSearch(this, startFrequency, endFrequency, rate, mode);
    }

    @Override
    public Boolean processManualsearch() {
        return null;
    }

    @Override
    public Boolean stopManualSearch() {
        if (mSearchType != DtvSearchTypePlugin.DTMB_SEARCH_TYPE_MUNUAL) {
            return true;
        }
        return tcTvDTMB.stopDTMBManualSearch();
    }

    @Override
    public Boolean startNitSearch(IDTMB.OnDTMBNitSearchListener listener) {
        mSearchType = DtvSearchTypePlugin.DTMB_SEARCH_TYPE_NIT;
        onDTMBNitSearchListener = listener;
        return tcTvDTMB.startDTMBNitSearch(this);
    }

    @Override
    public Boolean processNitsearch() {
        return null;
    }

    @Override
    public Boolean stopNitSearch() {
        if (mSearchType != DtvSearchTypePlugin.DTMB_SEARCH_TYPE_NIT) {
            return true;
        }
        return tcTvDTMB.stopDTMBNitSearch();
    }

    @Override
    public Channel getCurrentChannel() {
        Channelp channelp = tcTvDTMB.getCurrentChannel();
        Channel channel = TvPlatformPluginUtils.getChannel(channelp, Source.DTMB());
        return channel;
    }

    @Override
    public boolean setDisplayMode(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE mode) {
        TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN modePlugin = TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN(mode);
        return tcTvCommon.setDisplayMode(modePlugin);
    }

    @Override
    public SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN modePlugin = tcTvCommon.getDisplayMode();
        return TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(modePlugin);
    }

    @Override
    public List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
        List<TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN> list = tcTvCommon.getDisplayModes(Sourcep.DTMB());
        List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> listResult = new ArrayList<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE>();
        if (null == list || 0 == list.size()) {
            return listResult;
        }
        for (TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN typePluginTemp : list) {
            SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE typeTemp = TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(typePluginTemp);
            listResult.add(typeTemp);
        }
        return listResult;
    }

    @Override
    public SkyTvDefine.SOURCE_SIGNAL_STATE signalState() {
        TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN statePlugin = tcTvCommon.signalState();
        return TvPlatformPluginUtils.getSOURCE_SIGNAL_STATE(statePlugin);
    }

    @Override
    public String prepare() {
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String run(Source source) {
        if (null == source) {
            return null;
        }
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        tcTvCommon.setSource(sourcep);
        Channelp channelp = tcTvDTMB.getCurrentChannel();
        if (channelp != null && !channelp.invalid) {
            tcTvDTMB.playDtvChannel(channelp);
            bDTMBCurrentSource = true;
        }
        tcTvDTMB.setTimeUpdateFlag(timeflag, this);
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String run(Source source, Channel channel) {
        if (null == source) {
            return null;
        }

        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        tcTvCommon.setSource(sourcep);
        if (channel != null && !channel.invalid) {
            tcTvDTMB.playDtvChannel(TvPlatformPluginUtils.getChannelPlugin(channel));
            bDTMBCurrentSource = true;
        }
        tcTvDTMB.setTimeUpdateFlag(timeflag, this);
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String run(Channel channel) {
        if (channel != null && !channel.invalid) {
            tcTvDTMB.playDtvChannel(TvPlatformPluginUtils.getChannelPlugin(channel));
            bDTMBCurrentSource = true;
        }
        tcTvDTMB.setTimeUpdateFlag(timeflag, this);
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public View getPlayerView() {
        return tcTvCommon.getPlayerView();
    }

    @Override
    public void release() {
        bDTMBCurrentSource = false;
        tcTvCommon.release();
    }

    @Override
    protected void init() throws SkyPluginException {
        SkyTVDebug.debug("this.mContext.ALARM_SERVICE:" + mContext.ALARM_SERVICE);
        AlarmManager am = (AlarmManager) mContext.getSystemService(mContext.ALARM_SERVICE);
        am.setTimeZone("Asia/Shanghai");
    }

    @Override
    public DVBCApiParamsSignal getSignalParams() {
        return TvPlatformPluginUtils.getDVBCApiParamsSignal(tcTvDTMB.getSignalParams());
    }

    @Override
    public DVBCApiParamsDtvInfo getDtvInfo() {
        return TvPlatformPluginUtils.getDVBCApiParamsDtvInfo(tcTvDTMB.getDtvInfo());
    }

    @Override
    public boolean setDtvFrequency(DVBCApiParamsDtvFrequencySetting params) {
        if (null == params) {
            return false;
        }
        return tcTvDTMB.setDtvFrequency(TvPlatformPluginUtils.getDVBCApiParamsDtvFrequencySettingPlugin(params));
    }

    @Override
    public int getCurrentVolumeCompensation() {
        return tcTvDTMB.getCurrentDtvVolumeCompensation();
    }

    @Override
    public boolean setVolumeCompensation(int value) {
        return tcTvDTMB.setDtvVolumeCompensation(value);
    }

    @Override
    public IDVBC.SoundType[] getSupportSoundTypes() {
        SkyTVDebug.debug("getSupportSoundTypes");
        TCPlatformTvDefs.SoundTypePlugin[] soundTypePluginArray = tcTvDTMB.getSupportSoundTypes();
        IDVBC.SoundType[] soundTypeArray = null;
        if (null == soundTypePluginArray || 0 == soundTypePluginArray.length) {
            return soundTypeArray;
        }
        soundTypeArray = new IDVBC.SoundType[soundTypePluginArray.length];
        for (int i = 0; i < soundTypePluginArray.length; i++) {
            soundTypeArray[i] = TvPlatformPluginUtils.getSoundType(soundTypePluginArray[i]);
        }
        return soundTypeArray;
    }

    @Override
    public IDVBC.SoundType getCurrentSoundType() {
        SkyTVDebug.debug("getCurrentSoundType");
        IDVBC.SoundType currentSoundType = TvPlatformPluginUtils.getSoundType(tcTvDTMB.getCurrentSoundType());
        return currentSoundType;
    }

    @Override
    public boolean setSoundType(IDVBC.SoundType type) {
        SkyTVDebug.debug("setSoundType");
        if (null == type) {
            return false;
        }
        TCPlatformTvDefs.SoundTypePlugin typePlugin = TvPlatformPluginUtils.getSoundTypePlugin(type);
        return tcTvDTMB.setSoundType(typePlugin);
    }

    @Override
    public List<DVBCApiParamsDtvSoundTrack> getSupportSoundTraces() {
        SkyTVDebug.debug("getSupportSoundTraces");
        List<DVBCApiParamsDtvSoundTrack> dtvSoundTrackList = new ArrayList<DVBCApiParamsDtvSoundTrack>();
        List<DVBCApiParamsDtvSoundTrackPlugin> dtvSoundTrackPluginList = new ArrayList<DVBCApiParamsDtvSoundTrackPlugin>();
        dtvSoundTrackPluginList = tcTvDTMB.getSupportSoundTraces();
        if (null == dtvSoundTrackPluginList || 0 == dtvSoundTrackPluginList.size()) {
            return dtvSoundTrackList;
        }
        for (DVBCApiParamsDtvSoundTrackPlugin dtvSoundTrackPluginTmp : dtvSoundTrackPluginList) {
            dtvSoundTrackList.add(TvPlatformPluginUtils.getDtvSoundTrack(dtvSoundTrackPluginTmp));
        }
        return dtvSoundTrackList;
    }

    @Override
    public IDVBC.SoundTrace getCurrentSoundTrace() {
        SkyTVDebug.debug("getCurrentSoundTrace");
        return TvPlatformPluginUtils.getSoundTrace(tcTvDTMB.getCurrentSoundTrace());
    }

    @Override
    public boolean setSoundTrace(IDVBC.SoundTrace type) {
        SkyTVDebug.debug("setSoundTrace");
        // A null trace returns false without a platform call.
        if (null == type) {
            return false;
        }
        return tcTvDTMB.setSoundTrace(TvPlatformPluginUtils.getSoundTracePlugin(type));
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
    public boolean deleteMail(int index) {
        return false;
    }

    @Override
    public DVBCApiParamsDtvFrequencySetting getDtvFrequency() {
        return TvPlatformPluginUtils.getDVBCApiParamsDtvFrequencySetting(tcTvDTMB.getDtvFrequency());
    }

    @Override
    public boolean deleteAllMail() {
        return false;
    }

    @Override
    public DTMBApiParamsDtvChannelInfo getDtvChannelInfo() {
        return TvPlatformPluginUtils.getDTMBApiParamsDtvChannelInfo(tcTvDTMB.getDtmbChannelInfo());
    }

    @Override
    public void resetToFactoryMode() {
        tcTvDTMB.resetToFactoryMode();

        mDtvLocalEPG.update(new String[]{"onresetToFactoryMode"});
        mDtvLocalEPG.delAllSkipChannel();
    }

    @Override
    public int setTimeUpdateFlag(int flag, IDVBC.OnDtvSetSysTimeListener dtvSetSysTimeListener) {
        int ret = 1;
        timeflag = flag;
        this.dtvSetSysTimeListener = dtvSetSysTimeListener;
        if(timeflag == 1){
            if(bDTMBCurrentSource){
                ret = tcTvDTMB.setTimeUpdateFlag(flag, this);
            }
        }else {
            ret = tcTvDTMB.setTimeUpdateFlag(flag, this);
        }
        return ret;
    }

    @Override
    public void resetToFactoryModeRestorePreSetChannel() {
        tcTvDTMB.resetToFactoryModeRestorePreSetChannel();

        mDtvLocalEPG.update(new String[]{"onresetToFactoryModeRestorePreSetChannel"});
        mDtvLocalEPG.delAllSkipChannel();
    }

    @Override
    public IDVBC.SwitchChannelType getSwitchChannelType() {
        return TvPlatformPluginUtils.getSwitchChannelType(tcTvDTMB.getSwitchChannelType());
    }

    @Override
    public Boolean setCaRegion(int index) {
        return null;
    }

    @Override
    public boolean setSwitchChannelType(IDVBC.SwitchChannelType type) {
        if (null == type) {
            return false;
        }
        return tcTvDTMB.setSwitchChannelType(TvPlatformPluginUtils.getSwitchChannelTypePlugin(type));
    }

    @Override
    public boolean setSkipChannel(Channel channel, boolean value) {
        return mDtvLocalEPG != null ? mDtvLocalEPG.setSkipChannel(channel, value) : false;
    }

    @Override
    public boolean getSkipChannel(Channel channel) {
        return mDtvLocalEPG != null ? mDtvLocalEPG.getSkipChannel(channel) : false;
    }


    /* listener start **/
    private IDTMB.OnDTMBAutoSearchListener onDTMBAutoSearchListener;

    @Override
    public void onNitSearchStart() {
        if (onDTMBNitSearchListener != null) {
            onDTMBNitSearchListener.onNitSearchStart();
        }
    }

    private IDTMB.OnDTMBNitSearchListener onDTMBNitSearchListener;

    @Override
    public void onNitProcess(DTMBApiParamsSearchResultPlugin result) {
        if (onDTMBNitSearchListener != null) {
            DTMBApiParamsSearchResult result1 = TvPlatformPluginUtils.getDTMBApiParamsSearchResult(result);
            if (result1 != null) {
                onDTMBNitSearchListener.onNitProcess(result1);
            }
        }
    }

    @Override
    public void onNitSearchEnd() {
        mDtvLocalEPG.delAllSkipChannel();
        if (onDTMBNitSearchListener != null) {
            onDTMBNitSearchListener.onNitSearchEnd();
        }
        mSearchType = DtvSearchTypePlugin.DTV_SEARCH_TYPE_INVALID;
    }

    /* manual search start **/
    private IDTMB.OnDTMBManualSearchListener onDTMBManualSearchListener;

    @Override
    public void onManualSearchStart() {
        // Forwarded only when a manual listener has been stored by startManualSearch.
        if (onDTMBManualSearchListener != null) {
            onDTMBManualSearchListener.onManualSearchStart();
        }
    }

    @Override
    public void onManualSearchProcess(DTMBApiParamsSearchResultPlugin result) {
        if (onDTMBManualSearchListener != null) {
            // Like the NIT progress callback, a result that converts to null is not forwarded.
            DTMBApiParamsSearchResult result1 = TvPlatformPluginUtils.getDTMBApiParamsSearchResult(result);
            if (result1 != null) {
                onDTMBManualSearchListener.onManualSearchProcess(result1);
            }
        }
    }

    @Override
    public void onManualSearchEnd() {
        updataLocalEpg();
        if (null != mDtvLocalEPG.getChannelList() && mDtvLocalEPG.getChannelList().size() >= 2) {
        }
        if (onDTMBManualSearchListener != null) {
            onDTMBManualSearchListener.onManualSearchEnd();
        }
        mSearchType = DtvSearchTypePlugin.DTV_SEARCH_TYPE_INVALID;
    }

    @Override
    public void onAutoSearchStart() {
        // Forwarded only when an auto listener has been stored by startAutoSearch.
        if (onDTMBAutoSearchListener != null) {
            onDTMBAutoSearchListener.onAutoSearchStart();
        }
    }

    @Override
    public void onAutoSearchProcess(DTMBApiParamsSearchResultPlugin result) {
        if (onDTMBAutoSearchListener != null) {
            // The converted result reaches the listener only if it is not null.
            DTMBApiParamsSearchResult result1 = TvPlatformPluginUtils.getDTMBApiParamsSearchResult(result);
            if (result1 != null) {
                onDTMBAutoSearchListener.onAutoSearchProcess(result1);
            }
        }
    }

    @Override
    public void onAutoSearchEnd() {
        mDtvLocalEPG.delAllSkipChannel();
        if (onDTMBAutoSearchListener != null) {
            onDTMBAutoSearchListener.onAutoSearchEnd();
        }
        mSearchType = DtvSearchTypePlugin.DTV_SEARCH_TYPE_INVALID;
    }
    /**listener end**/

    private void updataLocalEpg() {
        // Calls update with null, where the factory-reset paths pass a marker string; the channel
        // list fetched on the next line is not used.
        mDtvLocalEPG.update(null);
        mDtvLocalEPG.getChannelList();
    }

    @Override
    public void onDtvSetSysTime(Long timeinMs){
        if(timeflag == 1){
            if(dtvSetSysTimeListener != null){
                dtvSetSysTimeListener.onDtvSetSysTime(timeinMs);
            }
        }
    }

    @Override
    public List<IDVBC.DtvSubTitle> getSubTitlesType(){
        // Gets the platform's subtitle types and converts the whole list in one utility call.
        List<TCPlatformTvDefs.DtvSubTitlePlugin> type = tcTvDTMB.getSubTitlesType();
        return TvPlatformPluginUtils.getSubTitleType(type);
    }

    @Override
    public IDVBC.DtvSubTitle getCurSubTitleType(){
        TCPlatformTvDefs.DtvSubTitlePlugin type = tcTvDTMB.getCurSubTitleType();
        return TvPlatformPluginUtils.getCurSubTitleType(type);

    }

    @Override
    public boolean setSubTitleType(IDVBC.DtvSubTitle type){
        TCPlatformTvDefs.DtvSubTitlePlugin temp = null;
        SkyTVDebug.debug("langlang setSubTitleType type = " + type.toString());
        switch (type){
            case DTV_SUBTITLE_CHANESE_TRADITIONAL:
                temp =  TCPlatformTvDefs.DtvSubTitlePlugin.DTV_SUBTITLE_CHANESE_TRADITIONAL;
                break;
            case DTV_SUBTITLE_ENGLISH:
                temp =  TCPlatformTvDefs.DtvSubTitlePlugin.DTV_SUBTITLE_ENGLISH;
                break;
            case DTV_SUBTITLE_CLOSE_SUBTITLE:
                temp =  TCPlatformTvDefs.DtvSubTitlePlugin.DTV_SUBTITLE_CLOSE_SUBTITLE;
                break;
            case DTV_SUBTITLE_CHANESE_SIMPLIFIED:
                temp =  TCPlatformTvDefs.DtvSubTitlePlugin.DTV_SUBTITLE_CHANESE_SIMPLIFIED;
                break;
        }

        if(temp == null){
            return false;
        }else{
            tcTvDTMB.setSubTitleType(temp);
            return true;
        }

    }

    @Override
    public SkyTvDefine.AUDIOSTREAM_TYPE getAudioStreamType() {
        TCPlatformTvDefs.AUDIOSTREAM_TYPE_PLUGIN pluginTmp = tcTvDTMB.getDtmbAudioStreamType();
        return TvPlatformPluginUtils.getAudioStreamTypeFromAudioStreamTypePlugin(pluginTmp);
    }

}
