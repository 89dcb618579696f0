/*
 * Connects the analog TV (ATV) source to the platform TV layer. Each call converts framework types
 * (Source, Channel, display mode, color and sound system, NICAM) into platform plugin types
 * through TvPlatformPluginUtils, forwards them to TvPlatformPlugin.tcTvAtv or tcTvCommon, and
 * converts any result back. Auto search, manual search and frequency trim are asynchronous: the
 * start methods store the caller's listener in a static field and pass this object to the
 * platform, which calls back into the on... methods that relay to the stored listener. mSearchType
 * records which kind of search is running, so each stop method only reaches the platform for its
 * own kind. Channel queries go through the nested local EPG, which reloads from the platform on
 * every call.
 */
package com.elraro.tv.framework.plugin.defaults.ntvplugins.source;

import android.content.Context;
import android.view.View;

import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.obbetia.framework.skysdk.plugins.SkyPluginParam;
import com.elraro.plugins.platform.tv.ITCTvAtv;
import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;
import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.LocalEPG;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.TvPlatformPlugin;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.TvPlatformPluginUtils;
import com.elraro.tv.framework.plugin.interfaces.IATV;
import com.elraro.tv.framework.plugin.interfaces.IResetToFactoryMode;
import com.elraro.tv.framework.plugin.platform.source.ATVPlugin;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the framework-facing ATV plugin and as the platform's listener for search and trim
 * events, so both directions of each search flow pass through one object.
 */
public class ATV extends ATVPlugin implements ITCTvAtv.IATVAutoSearchListenerPlugin,
        ITCTvAtv.IATVManualSearchListenerPlugin,
        ITCTvAtv.IATVFrequencyTrimListenerPlugin,
        IResetToFactoryMode {

    /**
     * Listeners from the most recent start call; each start overwrites the previous one, and being
     * static they are shared by every ATV object.
     */
    private static IATV.IATVAutoSearchListener atvAutoSearchListener = null;
    private static IATV.IATVManualSearchListener atvManualSearchListener = null;
    private static IATV.IATVFrequencyTrimListener atvFrequencyTrimListener = null;

    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static ATV instance = null;

    public static ATV getInstance() {
        if (instance == null)
            instance = new ATV();

        return instance;
    }

    // 自动搜索时，手动停止搜索，需要保存当前的搜索信息
    private TCPlatformTvDefs.AtvSearchTypePlugin mSearchType = TCPlatformTvDefs.AtvSearchTypePlugin
            .ATV_SEARCH_TYPE_INVALID;

    /**
     * Local EPG that keeps no channel cache of its own; every query asks the platform again, so
     * results follow skip flags and searches immediately.
     */
    private static class ATVLocalEpg extends LocalEPG {
        private static ATVLocalEpg instance = null;

        public static ATVLocalEpg getInstance() {
            if (instance == null)
                instance = new ATVLocalEpg();

            return instance;
        }

        /**
         * Returns null when the platform reports no current channel; otherwise the platform
         * channel is converted with Source.ATV() as its source.
         */
        public Channel getCurrentChannel() {
            Channelp channelPlugin = TvPlatformPlugin.tcTvAtv.getCurrentAtvChannel();
            Channel currentChannel = null;
            if (channelPlugin == null) {
                currentChannel = null;
            } else {
                SkyTVDebug.debug("atvdebug", "Channelp.bSkip = " + channelPlugin.bSkip);
                currentChannel = TvPlatformPluginUtils.getChannel(channelPlugin, Source.ATV());
                return currentChannel;
            }
            return currentChannel;
        }

        @Override
        public List<Channel> getChannelList() {
            // The full list, skipped channels included, is loaded fresh; for example, 5 platform
            // channels with 2 marked bSkip give a 3-entry result.
            List<Channel> listChannel = loadChannelList();

            // delete channel whichone is mark skip.
            List<Channel> tempList = new ArrayList<Channel>();
            for (Channel temp : listChannel) {
                if (!temp.bSkip) {
                    tempList.add(temp);
                }
            }
            return tempList;
        }

        /**
         * Reloads the list and then fires onChannelListUpdate so observers re-query; args only
         * label the trigger and are not read here.
         */
        @Override
        public void update(String[] args) {
            loadChannelList();
            onChannelListUpdate();
        }

        /**
         * Synchronized on the EPG singleton, so concurrent loads run one at a time; a null
         * platform list yields an empty list, never null.
         */
        private synchronized List<Channel> loadChannelList() {
            List<Channel> channelList = new ArrayList<Channel>();
            List<Channelp> channelPluginList = new ArrayList<Channelp>();

            channelPluginList = TvPlatformPlugin.tcTvAtv.loadChannelList();
            SkyTVDebug.debug("loadChannelList channelPluginList:" + channelPluginList);

            if (channelPluginList != null) {
                for (Channelp channelPlugin : channelPluginList) {
                    channelList.add(TvPlatformPluginUtils.getChannel(channelPlugin, Source.ATV()));
                }
                SkyTVDebug.debug("loadChannelList result size:" + channelList.size());
            }
            return channelList;
        }
    }

    /**
     * Setup is left entirely to the base class.
     */
    @Override
    public void init(Context ctx, SkyPlugin.ISkyPlugin skyPluginListener) throws SkyPluginException {
        super.init(ctx, skyPluginListener);
    }

    /**
     * Does no platform work and reports success unconditionally.
     */
    @Override
    public String prepare() {
        return "TVPLUGIN_RET_OK";
    }

    /**
     * A null source returns null rather than the OK string. The platform source is switched first,
     * then the platform's current ATV channel is fetched and played, resuming the channel the
     * platform last held.
     */
    @Override
    public String run(Source source) {
        if (source == null) {
            return null;
        }

        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        TvPlatformPlugin.tcTvCommon.setSource(sourcep);

        Channelp channelPlugin = TvPlatformPlugin.tcTvAtv.getCurrentAtvChannel();
        TvPlatformPlugin.tcTvAtv.playAtvChannel(channelPlugin);

        return "TVPLUGIN_RET_OK";
    }

    /**
     * Same source switch as run(Source), but plays the given channel after converting it to its
     * platform form instead of the platform's current one.
     */
    @Override
    public String run(Source source, Channel channel) {
        if (source == null) {
            return null;
        }

        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        TvPlatformPlugin.tcTvCommon.setSource(sourcep);
        TvPlatformPlugin.tcTvAtv.playAtvChannel(TvPlatformPluginUtils
                .getChannelPlugin(channel));

        return "TVPLUGIN_RET_OK";
    }

    /**
     * Plays without changing the source, so the ATV source is expected to be active already;
     * channel must be non-null because its fields are logged first.
     */
    @Override
    public String run(Channel channel) {
        SkyTVDebug.debug("Atv run channel id:" + channel.id + "  channel index:" + channel.index);
        TvPlatformPlugin.tcTvAtv.playAtvChannel(TvPlatformPluginUtils
                .getChannelPlugin(channel));

        return "TVPLUGIN_RET_OK";
    }

    /**
     * Releases the shared common TV interface, not an ATV-specific resource.
     */
    @Override
    public void release() throws SkyPluginException {
        TvPlatformPlugin.tcTvCommon.release();
    }

    @Override
    public View getPlayerView() {
        return TvPlatformPlugin.tcTvCommon.getPlayerView();
    }

    /**
     * Maps the framework display mode to its platform enum before applying it; the boolean is the
     * platform's result.
     */
    @Override
    public boolean setDisplayMode(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE mode) {
        TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN mode_ = TvPlatformPluginUtils
                .getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN(mode);

        return TvPlatformPlugin.tcTvCommon.setDisplayMode(mode_);
    }

    /**
     * Reverse mapping of setDisplayMode: the platform enum is converted back to the framework
     * enum.
     */
    @Override
    public SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN mode_ = TvPlatformPlugin.tcTvCommon
                .getDisplayMode();

        return TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(mode_);
    }

    /**
     * No configuration commands are handled; any cmd returns null.
     */
    @Override
    public SkyPluginParam setConfig(String cmd, SkyPluginParam param)
            throws SkyPluginException {
        return null;
    }

    /**
     * Like setConfig, every query returns null.
     */
    @Override
    public SkyPluginParam getConfig(String cmd, SkyPluginParam param)
            throws SkyPluginException {
        return null;
    }

    /**
     * Hands out the shared EPG singleton, the same one getCurrentChannel and the factory resets
     * use.
     */
    @Override
    public LocalEPG getLocalEPGHandler() {
        return ATVLocalEpg.getInstance();
    }

    @Override
    public boolean startAutoSearch(IATV.IATVAutoSearchListener l) {
        // The listener is stored and mSearchType set before the platform call, because platform
        // callbacks arrive on this object and relay to the stored listener.
        atvAutoSearchListener = l;
        mSearchType = TCPlatformTvDefs.AtvSearchTypePlugin.ATV_SEARCH_TYPE_AUTO;
        return TvPlatformPlugin.tcTvAtv.startAtvAutoSearch(this);
    }

    @Override
    public boolean stopAutoSearch() {

        // Auto search is only stopped while an auto search is in progress. mSearchType becomes
        // AUTO in startAutoSearch, so a stop issued before onATVAutoSearchStart arrives still
        // reaches the platform.
        if (mSearchType != TCPlatformTvDefs.AtvSearchTypePlugin.ATV_SEARCH_TYPE_AUTO) {
            // With no auto search running, stopping counts as success without a platform call.
            return true;
        } else {
            return TvPlatformPlugin.tcTvAtv.stopAtvAutoSearch();
        }

    }

    @Override
    public boolean startManualSearch(IATV.IATVManualSearchListener l) {

        SkyTVDebug.debug(">>>>>>>> ATV startManualSearch");

        // Replaces any earlier manual listener; later callbacks go only to this one.
        atvManualSearchListener = l;
        // As with auto search, the manual type is set before the platform call, so stopManualSearch
        // can stop a manual search even before onATVManualSearchStart arrives.
        mSearchType = TCPlatformTvDefs.AtvSearchTypePlugin.ATV_SEARCH_TYPE_MANUAL;

        return TvPlatformPlugin.tcTvAtv.startAtvManualSearch(this);
    }

    /**
     * Calls the platform only for a running manual search, and reports true in every case,
     * ignoring the platform's result.
     */
    @Override
    public boolean stopManualSearch() {

        SkyTVDebug.debug(">>>>>>>>> ATV stopManualSearch mSearchType = " + mSearchType);

        if (mSearchType == TCPlatformTvDefs.AtvSearchTypePlugin.ATV_SEARCH_TYPE_MANUAL) {
            TvPlatformPlugin.tcTvAtv.stopAtvManualSearch();
            return true;
        }

        return true;
    }

    /**
     * Steps a running manual search in the chosen direction by step; both values go to the
     * platform unchanged.
     */
    @Override
    public boolean processManualSearch(boolean forward, float step) {

        SkyTVDebug.debug(">>>>>>>>> ATV processManualSearch");

        return TvPlatformPlugin.tcTvAtv.processAtvManualSearch(forward, step);
    }

    /**
     * Delegates to the EPG so current-channel lookups share one conversion path.
     */
    @Override
    public Channel getCurrentChannel() {

        return ATVLocalEpg.getInstance().getCurrentChannel();
    }

    /**
     * Passes the value straight to the platform; no range check here.
     */
    @Override
    public boolean setVolumeCompensation(int value) {
        return TvPlatformPlugin.tcTvAtv.setAtvVolumeCompensation(value);
    }

    @Override
    public int getVolumeCompensation() {
        return TvPlatformPlugin.tcTvAtv.getAtvVolumeCompensation();
    }

    /**
     * A null channel returns false without a platform call. Once the platform stores bSkip true,
     * getChannelList leaves that channel out.
     */
    @Override
    public boolean setSkipChannel(Channel channel, boolean bSkip) {
        if (channel == null) {
            return false;
        }

        Channelp channelPlugin = TvPlatformPluginUtils.getChannelPlugin(channel);

        return TvPlatformPlugin.tcTvAtv.setSkipChannel(channelPlugin, bSkip);
    }

    /**
     * Frequency point values pass through unchanged in both directions.
     */
    @Override
    public float getFrequencyPoint() {
        return TvPlatformPlugin.tcTvAtv.getFrequencyPoint();
    }

    @Override
    public boolean setFrequencyPoint(float frequency) {
        return TvPlatformPlugin.tcTvAtv.setFrequencyPoint(frequency);
    }

    /**
     * Unlike searches, trim does not touch mSearchType; its callbacks relay to
     * atvFrequencyTrimListener.
     */
    @Override
    public boolean startFrequencyTrim(IATV.IATVFrequencyTrimListener l) {

        atvFrequencyTrimListener = l;

        return TvPlatformPlugin.tcTvAtv.startAtvFrequencyTrim(this);
    }

    @Override
    public boolean processFrequencyTrim(boolean increase, float frequency) {

        // Here increase plays the role of a direction and frequency that of a step, as the log
        // labels show.
        SkyTVDebug.debug(">>>>>>>>>processFrequencyTrim forward : " + increase);
        SkyTVDebug.debug(">>>>>>>>>processFrequencyTrim step : " + frequency);

        return TvPlatformPlugin.tcTvAtv.processAtvFrequencyTrim(increase, frequency);
    }

    @Override
    public boolean stopFrequencyTrim() {

        // Always forwarded, whether or not a trim was started.
        return TvPlatformPlugin.tcTvAtv.stopAtvFrequencyTrim();
    }

    /**
     * The platform value is mapped to the framework enum by TvPlatformPluginUtils.
     */
    @Override
    public SkyTvDefine.COLORSYSTEM getColorSystem() {
        return TvPlatformPluginUtils.getCOLORSYSTEM(TvPlatformPlugin.tcTvAtv.getAtvColorSystem());
    }

    /**
     * Uses a separate platform query from getColorSystem; the conversion is the same.
     */
    @Override
    public SkyTvDefine.COLORSYSTEM getRealColorSystem() {
        return TvPlatformPluginUtils.getCOLORSYSTEM(TvPlatformPlugin.tcTvAtv.getAtvRealColorSystem());
    }

    /**
     * Converted to the platform enum before applying; the boolean is the platform's result.
     */
    @Override
    public boolean setColorSystem(SkyTvDefine.COLORSYSTEM colorSystem) {

        return TvPlatformPlugin.tcTvAtv.setAtvColorSystem(TvPlatformPluginUtils
                .getCOLORSYSTEM_PLUGIN(colorSystem));
    }

    @Override
    public List<SkyTvDefine.COLORSYSTEM> getColorSystemValues() {
        // A null platform list gives an empty result; otherwise entries are converted one by one,
        // keeping platform order.
        List<SkyTvDefine.COLORSYSTEM> list = new ArrayList<SkyTvDefine.COLORSYSTEM>();
        List<TCPlatformTvDefs.COLORSYSTEM_PLUGIN> listPlugin = new ArrayList<TCPlatformTvDefs.COLORSYSTEM_PLUGIN>();

        listPlugin = TvPlatformPlugin.tcTvAtv.getAtvColorSystemValues();

        if (listPlugin != null) {
            for (TCPlatformTvDefs.COLORSYSTEM_PLUGIN plugin : listPlugin) {
                list.add(TvPlatformPluginUtils.getCOLORSYSTEM(plugin));
            }
        }

        return list;
    }

    @Override
    public SkyTvDefine.SOUNDSYSTEM getSoundSystem() {
        // Sound system goes through the same two-way enum mapping as color system.
        return TvPlatformPluginUtils.getSOUNDSYSTEM(TvPlatformPlugin.tcTvAtv.getAtvSoundSystem());
    }

    @Override
    public boolean setSoundSystem(SkyTvDefine.SOUNDSYSTEM soundSystem) {
        TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN soundsystem = TvPlatformPluginUtils.getSOUNDSYSTEM_PLUGIN(soundSystem);

        return TvPlatformPlugin.tcTvAtv.setAtvSoundSystem(soundsystem);
    }

    @Override
    public List<SkyTvDefine.SOUNDSYSTEM> getSoundSystemValues() {
        // As with color systems, null from the platform yields an empty list and order is kept.
        List<SkyTvDefine.SOUNDSYSTEM> list = new ArrayList<SkyTvDefine.SOUNDSYSTEM>();
        List<TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN> listPlugin = new ArrayList<TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN>();

        listPlugin = TvPlatformPlugin.tcTvAtv.getAtvSoundSystemValues();

        if (listPlugin != null) {
            for (TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN plugin : listPlugin) {
                list.add(TvPlatformPluginUtils.getSOUNDSYSTEM(plugin));
            }
        }

        return list;
    }

    /**
     * No plugin name is provided; callers receive null.
     */
    @Override
    public String getName() {
        return null;
    }

    /**
     * The version is fixed at 0.
     */
    @Override
    public int getVersion() {
        return 0;
    }

    /**
     * Read from the common interface, so it is not ATV-specific.
     */
    @Override
    public String getResolution() {
        return TvPlatformPlugin.tcTvCommon.getResolution();
    }

    /**
     * Nothing to do here; setup goes through init(Context, ISkyPlugin).
     */
    @Override
    protected void init() throws SkyPluginException {
    }

    @Override
    public List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
        // Modes are requested for the ATV source specifically, unlike setDisplayMode which applies
        // to the active source.
        List<TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN> list = TvPlatformPlugin.tcTvCommon
                .getDisplayModes(Sourcep.ATV());

        List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> listResult = new ArrayList<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE>();

        SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE typeTemp = null;

        // Null or empty platform lists both give an empty result, never null.
        if (null == list || 0 == list.size()) {
            return listResult;
        }

        for (TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN typePluginTemp : list) {
            typeTemp = TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(typePluginTemp);
            listResult.add(typeTemp);
        }

        return listResult;
    }

    @Override
    public void onATVAutoSearchStart() {
        // Setting AUTO again here keeps the state right for searches the platform starts on its
        // own.
        mSearchType = TCPlatformTvDefs.AtvSearchTypePlugin.ATV_SEARCH_TYPE_AUTO;
        atvAutoSearchListener.onATVAutoSearchStart();
    }

    @Override
    public void onATVAutoSearchProcess(int count, int progress, float freq) {
        // Progress values are relayed unchanged; count, progress and freq keep their platform
        // meaning.
        atvAutoSearchListener.onATVAutoSearchProcess(count, progress, freq);
    }

    @Override
    public void onATVAutoSearchEnd() {
        // The listener is notified before mSearchType returns to INVALID, so a stopAutoSearch from
        // inside the callback still reaches the platform.
        atvAutoSearchListener.onATVAutoSearchEnd();
        mSearchType = TCPlatformTvDefs.AtvSearchTypePlugin.ATV_SEARCH_TYPE_INVALID;
    }

    @Override
    public void onATVManualSearchStart() {
        // Both manual-start variants mark MANUAL before relaying, matching the auto-search start.
        mSearchType = TCPlatformTvDefs.AtvSearchTypePlugin.ATV_SEARCH_TYPE_MANUAL;
        atvManualSearchListener.onATVManualSearchStart();
    }

    @Override
    public void onATVManualSearchStart(int progress, float freq) {
        mSearchType = TCPlatformTvDefs.AtvSearchTypePlugin.ATV_SEARCH_TYPE_MANUAL;
        atvManualSearchListener.onATVManualSearchStart(progress, freq);
    }

    @Override
    public void onATVManualSearchProcess(int count, int progress, float freq) {
        // Relayed unchanged to the stored manual listener.
        atvManualSearchListener.onATVManualSearchProcess(count, progress, freq);
    }

    @Override
    public void onATVManualSearchEnd() {
        // Same order as onATVAutoSearchEnd: the listener runs while mSearchType is still MANUAL.
        atvManualSearchListener.onATVManualSearchEnd();
        mSearchType = TCPlatformTvDefs.AtvSearchTypePlugin.ATV_SEARCH_TYPE_INVALID;
    }

    @Override
    public void onFrequencyTrimStart() {
        // Trim callbacks relay to the stored trim listener with no state change here.
        atvFrequencyTrimListener.onFrequencyTrimStart();
    }

    @Override
    public void onFrequencyTrimStart(int progress, float freq) {
        atvFrequencyTrimListener.onFrequencyTrimStart(progress, freq);
    }

    @Override
    public void onFrequencyTrimProcess(int progress, float freq) {
        atvFrequencyTrimListener.onFrequencyTrimProcess(progress, freq);
    }

    @Override
    public void onFrequencyTrimEnd() {
        atvFrequencyTrimListener.onFrequencyTrimEnd();
    }

    @Override
    public void resetToFactoryMode() {
        // The platform reset must come first so that the EPG reload that follows reads the reset
        // channel list and notifies observers.
        TvPlatformPlugin.tcTvAtv.resetToFactoryMode();
        ATVLocalEpg.getInstance().update(new String[] {
                "onresetToFactoryMode"
        });
    }

    @Override
    public void resetToFactoryModeRestorePreSetChannel() {
        // Same order as resetToFactoryMode, using the platform's preset-restoring reset.
        TvPlatformPlugin.tcTvAtv.resetToFactoryModeRestorePreSetChannel();
        ATVLocalEpg.getInstance().update(new String[] {
                "onresetToFactoryModeRestorePreSetChannel"
        });
    }

    @Override
    public boolean setAtvAudioNicam(SkyTvDefine.ATVAUDIONICAM type) {
        // Converts the framework NICAM type to its platform form before applying it.
        return TvPlatformPlugin.tcTvAtv.setAtvAudioNicam(TvPlatformPluginUtils
                .getAtvNicamType(type));
    }

    @Override
    public SkyTvDefine.ATVAUDIONICAM getCurAtvAudioNicam() {
        // The platform's current NICAM mode is converted back to the framework enum.
        TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN type = TvPlatformPlugin.tcTvAtv.getCurAtvAudioNicam();
        return TvPlatformPluginUtils.getCurAtvNicamType(type);
    }

    @Override
    public List<SkyTvDefine.ATVAUDIONICAM> getAtvAudioNicam() {
        // Conversion of the whole list, including any null handling, is left to
        // TvPlatformPluginUtils.
        List<TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN> list = TvPlatformPlugin.tcTvAtv.getAtvAudioNicam();
        return TvPlatformPluginUtils.getAtvNicamType(list);
    }

}
