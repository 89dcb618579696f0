/*
 * Adapts the AV input to the TV plugin framework by converting between SDK enums and platform
 * plugin enums through TvPlatformPluginUtils and passing each call on to the static platform
 * objects on TvPlatformPlugin. tcTvCommon handles source switching, display mode, resolution and
 * the player view, while tcTvAv handles AV color and sound systems. Of the run variants, only
 * run(Source) changes the active input; the channel-based ones and prepare just report success.
 * The plugin and its nested EPG are each served as lazily created singletons.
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
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.LocalEPG;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.TvPlatformPlugin;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.TvPlatformPluginUtils;
import com.elraro.tv.framework.plugin.platform.source.AVPlugin;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

/*av module*/
public class AV extends AVPlugin {
    private static AV instance = null;
    /**
     * The instance is created on the first call and the same object is returned afterwards.
     */
    public static AV getInstance() {
        if( instance == null ) {
            instance = new AV();
        }
        return instance;
    }
    @Override
    public void init(Context ctx, SkyPlugin.ISkyPlugin callback) throws SkyPluginException {
        // All setup is left to AVPlugin; the no-argument init below does nothing for this module.
        super.init(ctx,callback);
    }
    @Override
    protected void init() throws SkyPluginException {
    }
    @Override
    public void release() throws SkyPluginException {
        // Releases the static common platform object held by TvPlatformPlugin, not a per-instance
        // resource.
        TvPlatformPlugin.tcTvCommon.release();
    }
    @Override
    public SkyPluginParam setConfig(String key, SkyPluginParam value) throws SkyPluginException {
        // No configuration keys are handled, so every key yields null here and in getConfig.
        return null;
    }
    @Override
    public SkyPluginParam getConfig(String key, SkyPluginParam value) throws SkyPluginException {
        return null;
    }

    @Override
    public String getName() {
        return "AV";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
        // Asks the platform for the display modes of Sourcep.AV(0) and converts each one to the
        // SDK enum in the same order.
        List<TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN> listTemp = TvPlatformPlugin.tcTvCommon.getDisplayModes(Sourcep.AV(0));
        List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> listResult = new ArrayList<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE>();
        // A null or empty platform list leaves the result empty, so callers get an empty list
        // rather than null.
        if(listTemp!=null&&listTemp.size()!=0){
            for (TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN typePluginTemp : listTemp) {
                SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE typeTemp = TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(typePluginTemp);
                listResult.add(typeTemp);
            }
        }
        return listResult;
    }
    @Override
    public String run(Source source) {
        // A null source returns null instead of the ok code, and no source switch happens.
        if (source == null) return null;
        // The SDK Source is converted to the platform Sourcep before the input is switched.
        Sourcep sourcep = TvPlatformPluginUtils.getSourcepFromSource(source);
        TvPlatformPlugin.tcTvCommon.setSource(sourcep);
        return "TVPLUGIN_RET_OK";
    }
    @Override
    public String run(Channel channel) {
        // Channels are not used for this input, so this and the two-argument variant report
        // success without doing anything.
        return "TVPLUGIN_RET_OK";
    }
    @Override
    public String run(Source source, Channel channel) {
        return "TVPLUGIN_RET_OK";
    }
    @Override
    public String prepare() {
        return "TVPLUGIN_RET_OK";
    }
    @Override
    public LocalEPG getLocalEPGHandler() {
        // The AV module hands out the shared nested EPG instance rather than a new one per call.
        return ATVLocalEpg.getInstance();
    }
    @Override
    public String getResolution() {
        return TvPlatformPlugin.tcTvCommon.getResolution();
    }
    @Override
    public View getPlayerView() {
        return TvPlatformPlugin.tcTvCommon.getPlayerView();
    }
    @Override
    public boolean setDisplayMode(
            SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE displayMode) {
        // The SDK mode is converted to the platform enum, and the boolean from the platform is
        // returned unchanged.
        TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN modePlugin = TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN(displayMode);
        return TvPlatformPlugin.tcTvCommon.setDisplayMode(modePlugin);
    }
    @Override
    public SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN mode =  TvPlatformPlugin.tcTvCommon.getDisplayMode();
        return TvPlatformPluginUtils.getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(mode);
    }
    /*AV Module*/
    @Override
    public boolean setColorSystem(SkyTvDefine.COLORSYSTEM colorSystem) {
        // Color system settings go to the AV-specific platform object, not to the common one.
        TCPlatformTvDefs.COLORSYSTEM_PLUGIN colorSystemPlugin =  TvPlatformPluginUtils.getCOLORSYSTEM_PLUGIN(colorSystem);
        return TvPlatformPlugin.tcTvAv.setAvColorSystem(colorSystemPlugin);
    }
    @Override
    public SkyTvDefine.COLORSYSTEM getColorSystem() {
        TCPlatformTvDefs.COLORSYSTEM_PLUGIN colorSystemPlugin =  TvPlatformPlugin.tcTvAv.getAvColorSystem();
        return TvPlatformPluginUtils.getCOLORSYSTEM( colorSystemPlugin);
    }
    @Override
    public SkyTvDefine.COLORSYSTEM getRealColorSystem() {
        // Reads getAvRealColorSystem rather than the configured value that getColorSystem returns.
        TCPlatformTvDefs.COLORSYSTEM_PLUGIN colorSystemPlugin =  TvPlatformPlugin.tcTvAv.getAvRealColorSystem();
        return TvPlatformPluginUtils.getCOLORSYSTEM( colorSystemPlugin);
    }
    @Override
    public List<SkyTvDefine.COLORSYSTEM> getColorSystemValues() {
        SkyTVDebug.debug("av getColorSystemValues" );
        // The result starts empty, so a null platform list gives an empty list.
        List<SkyTvDefine.COLORSYSTEM> list = new ArrayList<SkyTvDefine.COLORSYSTEM>();
        List<TCPlatformTvDefs.COLORSYSTEM_PLUGIN> listPlugin = TvPlatformPlugin.tcTvAv.getAvColorSystemValues();
        if(null != listPlugin){
            for (TCPlatformTvDefs.COLORSYSTEM_PLUGIN colorSystem_PLUGIN : listPlugin) {
                list.add(TvPlatformPluginUtils.getCOLORSYSTEM(colorSystem_PLUGIN));
            }
        }
        return list;
    }
    @Override
    public boolean setSoundSystem(SkyTvDefine.SOUNDSYSTEM soundsystem) {
        TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN soundsystemPlugin =  TvPlatformPluginUtils.getSOUNDSYSTEM_PLUGIN(soundsystem);
        return TvPlatformPlugin.tcTvAv.setAvSoundSystem(soundsystemPlugin);
    }
    @Override
    public SkyTvDefine.SOUNDSYSTEM getSoundSystem() {
        TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN soundsystemPlugin =  TvPlatformPlugin.tcTvAv.getAvSoundSystem();
        SkyTvDefine.SOUNDSYSTEM soundsystem = TvPlatformPluginUtils.getSOUNDSYSTEM(soundsystemPlugin);
        return soundsystem;
    }
    @Override
    public List<SkyTvDefine.SOUNDSYSTEM> getSoundSystemValues() {
        // Same conversion pattern as the color values: a null platform list gives an empty result,
        // and otherwise each value is converted in order.
        List<SkyTvDefine.SOUNDSYSTEM> list = new ArrayList<SkyTvDefine.SOUNDSYSTEM>();
        List<TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN> listPlugin = TvPlatformPlugin.tcTvAv.getAvSoundSystemValues();
        if( null != listPlugin ){
            for (TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN soundSystem_PLUGIN : listPlugin ) {
                list.add(TvPlatformPluginUtils.getSOUNDSYSTEM(soundSystem_PLUGIN));
            }
        }
        return list;
    }    

    /**
     * Keeps its channel list in objs and reloads it on demand or when update is called.
     */
    private static class ATVLocalEpg extends LocalEPG{
        private static final String NAME = "AV";
        private static ATVLocalEpg instance = null;
        private ArrayList<Channel> objs = new ArrayList<Channel>();
        public static ATVLocalEpg getInstance() {
            if( instance == null ) {
                instance = new ATVLocalEpg();
            }
            return instance;
        }
        @Override
        public List<Channel> getChannelList() {
            // Reloads only when the cached list is empty; because loadChannelList only clears
            // objs, the list stays empty unless something else fills it.
            if(objs.size() > 0) {
                return objs;
            }else {
                loadChannelList();
                return objs;
            }
        }
        @Override
        public void update(String[] args) {
            // The reload happens before onChannelListUpdate so that listeners see the refreshed
            // list.
            loadChannelList();
            onChannelListUpdate();
        }
        private List<Channel> loadChannelList() {
            // Clears the same list object that getChannelList hands out, so callers holding that
            // reference see it emptied.
            objs.clear();
            return objs;
        }
    }
}
