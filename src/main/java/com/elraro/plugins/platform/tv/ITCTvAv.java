/*
 * Declares the AV input settings: the lists of selectable colour and sound systems, a get and set
 * for each, and a separate getAvRealColorSystem beside getAvColorSystem. The setters report their
 * outcome as a boolean.
 */
package com.elraro.plugins.platform.tv;

import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;

import java.util.List;

public interface ITCTvAv {
    List<TCPlatformTvDefs.COLORSYSTEM_PLUGIN> getAvColorSystemValues();
    List<TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN> getAvSoundSystemValues();
    TCPlatformTvDefs.COLORSYSTEM_PLUGIN getAvColorSystem();
    boolean setAvColorSystem(TCPlatformTvDefs.COLORSYSTEM_PLUGIN colorSystem);

    TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN getAvSoundSystem();
    boolean setAvSoundSystem(TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN soundSystem);

    TCPlatformTvDefs.COLORSYSTEM_PLUGIN getAvRealColorSystem();
}
