/*
 * Adapts the HDMI input to the plugin framework by forwarding display-mode, player-view,
 * resolution and source-switch calls to the shared static platform handle
 * TvPlatformPlugin.tcTvCommon. Display modes are converted between the framework enum and the
 * platform enum through TvPlatformPluginUtils in both directions. getInstance serves one lazily
 * created object, and a nested lazily created LocalEPG hands out a channel list that stays empty
 * for this input. prepare and the channel-related run calls report success without contacting the
 * platform.
 */
package com.elraro.tv.framework.plugin.defaults.ntvplugins.source;

import android.content.Context;
import android.view.View;

import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.obbetia.framework.skysdk.plugins.SkyPluginParam;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;
import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.LocalEPG;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.TvPlatformPlugin;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.TvPlatformPluginUtils;
import com.elraro.tv.framework.plugin.platform.source.HDMIPlugin;

import java.util.ArrayList;
import java.util.List;

public class HDMI extends HDMIPlugin{

    private static HDMI instance = null;
    
    
    /**
     * Creates the instance on the first call and returns that same object on every later call;
     * nothing here resets it.
     */
    public static HDMI getInstance() {
        if (instance == null) {
            instance = new HDMI();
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
        // result is passed back unchanged.
        TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN modePlugin = TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN(mode);
        return TvPlatformPlugin.tcTvCommon.setDisplayMode(modePlugin);
    }

    @Override
    public SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        // Reads the mode set on the shared handle and maps it back to the framework enum, the
        // reverse of the conversion in setDisplayMode.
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
        // tcTvCommon is the same static handle the VGA and YUV plugins use, so releasing it here
        // affects them as well.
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
        return "HDMI";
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
        // The framework Source is converted to the platform's Sourcep before the switch is issued
        // on the shared handle.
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
        // Returns the nested singleton, so every caller shares one channel list.
        return ATVLocalEpg.getInstance();
    }
    
    @Override
    public String getResolution() {
        return TvPlatformPlugin.tcTvCommon.getResolution();
    }
    
    @Override
    public List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
        // Modes are queried for port 0 of HDMI rather than for whatever source is current.
        List<TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN> list = TvPlatformPlugin.tcTvCommon.getDisplayModes(Sourcep.HDMI(0));
        List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> listResult = new ArrayList<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE>();
        // A null or empty platform list gives an empty result, never null; otherwise each entry is
        // converted in order, so three platform modes yield three framework modes in the same
        // order.
        if (null != list && 0 != list.size()) {
            for (TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN typePluginTemp : list) {
                SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE typeTemp = TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(typePluginTemp);
                listResult.add(typeTemp);
            }
        }
        return listResult;
    }

    /**
     * Channel-list provider for the HDMI input, created lazily through getInstance like the outer
     * plugin.
     */
    private static class ATVLocalEpg extends LocalEPG {

        private static final String NAME = "HDMI";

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
            // clear keeps the same list object, so references handed out earlier also see it
            // emptied.
            objs.clear();
            return objs;
        }
    }
}
