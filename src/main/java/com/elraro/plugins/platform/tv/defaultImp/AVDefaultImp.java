/*
 * Gives a no-op AV-input implementation: the color and sound system setters always return false,
 * and every getter, including the lists of allowed values, returns null. Callers must check for
 * null before reading or iterating.
 */
package com.elraro.plugins.platform.tv.defaultImp;

import com.elraro.plugins.platform.tv.ITCTvAv;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;

import java.util.List;

/**
 * @see ITCTvAv
 */
public class AVDefaultImp implements ITCTvAv {


	@Override
	public boolean setAvColorSystem(TCPlatformTvDefs.COLORSYSTEM_PLUGIN type) {
		return false;
	}

	@Override
	public TCPlatformTvDefs.COLORSYSTEM_PLUGIN getAvColorSystem() {
		return null;
	}

	@Override
	public TCPlatformTvDefs.COLORSYSTEM_PLUGIN getAvRealColorSystem() {
		return null;
	}

	@Override
	public List<TCPlatformTvDefs.COLORSYSTEM_PLUGIN> getAvColorSystemValues() {
		return null;
	}

	@Override
	public boolean setAvSoundSystem(TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN type) {
		return false;
	}

	@Override
	public TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN getAvSoundSystem() {
		return null;
	}

	@Override
	public List<TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN> getAvSoundSystemValues() {
		return null;
	}

}
