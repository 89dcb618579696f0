/*
 * Gives YUV sources defaults: getResolution logs as unimplemented and returns "", and hasEPG
 * answers true.
 */
package com.elraro.tv.framework.plugin.platform.source;

import com.elraro.tv.framework.plugin.TvPlugin;

/** Default YUV plugin, like HDMIPlugin. */
public abstract class YUVPlugin extends TvPlugin {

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
