/*
 * Declares the platform-level plugin contract, covering the boot source (loaded, stored and
 * queried), the tv_config path, source signal state, and feature flags for offline checking, Dolby
 * and plugin source release. One ISourceSignalStateListener, set through
 * setOnSourcePlugStateListener, receives both common and plug state changes, each with the
 * affected Source and its new state.
 */
package com.elraro.tv.framework.plugin.interfaces;

import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Source;

public interface IPlatformPlugin {

	public static interface ISourceSignalStateListener{
		
		public abstract void onSourceCommonStateChanged(Source mSrc, SkyTvDefine.SOURCE_SIGNAL_STATE newState);
		
		public abstract void onSourcePlugStateChanged(Source mSrc, SkyTvDefine.SOURCE_SIGNAL_STATE newState);
	}
	
	public abstract Source loadBootsource();

	public abstract Source loadBootsourceStroedBySky();

	public abstract boolean needLoadBootsourceStroedBySky();

	public abstract boolean setBootsource(Source source);

	public abstract Source getBootsource();

	public abstract String gettv_configAbsolutePath();

	public abstract void setOnSourcePlugStateListener(ISourceSignalStateListener mISourcePlugStateListener);

	public SkyTvDefine.SOURCE_SIGNAL_STATE signalState(Source source);

	public abstract boolean isOfflineCheckSupported();

	public abstract boolean isPluginsrcNeedReleaseOnStr();

	public abstract boolean isDolbySupported();

}
