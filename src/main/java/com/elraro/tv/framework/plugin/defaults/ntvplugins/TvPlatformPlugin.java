/*
 * Adapts the TV framework's Source and Channel model to a platform implementation reached through
 * static handles. setPlatformPluginInstance must run before init, because init pulls the ATV,
 * DTMB, AV, common, VGA and config handles out of that controller. Most methods follow one
 * pattern: convert a Source or Channel to Sourcep or Channelp with TvPlatformPluginUtils, delegate
 * to tcTvCommon or tvPlatformConfig, and convert the answer back. Platform events come back
 * through this object, registered as a listener, and are routed either to the framework listener
 * or to the per-source TvPlugin singleton.
 */
package com.elraro.tv.framework.plugin.defaults.ntvplugins;

import android.content.Context;

import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.elraro.plugins.platform.tv.ITCTvCommon;
import com.elraro.plugins.platform.tv.defaultImp.ATVDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.AVDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.CommonDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.DTMBDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.TVConfigDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.TVPlatformDefaultImp;
import com.elraro.plugins.platform.tv.defaultImp.VGADefaultImp;
import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.SignalFormatChangeParams;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.source.ATV;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.source.AV;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.source.DTMB;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.source.HDMI;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.source.VGA;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.source.YUV;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.SkyTvPluginConfig;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.TvPlatformPluginUtils;
import com.elraro.tv.framework.plugin.interfaces.IPlatformPlugin;
import com.elraro.tv.framework.plugin.platform.PlatformPlugin;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.List;

public class TvPlatformPlugin extends PlatformPlugin
        implements ITCTvCommon.ISourcePlugStateListenerPlugin, ITCTvCommon.ISignalFormatChangeListenerPlugin {

    /**
     * Controller supplied by setPlatformPluginInstance; it stays null until then, so init
     * dereferences null if it is called first.
     */
    public static TVPlatformDefaultImp tvPlatformController = null;
    /**
     * These handles are filled by init from tvPlatformController. Being static, they are shared by
     * every instance and every caller of this class.
     */
    public static ATVDefaultImp tcTvAtv = null;
    public static AVDefaultImp tcTvAv = null;
    public static CommonDefaultImp tcTvCommon = null;
    public static DTMBDefaultImp tcTvDTMB = null;
    public static VGADefaultImp tcTvVga = null;
    public static TVConfigDefaultImp tvPlatformConfig = null;

    /**
     * Framework-side receiver stored by setOnSourcePlugStateListener; while it is null, plug and
     * signal-state events from the platform are logged and dropped, not queued.
     */
    private IPlatformPlugin.ISourceSignalStateListener sourceSignalStateListener = null;

    @Override
    protected void init() throws SkyPluginException {
        // The handles are assigned before tcTvCommon is used below, because registering the format
        // listener needs tcTvCommon to be non-null.
        tcTvAtv = tvPlatformController.getITcTvAtv();
        tcTvDTMB = tvPlatformController.getITCTvDTMB();
        tcTvAv = tvPlatformController.getITCTvAv();
        tcTvCommon = tvPlatformController.getITCTvCommon();
        tcTvVga = tvPlatformController.getITCTvVga();
        tvPlatformConfig = tvPlatformController.getITCTvConfig();
        SkyTvPluginConfig.getInstance().init(mContext);
        // Registers this object so platform format changes arrive at the two onSignalFormatChange
        // overloads, which route them to per-source plugins.
        tcTvCommon.setSignalFormatChangeListener(this);
        TvPlatformPluginUtils.checkMultiAV();
    }

    /**
     * Converts both endpoints of a source switch and lets the platform decide whether the current
     * source must be released before moving to the next.
     */
    @Override
    public boolean needRelease(Source from, Source to) {
        Sourcep fromp = TvPlatformPluginUtils.getSourcepFromSource(from);
        Sourcep top = TvPlatformPluginUtils.getSourcepFromSource(to);
        return tcTvCommon.needRelease(fromp, top);
    }

    @Override
    public boolean needResetPlayerView(Source from, Source to) {
        Sourcep fromp = TvPlatformPluginUtils.getSourcepFromSource(from);
        Sourcep top = TvPlatformPluginUtils.getSourcepFromSource(to);
        return tcTvCommon.needResetPlayerView(fromp, top);
    }

    @Override
    public boolean setBootsource(Source source) {
        // The platform receives the converted source; the method reports true regardless of what
        // the platform does with it.
        Sourcep powerSource = TvPlatformPluginUtils.getSourcepFromSource(source);
        SkyTVDebug.debug("setBootsource = " + powerSource.toString());
        tcTvCommon.setBootsource(powerSource);
        return true;
    }

    @Override
    public Source getBootsource() {
        Source currencesource = Source.ATV();
        // The platform's stored boot source is converted back, so the ATV value set above is
        // always replaced by the conversion result.
        Sourcep currencesourcep = tcTvCommon.getBootsource();
        SkyTVDebug.debug("tcTvCommon getPowerOnSource = " + currencesourcep);
        currencesource = TvPlatformPluginUtils.getSourceFromSourcep(currencesourcep);
        SkyTVDebug.debug("getBootsource = " + currencesource.toString());
        return currencesource;
    }

    @Override
    public Source loadBootsource() {
        Source currencesource = Source.ATV();
        Sourcep currencesourcep = tcTvCommon.loadBootsource();
        // The loaded source can be null, so the null case is logged separately to avoid
        // dereferencing it.
        if (currencesourcep == null) {
            SkyTVDebug.debug("tcTvCommon loadBootsource = " + currencesourcep);
        } else {
            SkyTVDebug.debug(
                    "tcTvCommon loadBootsource = " + currencesourcep.getSourceNameEnum() + " " + currencesourcep.index);
        }
        // When the boot source is a DTMB source that this plugin supports, the DTMB singleton is
        // flagged as current so it knows it starts as the active source.
        if (currencesourcep != null && currencesourcep.getSourceNameEnum() == Sourcep.SOURCE_NAME_ENUM_PLUGIN.DTMB
                && tvPlatformConfig.isPluginSupportedSource(currencesourcep)) {
            DTMB.getInstance().bDTMBCurrentSource = true;
        }
        // The result can be null when nothing was loaded, which is why the log below is guarded;
        // callers can receive null.
        currencesource = TvPlatformPluginUtils.getSourceFromSourcep(currencesourcep);
        if (currencesource != null) {
            SkyTVDebug
                    .debug("getBootsource = " + currencesource.getSourceNameEnum() + " " + currencesource.index);
        }
        return currencesource;
    }

    @Override
    public boolean needPlaybootsource(Source bootsource) {
        boolean bneed = false;
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(bootsource);
        boolean bPluginSupportedSource = tvPlatformConfig.isPluginSupportedSource(sourcep);
        boolean isExternal = bootsource.getSourceNameEnum() == Source.SOURCE_NAME_ENUM.EXTERNAL;
        boolean isSkyDigitalDTV = (bootsource.equals(Source.DVBC()) || bootsource.equals(Source.DTMB())) && (!bPluginSupportedSource);
        boolean isIPLive = bootsource.equals(Source.IPLive());

        // Only unsupported sources can need playing: for example, an unsupported DTMB, DVBC,
        // IPLive or EXTERNAL source gives true, a supported DTMB gives false, and an unsupported
        // ATV gives false.
        if (!bPluginSupportedSource) {
            if (isExternal || isSkyDigitalDTV || isIPLive) {
                bneed = true;
            }
        }
        return bneed;
    }

    @Override
    public TvPlugin getTVPlugin(Source source) {
        // Starts from the superclass result, which is kept for sources the platform does not
        // support. For supported sources it is replaced by a local singleton, or by null for names
        // with no case.
        TvPlugin ret = super.getTVPlugin(source);
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        boolean bPluginSupportedSource = tvPlatformConfig.isPluginSupportedSource(sourcep);

        // valueOf throws IllegalArgumentException if source.name is not a constant of
        // SOURCE_NAME_ENUM; this runs even for unsupported sources.
        Source.SOURCE_NAME_ENUM name = Source.SOURCE_NAME_ENUM.valueOf(source.name);
        if (bPluginSupportedSource) {
            switch (name) {
                case ATV:
                    ret = ATV.getInstance();
                    break;
                case AV:
                    ret = AV.getInstance();
                    break;
                case YUV:
                    ret = YUV.getInstance();
                    break;
                case HDMI:
                    ret = HDMI.getInstance();
                    break;
                case VGA:
                    ret = VGA.getInstance();
                    break;
                case DTMB:
                    ret = DTMB.getInstance();
                    break;
                default:
                    ret = null;
                    break;
            }
        } else {
            SkyTVDebug.debug("getTVPlugin = " + name + "  notpluginSupportedSource:");
        }
        return ret;
    }

    @Override
    public boolean onFactoryKeyDown(int keyCode, Source currentSource, boolean isReleased) {

        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(currentSource);
        // The factory-key decision and its return value come entirely from the platform config for
        // the current source.
        return tvPlatformConfig.onFactoryKeyDown(keyCode, sourcep, isReleased);
    }

    @Override
    public void onFactoryInit(Context context, Source bootsource) {
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(bootsource);
        tvPlatformConfig.onFactoryInit(context, sourcep);

    }

    @Override
    public void setOnSourcePlugStateListener(IPlatformPlugin.ISourceSignalStateListener listener) {
        sourceSignalStateListener = listener;
        // Registers this object rather than the caller's listener, so platform callbacks pass
        // through the conversion in onSourcePlugStateChanged before reaching it.
        tcTvCommon.setOnSourcePlugStateListener(this);
    }

    @Override
    public SkyTvDefine.SOURCE_SIGNAL_STATE signalState(Source source) {
        SkyTvDefine.SOURCE_SIGNAL_STATE source_signal_state = SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;
        // A non-null plugin leads to reading tcTvCommon.signalState, which takes no source
        // argument and so reports the platform's current signal; otherwise the superclass answers.
        // NOSIGNAL is only the starting value.
        TvPlugin tvPlugin = getTVPlugin(source);
        if (tvPlugin != null) {
            TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN tmp = tcTvCommon.signalState();
            source_signal_state = TvPlatformPluginUtils.getSOURCE_SIGNAL_STATE(tmp);
        } else {
            SkyTVDebug.debug("**current source plugin is not in ntvplugin; return super.signalState**");
            source_signal_state = super.signalState(source);
        }
        return source_signal_state;
    }

    @Override
    public String beforePrepare(Source source) {
        // A null source short-circuits to null without reaching the superclass.
        return source == null ? null : super.beforePrepare(source);
    }

    @Override
    public String afterPrepare(Source source) {
        return source == null ? null : super.afterPrepare(source);
    }

    @Override
    public String beforeRun(Source source, Channel channel) {
        SkyTVDebug.debug("-->beforeRun!!!");
        if (source == null) {
            return null;
        }
        // The platform hook is told before the superclass hook runs, and the string returned is
        // the superclass's.
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        Channelp channelp = TvPlatformPluginUtils.getChannelPlugin(channel);
        tcTvCommon.beforeRun(sourcep, channelp);
        return super.beforeRun(source, channel);
    }

    @Override
    public String afterRun(Source source, Channel channel) {
        SkyTVDebug.debug("-->afterRun!!!");
        if (source == null) {
            return null;
        }
        // Same ordering as beforeRun: platform first, then the superclass result is returned.
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        Channelp channelp = TvPlatformPluginUtils.getChannelPlugin(channel);
        tcTvCommon.afterRun(sourcep, channelp);
        return super.afterRun(source, channel);
    }

    @Override
    public String beforeRelease(Source source) {
        SkyTVDebug.debug("-->beforeRelease!!!");
        if (source == null) {
            return null;
        }
        // The platform prepares for release before the superclass hook; a null source skips both.
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        tcTvCommon.beforeRelease(sourcep);
        return super.beforeRelease(source);
    }

    @Override
    public String afterRelease(Source source) {
        SkyTVDebug.debug("-->afterRelease!!!");
        if (source == null) {
            return null;
        }
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        // Mirrors beforeRelease for the post-release step.
        tcTvCommon.afterRelease(sourcep);
        return super.afterRelease(source);
    }

    @Override
    public String getName() {
        // Fixed identity string and version number reported for this plugin.
        return "TvPluginStd";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void onSourcePlugStateChanged(final Sourcep sourcep, final TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN state) {
        SkyTVDebug.debug("TvPlatformPlugin onSourcePlugStateChanged,sourcep:" + sourcep + "  state:" + state
                + "   sourceSignalStateListener:" + sourceSignalStateListener);

        // Converts the platform source and state back into framework types before notifying the
        // framework listener of a plug change.
        if (sourceSignalStateListener != null) {
            Source source = TvPlatformPluginUtils.getSourceFromSourcep(sourcep);

            SkyTvDefine.SOURCE_SIGNAL_STATE localState = TvPlatformPluginUtils.getSOURCE_SIGNAL_STATE_FromSOURCE_SIGNAL_STATE_PLUGIN(state);
            sourceSignalStateListener.onSourcePlugStateChanged(source, localState);
        }
    }

    @Override
    public void onSourceCommonSignalStateChanged(Sourcep sourcep, TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN state) {
        SkyTVDebug.debug("TvPlatformPlugin onSourceCommonStateChangee,sourcep:" + sourcep + "  state:" + state
                + "   sourceSignalStateListener:" + sourceSignalStateListener);

        // Same conversion as plug changes, but delivered through the listener's common-state
        // callback instead.
        if (sourceSignalStateListener != null) {
            Source source = TvPlatformPluginUtils.getSourceFromSourcep(sourcep);

            SkyTvDefine.SOURCE_SIGNAL_STATE localState = TvPlatformPluginUtils.getSOURCE_SIGNAL_STATE_FromSOURCE_SIGNAL_STATE_PLUGIN(state);
            sourceSignalStateListener.onSourceCommonStateChanged(source, localState);
        }
    }

    @Override
    public void onSignalFormatChange(Sourcep sourcep, List<String> info) {
        // A null source or info list ends the call before any logging or routing.
        if (sourcep == null || info == null) {
            return;
        }
        SkyTVDebug.debug(" onSignalFormatChange sourcep:" + sourcep.name);
        for (String tmpStr : info) {
            SkyTVDebug.debug(" onSignalFormatChange info:" + tmpStr);
        }
        Source source = TvPlatformPluginUtils.getSourceFromSourcep(sourcep);
        // Routes the change to the TvPlugin for this source; unsupported sources with no
        // superclass plugin, or supported names with no case, give null and the event is dropped.
        TvPlugin tvplugin = getTVPlugin(source);
        if (tvplugin == null) {
            return;
        }

        // Delivery happens only if the source plugin has registered a format listener; otherwise
        // the info is just logged above.
        if (tvplugin.signalFormatChangeListener != null) {
            getTVPlugin(source).signalFormatChangeListener.onSignalFormatChange(info);
        }
    }

    @Override
    public boolean isPlatformPluginSupportedSource(Source source) {
        // This is the same support check that getTVPlugin and needPlaybootsource use to choose
        // between local plugins and superclass handling.
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        boolean bpluginSupportedSource = tvPlatformConfig.isPluginSupportedSource(sourcep);
        return bpluginSupportedSource;
    }

    @Override
    public boolean setPlatformPluginInstance(TVPlatformDefaultImp tvPlatformDefaultImp) {
        // Must precede init, which reads every other handle from this controller; it always
        // reports true.
        tvPlatformController = tvPlatformDefaultImp;
        return true;
    }

    @Override
    public String gettv_configAbsolutePath() {
        // Pass-through to the platform with the returned path logged.
        String tvconfig = tcTvCommon.gettv_configAbsolutePath();
        SkyTVDebug.debug("gettv_configAbsolutePath:" + tvconfig);
        return tvconfig;
    }

    @Override
    public boolean isDolbySupported() {
        // The following capability queries are answered by tcTvCommon and only logged here.
        boolean bSuport = tcTvCommon.isDolbySupported();
        SkyTVDebug.debug("isDolbySupported:" + bSuport);
        return bSuport;
    }

    @Override
    public boolean isOfflineCheckSupported() {
        boolean bSuport = tcTvCommon.isOfflineCheckSupported();
        SkyTVDebug.debug("isOfflineCheckSupported:" + bSuport);
        return bSuport;
    }

    @Override
    public boolean isPluginsrcNeedReleaseOnStr() {
        // The platform decides whether plugin-backed sources must be released for STR; this class
        // adds no logic beyond logging.
        boolean bSuport = tcTvCommon.isPluginsrcNeedReleaseOnStr();
        SkyTVDebug.debug("isPluginsrcNeedReleaseOnStr:" + bSuport);
        return bSuport;
    }

    @Override
    public void onSignalFormatChange(Sourcep sourcep, SignalFormatChangeParams params) {
        // Structured counterpart of the list-based overload: same null guard, same routing to the
        // source plugin's format listener.
        if (sourcep == null || params == null) {
            return;
        }
        SkyTVDebug.debug(" onSignalFormatChange sourcep:" + sourcep.name);
        Source source = TvPlatformPluginUtils.getSourceFromSourcep(sourcep);
        TvPlugin tvplugin = getTVPlugin(source);
        if (tvplugin == null) {
            return;
        }

        if (tvplugin.signalFormatChangeListener != null) {
            getTVPlugin(source).signalFormatChangeListener.onSignalFormatChange(params);
        }
    }
}
