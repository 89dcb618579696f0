/*
 * Loads one plugin jar through the SkyPluginManager base class and reports the result to a single
 * PluginLoadListener. loadPlugin stores the path, class name and listener, then calls the
 * inherited load. filepath and pluginClassName return those stored values. onPluginAllLoaded and
 * onPluginLoadedException forward either success with the first loaded plugin or failure. Only a
 * call made while no listener is stored starts a load.
 */
package com.elraro.framework.player.kernel.platform.plugin;

import android.content.Context;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.obbetia.framework.skysdk.plugins.SkyPluginManager;
import com.obbetia.framework.skysdk.plugins.SkyPluginParam;

import java.util.List;

public class SkyPlayerPlugin extends SkyPluginManager {
    /**
     * Shared instance. The Context from the first getInstance call is the one given to the base
     * class, and contexts passed later are ignored.
     */
    private static SkyPlayerPlugin       instance   = null;
    public SkyPlugin                      plugin     = null;
    private String                        path       = "";
    private String                        pluginClassName = "";
    private PluginLoadListener            pluginLoadListener = null;

    public SkyPlayerPlugin(Context context) {
        super(context);
    }

    public static SkyPlayerPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new SkyPlayerPlugin(context);
        }

        return instance;
    }

    /**
     * Returns true only when this call started the load. The stored listener is never cleared, so
     * every call after a successful start returns false and changes nothing. A null listener
     * leaves the slot empty, so a later call can still load.
     */
    public boolean loadPlugin(String filePath, String className, PluginLoadListener listener) {
        boolean result = false;
        if(pluginLoadListener == null) {
            pluginLoadListener = listener;
            path = filePath;
            pluginClassName = className;
            load();
            result = true;
        }
        return result;
    }

    @Override
    public SkyPluginParam onPluginCallback(SkyPlugin mPlugin, String api, SkyPluginParam param) {
        // No host-side API calls from the plugin are handled; every callback gets null.
        return null;
    }

    @Override
    public boolean ready() {
        return false;
    }

    @Override
    protected String pluginClassName() {
        return pluginClassName;
    }

    @Override
    protected String filepath() {
        return path;
    }

    @Override
    protected void onPluginLoadedException(String filepath, Exception e) {
        // The listener is told about the failure, and SkyPlatformPlayer then falls back to
        // StandardPlayer.
        if(pluginLoadListener != null) {
            pluginLoadListener.onPluginLoadFail();
        }
    }

    @Override
    protected void onPluginReleasedException(SkyPlugin mplugin, SkyPluginException e) {

    }

    @Override
    protected void onPluginAllLoaded(List<SkyPlugin> mplugin) {
        // Only the first plugin in the list is used and kept in the public plugin field. An empty
        // list is reported as a failure, just like an exception.
        if (mplugin.size() > 0) {
            plugin = mplugin.get(0);
            SkyLogger.d("ZC",">ZC<   Loaded platform plugin getName="+plugin.getName());
            SkyLogger.d("ZC",">ZC<   Loaded platform plugin getVersion="+plugin.getVersion());
            if(pluginLoadListener != null) {
                pluginLoadListener.onPluginLoadSuccess(plugin);
            }
        }else{
            SkyLogger.d("ZC",">ZC<   Loaded platform plugins size 0");
            if(pluginLoadListener != null) {
                pluginLoadListener.onPluginLoadFail();
            }
        }

    }

    @Override
    protected void onPluginAllReleased() {

    }
    public interface PluginLoadListener {
        void onPluginLoadSuccess(SkyPlugin mPlugin);

        void onPluginLoadFail();
    }
}
