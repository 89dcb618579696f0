/*
 * Gives AV sources default colour-system and sound-system methods for subclasses to override: each
 * one logs through pluginNoImplement and returns a fallback, and hasEPG answers true.
 */
package com.elraro.tv.framework.plugin.platform.source;

import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.framework.plugin.TvPlugin;

import java.util.List;

/**
 * Default AV plugin: colour and sound system report themselves unimplemented and return false or
 * null.
 */
public abstract class AVPlugin extends TvPlugin {

	@Override
	protected boolean hasEPG() {
		return true;
	}

	public boolean setColorSystem(SkyTvDefine.COLORSYSTEM colorSystem) {
		pluginNoImplement(getClass());
		return false;
	}

	public SkyTvDefine.COLORSYSTEM getColorSystem() {
		pluginNoImplement(getClass());
		return null;
	}

	/**
	 * Unlike getColorSystem, this falls back to PAL rather than null, so its callers get a
	 * non-null value even when a subclass does not override it.
	 */
	public SkyTvDefine.COLORSYSTEM getRealColorSystem() {
		pluginNoImplement(getClass());
		return SkyTvDefine.COLORSYSTEM.PAL;
	}

	/**
	 * The unimplemented list getters return null, so callers must check for null before iterating.
	 */
	public List<SkyTvDefine.COLORSYSTEM> getColorSystemValues() {
		pluginNoImplement(getClass());
		return null;
	}

	public boolean setSoundSystem(SkyTvDefine.SOUNDSYSTEM soundSystem) {
		pluginNoImplement(getClass());
		return false;
	}

	public SkyTvDefine.SOUNDSYSTEM getSoundSystem() {
		pluginNoImplement(getClass());
		return null;
	}

	public List<SkyTvDefine.SOUNDSYSTEM> getSoundSystemValues() {
		pluginNoImplement(getClass());
		return null;
	}
}
