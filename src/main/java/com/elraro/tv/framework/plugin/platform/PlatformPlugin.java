/*
 * Supplies a base platform plugin for the TV framework. Its lifecycle hooks report
 * "TVPLUGIN_RET_OK", its config methods return null, and its boot-source and factory-mode methods
 * call TvPlugin.pluginNoImplement before returning a fixed fallback. The typed getters all route
 * through getTVPlugin and cast its result, so a subclass supplies per-source plugins by overriding
 * that one method. Callbacks from other plugins arrive through onPluginCallback and are handed to
 * the inherited callback.
 */
package com.elraro.tv.framework.plugin.platform;

import android.content.Context;

import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.obbetia.framework.skysdk.plugins.SkyPluginParam;
import com.elraro.plugins.platform.tv.defaultImp.TVPlatformDefaultImp;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.defaults.iplive.IPLive;
import com.elraro.tv.framework.plugin.defaults.vod.VOD;
import com.elraro.tv.framework.plugin.interfaces.IFactory;
import com.elraro.tv.framework.plugin.interfaces.IPlatformPlugin;
import com.elraro.tv.framework.plugin.interfaces.IResetToFactoryMode;
import com.elraro.tv.framework.plugin.platform.source.ATVPlugin;
import com.elraro.tv.framework.plugin.platform.source.AVPlugin;
import com.elraro.tv.framework.plugin.platform.source.DTMBPlugin;
import com.elraro.tv.framework.plugin.platform.source.DVBCPlugin;
import com.elraro.tv.framework.plugin.platform.source.HDMIPlugin;
import com.elraro.tv.framework.plugin.platform.source.IPLIVEPlugin;
import com.elraro.tv.framework.plugin.platform.source.VGAPlugin;
import com.elraro.tv.framework.plugin.platform.source.YUVPlugin;
import com.elraro.tv.framework.plugin.third.apk.IExternalSourceApk;

public abstract class PlatformPlugin extends SkyPlugin implements IPlatformPlugin, IExternalSourceApk, SkyPlugin.ISkyPlugin, IResetToFactoryMode, IFactory{

    @Override
    public String gettv_configAbsolutePath(){
        // Returns null, so callers get no configuration path unless a subclass overrides this.
        return null;
    }
    
    /**
     * Decides whether the boot source should be played: it is true for any source whose name enum
     * is EXTERNAL, or that equals DVBC, DTMB or IPLive, and false for every other source.
     */
    public boolean needPlaybootsource(Source bootsourceValue) {
        // A null bootsourceValue throws NullPointerException here, because the first test
        // dereferences it.
        boolean s = bootsourceValue.getSourceNameEnum() == Source.SOURCE_NAME_ENUM.EXTERNAL;
        boolean v = bootsourceValue.equals(Source.DVBC()) || bootsourceValue.equals(Source.DTMB());
        boolean vod = bootsourceValue.equals(Source.IPLive());
        
        return s || v || vod;
    }
    
    /**
     * Returns false for every source by default; a subclass claims sources by overriding this.
     */
    public boolean isPlatformPluginSupportedSource(Source s) {
        return false;
    }
    
    /**
     * The default answers true whatever the current and boot sources are.
     */
    public boolean needRelease(Source currentSource,Source bootSourceValue) {
        return true;
    }

    // 切换source时，是否需要重新prepare Player
    public boolean needResetPlayerView(Source newSource, Source currentSource) {
        // Relies on Source.equals, so switching to an equal source keeps the player, and a null
        // newSource throws NullPointerException.
        return ! newSource.equals(currentSource);
    }

    @Override
    protected void init() throws SkyPluginException {

    }

    @Override
    public void release() throws SkyPluginException {

    }

    @Override
    public SkyPluginParam setConfig(String key, SkyPluginParam config) throws SkyPluginException {
        return null;
    }

    @Override
    public SkyPluginParam getConfig(String key, SkyPluginParam param) throws SkyPluginException {
        return null;
    }

	@Override
	public SkyPluginParam onPluginCallback(SkyPlugin source, String key, SkyPluginParam param) {
		// Hands every plugin callback to the inherited callback with the same key and param; the
		// sending plugin is not passed on.
		return callback(key, param);
	}
        
    @Override
    public String beforePrepare(Source source) {
        // Every before/after hook returns the same success string, so a subclass overrides only
        // the stages it needs to intercept.
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String afterPrepare(Source source) {
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String beforeRun(Source source, Channel channel) {
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String afterRun(Source source, Channel channel) {
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String beforeRelease(Source source) {
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String afterRelease(Source source) {
        return "TVPLUGIN_RET_OK";
    }
    
    /**
     * These getters are final and cast whatever getTVPlugin returns. Unless getTVPlugin is
     * overridden, any source whose name maps to neither IPLIVE nor VOD yields null, so these
     * return null.
     */
    final public ATVPlugin getATVPlugin() {
        return (ATVPlugin) getTVPlugin(Source.ATV());
    }
    
    final public DVBCPlugin getDVBCPlugin() {
        return (DVBCPlugin) getTVPlugin(Source.DVBC());
    }
    
    final public DTMBPlugin getDTMBPlugin() {
        return (DTMBPlugin) getTVPlugin(Source.DTMB());
    }

    final public AVPlugin getAVPlugin(int n) {
        return (AVPlugin) getTVPlugin(Source.AV(n));
    }
    
    final public HDMIPlugin getHDMIPlugin(int n) {
        return (HDMIPlugin) getTVPlugin(Source.HDMI(n));
    }
    
    final public VGAPlugin getVGAPlugin(int n) {
        return (VGAPlugin) getTVPlugin(Source.VGA(n));
    }
    
    final public YUVPlugin getYUVPlugin(int n) {
        return (YUVPlugin) getTVPlugin(Source.YUV(n));
    }

    final public IPLIVEPlugin getIPLIVEPlugin() {
        return (IPLIVEPlugin) getTVPlugin(Source.IPLive());
    }
    
    /**
     * Maps a source to its plugin by converting source.name to SOURCE_NAME_ENUM. IPLIVE returns
     * IPLive.getInstance(), VOD returns VOD.getInstance(), and every other constant falls through
     * to null.
     */
    public TvPlugin getTVPlugin(Source source) {
        TvPlugin plugin = null;
        // Enum.valueOf throws IllegalArgumentException when the name matches no constant and
        // NullPointerException when the name is null, so the source must carry a known name.
        switch(Source.SOURCE_NAME_ENUM.valueOf(source.name)) {
        case IPLIVE:
            plugin = IPLive.getInstance();
            break;
        case VOD:
            plugin = VOD.getInstance(); 
            break;
        default:
            break;
        }
        return plugin;
    }

    @Override
    public void onFactoryInit(Context context, Source source) {
        // The factory, boot-source and signal methods below pass the runtime class to
        // TvPlugin.pluginNoImplement and then return a neutral value.
        TvPlugin.pluginNoImplement(getClass());
    }

    @Override
    public boolean onFactoryKeyDown(int keyCode, Source source, boolean isKeyLongPress) {
        TvPlugin.pluginNoImplement(getClass());
        return false;
    }

    @Override
    public boolean setBootsource(Source boot) {
        TvPlugin.pluginNoImplement(getClass());
        return false;
    }
    
    @Override
    public Source getBootsource() {
        TvPlugin.pluginNoImplement(getClass());
        return null;
    }
    
    @Override
    public Source loadBootsource() {
        TvPlugin.pluginNoImplement(getClass());
        // Falls back to ATV as the boot source; loadBootsourceStroedBySky returns the same value
        // by delegating here.
        return Source.ATV();
    }
    
    @Override
    public Source loadBootsourceStroedBySky() {
    	return loadBootsource();
    }
    
    @Override
    public boolean needLoadBootsourceStroedBySky() {
    	// False by default, so the stored-boot-source path is not requested.
    	return false;
    }
    
    @Override
    public void setOnSourcePlugStateListener(IPlatformPlugin.ISourceSignalStateListener listener) {
        TvPlugin.pluginNoImplement(getClass());
    }

    @Override
    public SkyTvDefine.SOURCE_SIGNAL_STATE signalState(Source source) {
        TvPlugin.pluginNoImplement(getClass());
        // Reports NOSIGNAL for every source by default.
        return SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;
    }

    @Override
    public void resetToFactoryMode() {
        TvPlugin.pluginNoImplement(getClass());
    }
    
    @Override
    public void resetToFactoryModeRestorePreSetChannel() {
        TvPlugin.pluginNoImplement(getClass());
    }

    /**
     * Returns false without keeping the instance; a subclass must override this to accept it.
     */
    public boolean setPlatformPluginInstance(TVPlatformDefaultImp pluginIns) {
        return false;
    }
}
