/*
 * Adapts the VGA input to the plugin framework: display mode, player view, resolution and source
 * switching go to the shared static handle TvPlatformPlugin.tcTvCommon, while picture geometry
 * (horizontal and vertical position, phase, refresh rate) and auto-adjust go to
 * TvPlatformPlugin.tcTvVga. Display modes are converted between framework and platform enums
 * through TvPlatformPluginUtils. For auto-adjust, the caller's listener is stored in a static
 * field, this object is registered with the platform as its callback, and the platform's start and
 * complete events are forwarded to the stored listener. getInstance serves one lazily created
 * object, and a nested LocalEPG keeps an always empty channel list.
 */
package com.elraro.tv.framework.plugin.defaults.ntvplugins.source;

import android.content.Context;
import android.view.View;

import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.obbetia.framework.skysdk.plugins.SkyPluginParam;
import com.elraro.plugins.platform.tv.ITCTvVga;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;
import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.LocalEPG;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.TvPlatformPlugin;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.TvPlatformPluginUtils;
import com.elraro.tv.framework.plugin.interfaces.IVGA;
import com.elraro.tv.framework.plugin.platform.source.VGAPlugin;

import java.util.ArrayList;
import java.util.List;

public class VGA extends VGAPlugin implements ITCTvVga.IVGAAutoAdjustListenerPlugin{

    private static VGA instance = null;
    
    /**
     * Static, so one listener is shared by the class; each autoAdjust call replaces the previous
     * one.
     */
    private static IVGA.IVGAAutoAdjustListener vgaAutoAdjustListener = null; 

    private Thread autoAdjThread = null;
    
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VGA getInstance() {
        if (instance == null) {
            instance = new VGA();
        } 
        return instance;
    }

    @Override
    public void init(Context context, SkyPlugin.ISkyPlugin listener) throws SkyPluginException {
        super.init(context, listener);
    };
    
    @Override
    public boolean setDisplayMode(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE mode) {
        // The framework enum is mapped to the platform enum first, and the platform's boolean
        // result is returned unchanged.
        TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN modePlugin = TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN(mode);
        return TvPlatformPlugin.tcTvCommon.setDisplayMode(modePlugin);
    }

    @Override
    public SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        // Reads the mode from the shared handle and maps it back to the framework enum, the
        // reverse of setDisplayMode.
        TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN mode = TvPlatformPlugin.tcTvCommon.getDisplayMode();
        return TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(mode);
    }

    @Override
    public String prepare() {
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public View getPlayerView() {
        return TvPlatformPlugin.tcTvCommon.getPlayerView();
    }

    @Override
    protected void init() throws SkyPluginException {
    }

    @Override
    public void release() throws SkyPluginException {
        // tcTvCommon is the same static handle the HDMI and YUV plugins use, so releasing it here
        // affects them too.
        TvPlatformPlugin.tcTvCommon.release();
    }

    @Override
    public SkyPluginParam setConfig(String cmd, SkyPluginParam param) throws SkyPluginException {
        return null;
    }

    @Override
    public SkyPluginParam getConfig(String cmd, SkyPluginParam param) throws SkyPluginException {
        return null;
    }

    @Override
    public String getName() {
        return "VGA";
    }
    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String run(Source source) {
        // A null source yields null instead of the ok string, so callers can tell a rejected
        // request from a completed one.
        if (source == null) {
            return null;
        }
        // The framework Source is converted to the platform's Sourcep before the switch is issued.
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        
        TvPlatformPlugin.tcTvCommon.setSource(sourcep);
        
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String run(Channel obj) {
        // Reports success without calling the platform; only run(Source) changes the input.
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String run(Source source, Channel obj) {
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public LocalEPG getLocalEPGHandler() {
        return ATVLocalEpg.getInstance();
    }
    
    @Override
    public String getResolution() {
        return TvPlatformPlugin.tcTvCommon.getResolution();
    }
    
    @Override
    public boolean autoAdjust(final IVGA.IVGAAutoAdjustListener l) {
        // The listener is stored before the platform is started so that the callbacks it triggers
        // find it in place.
        vgaAutoAdjustListener = l;
        TvPlatformPlugin.tcTvVga.autoAdjust(this);
        // Returns false whatever the platform does, so the outcome reaches the caller only through
        // onVGAAutoAdjustComplete.
        return false;
    }

    @Override
    public boolean setHPOS(int hpos) {
        // The value is passed straight to the platform; any range check and the boolean result
        // come from tcTvVga, as for the other geometry setters below.
        return TvPlatformPlugin.tcTvVga.setHPOS(hpos);
    }

    @Override
    public int getHPOS() {
        return TvPlatformPlugin.tcTvVga.getHPOS();
    }

    @Override
    public boolean setVPOS(int vpos) {
        return TvPlatformPlugin.tcTvVga.setVPOS(vpos);
    }

    @Override
    public int getVPOS() {
        return TvPlatformPlugin.tcTvVga.getVPOS();
    }

    @Override
    public boolean setPhase(int phase) {
        return TvPlatformPlugin.tcTvVga.setPhase(phase);
    }

    @Override
    public int getPhase() {
        return TvPlatformPlugin.tcTvVga.getPhase();
    }

    @Override
    public boolean setRefreshRate(int refreshRate) {
        return TvPlatformPlugin.tcTvVga.setRefreshRate(refreshRate);
    }

    @Override
    public int getRefreshRate() {
        return TvPlatformPlugin.tcTvVga.getRefreshRate();
    }
    
    @Override
    public List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
        // Modes are queried for port 0 of VGA rather than for whatever source is current.
        List<TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN> list = TvPlatformPlugin.tcTvCommon.getDisplayModes(Sourcep.VGA(0));
        List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> listResult = new ArrayList<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE>();
        // A null or empty platform list gives an empty result, never null; otherwise each entry is
        // converted in order, so two platform modes yield two framework modes in the same order.
        if (null != list && 0 != list.size()) {
            for (TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN typePluginTemp : list) {
                SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE typeTemp = TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(typePluginTemp);
                listResult.add(typeTemp);
            }
        }
        return listResult;
    }

    private static class ATVLocalEpg extends LocalEPG {
        
        private static final String NAME = "PC";

        private static ATVLocalEpg instance = null;
        
        public static ATVLocalEpg getInstance() {
            if (instance == null) {
                instance = new ATVLocalEpg();
            } 
            return instance;
        }

        /**
         * Returned directly to callers rather than copied; nothing in this class adds to it, so it
         * holds no entries.
         */
        private ArrayList<Channel> objs = new ArrayList<Channel>();

        @Override
        public List<Channel> getChannelList() {
            // A non-empty list is returned as cached; an empty one triggers a reload first, which
            // here only clears it.
            if (objs.size() > 0) {
                return objs;
            }
            else
            {
                loadChannelList();

                return objs;
            }
        }

        @Override
        public void update(String[] params) {
            // The list is reloaded before listeners are notified, so they read the updated
            // contents.
            loadChannelList();
            onChannelListUpdate();
        }

        private List<Channel> loadChannelList() {
            objs.clear();
            return objs;
        }
    }

    @Override
    public void onVGAAutoAdjustStart() {
        // Forwards to the listener saved by autoAdjust, so autoAdjust must have run first with a
        // non-null listener.
        vgaAutoAdjustListener.onVGAAutoAdjustStart();
    }

    @Override
    public void onVGAAutoAdjustComplete(boolean result) {
        // The platform's result flag is passed through unchanged.
        vgaAutoAdjustListener.onVGAAutoAdjustComplete(result);
    }
}
