/*
 * Base for HDMI-input plugins that answers true for programme-guide availability and hands
 * resolution queries to pluginNoImplement, returning an empty string.
 */
package com.elraro.tv.framework.plugin.platform.source;

import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.interfaces.IHDMI;

public abstract class HDMIPlugin extends TvPlugin implements IHDMI {

    @Override
    public String getResolution() {
        pluginNoImplement(this.getClass());
        return "";
    }

    @Override
    protected boolean hasEPG() {
        return true;
    }
}
