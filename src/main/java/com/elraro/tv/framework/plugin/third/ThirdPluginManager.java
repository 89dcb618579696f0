/*
 * Loads third-party TV plugins through the SkyPluginManager base, supplying it a directory from
 * filepath() and a class name from pluginClassName(). When the base reports all plugins loaded,
 * each one is cast to ThirdPlugin and collected, and ready() becomes true. getThirdPlugins then
 * exposes that list. On release the list is emptied but ready() stays true, and load and release
 * exceptions are ignored.
 */
package com.elraro.tv.framework.plugin.third;

import android.content.Context;

import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.obbetia.framework.skysdk.plugins.SkyPluginManager;
import com.obbetia.framework.skysdk.plugins.SkyPluginParam;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThirdPluginManager extends SkyPluginManager {

    /**
     * Computed once when the class loads, from the platform plugin-directory property: a root of
     * /x gives /x/tv/third/ with the platform separator, and a null property gives the text
     * null/tv/third/.
     */
    private static final String PLUGIN_PATH = getThirdTvPluginDir();
    private static final String PLUGIN_CLASS_NAME = "com.obbetia.tv.thirdplugin.TvThirdPlugin";
    private boolean bReady = false;

    private List<ThirdPlugin> thirdplugins = new ArrayList<ThirdPlugin>();

    public ThirdPluginManager(Context context) {
        super(context);
    }

    private static String getThirdTvPluginDir() {
        String root = SkyGeneralProperties.getProperty(SkyGeneralProperties.GeneralPropKey.ROPLATFORMPLUGINDIR);
        return root + File.separator + "tv" + File.separator + "third" + File.separator;
    }

    @Override
    public SkyPluginParam onPluginCallback(SkyPlugin plugin, String cmd, SkyPluginParam param) {
        return null;
    }

    @Override
    public boolean ready() {
        return bReady;
    }

    @Override
    protected String pluginClassName() {
        return PLUGIN_CLASS_NAME;
    }

    @Override
    protected String filepath() {
        return PLUGIN_PATH;
    }

    @Override
    protected void onPluginLoadedException(String file, Exception e) {

    }

    @Override
    protected void onPluginAllLoaded(List<SkyPlugin> plugins) {
        for (SkyPlugin plugin : plugins) {
            // The cast throws ClassCastException for a loaded plugin that is not a ThirdPlugin,
            // which ends the loop before bReady is set.
            thirdplugins.add((ThirdPlugin) plugin);
        }
        bReady = true;
    }

    @Override
    protected void onPluginReleasedException(SkyPlugin plugin, SkyPluginException e) {
    }

    @Override
    protected void onPluginAllReleased() {
        thirdplugins.clear();
    }

    public List<ThirdPlugin> getThirdPlugins() {
        // Returns the live list rather than a copy, so it changes as plugins are loaded or
        // released.
        return thirdplugins;
    }
}
