/*
 * Wraps a third-party source plugin's prepare, run and release steps in calls to a state listener.
 * Each final lifecycle method asks the listener first, runs the subclass's do-method only if the
 * answer is "TVPLUGIN_RET_OK", and then informs the listener if that step also succeeded. The
 * first non-OK string is returned to the caller unchanged. setThirdPluginListener must be called
 * before any lifecycle method, since the listener starts as null. Display-mode, player-view,
 * resolution and factory-reset calls go to pluginNoImplement with fixed answers.
 */
package com.elraro.tv.framework.plugin.third;

import android.view.View;

import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.IThirdPluginState;
import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.interfaces.IResetToFactoryMode;

import java.util.List;

public abstract class ThirdSourcePlugin extends TvPlugin implements IResetToFactoryMode {

    @Override
    public boolean setDisplayMode(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE mode) {
        pluginNoImplement(this.getClass());
        return false;
    }

    @Override
    public SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        pluginNoImplement(this.getClass());
        // Answers 16:9 rather than null, so callers always receive a usable mode.
        return SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_16_9;
    }

    @Override
    public View getPlayerView() {
        pluginNoImplement(this.getClass());
        return null;
    }

    @Override
    public List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
        pluginNoImplement(this.getClass());
        return null;
    }

    @Override
    public String getResolution() {
        pluginNoImplement(this.getClass());
        return null;
    }

    @Override
    public void resetToFactoryMode() {
        pluginNoImplement(this.getClass());
    }

    @Override
    public void resetToFactoryModeRestorePreSetChannel() {
        pluginNoImplement(this.getClass());
    }

    /**
     * Set only through setThirdPluginListener and read without a null check by every lifecycle
     * method below.
     */
    private IThirdPluginState listener = null;

    public void setThirdPluginListener(IThirdPluginState listener) {
        this.listener = listener;
    }

    /**
     * Called once for each listener call in prepare and release, so the before and after calls see
     * the same Source only if this returns it consistently.
     */
    public abstract Source bindSource();

    @Override
    public final String prepare() {
        String ret = listener.beforePrepare(bindSource());
        // An exact string match is required: if beforePrepare returns "BUSY", doPrepare is skipped
        // and "BUSY" is returned, and a null answer throws NullPointerException here.
        if (ret.equals("TVPLUGIN_RET_OK")) {
            ret = doPrepare();
            if (ret.equals("TVPLUGIN_RET_OK")) {
                ret = listener.afterPrepare(bindSource());
            }
        }
        return ret;
    }

    @Override
    public final String run(Source source) {
        String ret = listener.beforeRun(source, null);
        if (ret.equals("TVPLUGIN_RET_OK")) {
            ret = doRun(source);
            if (ret.equals("TVPLUGIN_RET_OK")) {
                ret = listener.afterRun(source, null);
            }
        }
        return ret;
    }

    @Override
    public final String run(Source source, Channel channel) {
        String ret = listener.beforeRun(source, channel);
        if (ret.equals("TVPLUGIN_RET_OK")) {
            ret = doRun(source, channel);
            if (ret.equals("TVPLUGIN_RET_OK")) {
                ret = listener.afterRun(source, channel);
            }
        }
        return ret;
    }

    @Override
    public final String run(Channel channel) {
        // The source is read from the channel itself, so a null channel throws before the listener
        // is reached.
        String ret = listener.beforeRun(channel.source, channel);
        if (ret.equals("TVPLUGIN_RET_OK")) {
            ret = doRun(channel);
            if (ret.equals("TVPLUGIN_RET_OK")) {
                ret = listener.afterRun(channel.source, channel);
            }
        }
        return ret;
    }

    @Override
    public final void release() {
        // Unlike prepare and run, release ignores every return value: doRelease's string is
        // discarded and afterRelease runs whatever it was.
        listener.beforeRelease(bindSource());
        doRelease();
        listener.afterRelease(bindSource());
    }

    protected abstract String doPrepare();

    protected abstract String doRun(Source source, Channel channel);

    protected abstract String doRun(Source source);

    protected abstract String doRun(Channel channel);

    protected abstract String doRelease();
}
