/*
 * Declares the per-source contract for display-mode selection, audio stream type and resolution.
 * It also defines listener types for info show, update and hide events, focus-info requests and
 * signal format changes. Display modes are read and set as SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE
 * values, and getDisplayModes returns them as a list.
 */
package com.elraro.tv.framework.plugin.interfaces;

import com.elraro.plugins.platform.tv.defines.SignalFormatChangeParams;
import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.framework.plugin.TvPlugin;

import java.util.List;

public interface ISourceCommon {	

	public static interface IInfoListener{
		/**
		 * Each info change carries a mode, the info strings and the TvPlugin that raised it.
		 */
		public abstract void onInfoChange(InfoChangeMode mode, List<String> infos, TvPlugin plugin);
	}

	public static interface IFocusInfoGetListener{
		public abstract boolean onFocusInfoGet();
	}

	public enum InfoChangeMode{
		SHOW,
		UPDATE,
		HIDE,
	}

	public static interface ISignalFormatChangeListener{

		/**
		 * Both onSignalFormatChange overloads are abstract, so every implementer must provide both
		 * the string-list form and the SignalFormatChangeParams form.
		 */
		public abstract void onSignalFormatChange(List<String> infos);

		public abstract void onSignalFormatChange(SignalFormatChangeParams params);

	}

	public abstract boolean setDisplayMode(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE mode);

	public abstract SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode();

	public abstract List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes();

	public abstract SkyTvDefine.AUDIOSTREAM_TYPE getAudioStreamType();

	public String getResolution(); 

}
