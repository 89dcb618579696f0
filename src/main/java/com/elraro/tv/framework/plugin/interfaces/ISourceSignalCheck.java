package com.elraro.tv.framework.plugin.interfaces;

import com.elraro.tv.define.SkyTvDefine;

/** A source that tells its own signal state. */
public interface ISourceSignalCheck {
	public abstract SkyTvDefine.SOURCE_SIGNAL_STATE signalState();
}
