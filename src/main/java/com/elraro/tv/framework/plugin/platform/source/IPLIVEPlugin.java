package com.elraro.tv.framework.plugin.platform.source;

import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.interfaces.IIPLIVE;
import com.elraro.tv.framework.plugin.interfaces.ILiveSource;

/** Default live network plugin. It has an EPG: IPLive.prepare builds its EPG manager. */
public abstract class IPLIVEPlugin extends TvPlugin implements IIPLIVE, ILiveSource {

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
