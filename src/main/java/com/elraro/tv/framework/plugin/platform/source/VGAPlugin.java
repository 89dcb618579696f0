/*
 * Gives VGA sources defaults: getResolution logs as unimplemented and returns "", hasEPG answers
 * true, and the IVGA methods stay abstract.
 */
package com.elraro.tv.framework.plugin.platform.source;

import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.interfaces.IVGA;

/** Default VGA plugin, like HDMIPlugin. */
public abstract class VGAPlugin extends TvPlugin implements IVGA {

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
