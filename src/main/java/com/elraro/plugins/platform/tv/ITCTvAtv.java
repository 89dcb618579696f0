/*
 * Declares the analog tuner contract: the channel list, playback and skip flags, colour and sound
 * system selection, volume compensation and frequency point, plus three long-running operations
 * (auto search, manual search and fine frequency trim). Each operation is begun by a start method
 * that takes its listener interface and is ended by a matching stop method. Manual search and trim
 * also each have a process method taking a boolean direction and a float value.
 */
package com.elraro.plugins.platform.tv;

import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;

import java.util.List;

public interface ITCTvAtv {
    public interface IATVAutoSearchListenerPlugin {
        void onATVAutoSearchStart();
        void onATVAutoSearchProcess(int programCount, int progress, float curPoint);
        void onATVAutoSearchEnd();
    };
    /**
     * Declares two overloads of onATVManualSearchStart, one with a program count and frequency
     * point and one with no arguments, so any implementer must provide both.
     */
    public interface IATVManualSearchListenerPlugin {
        void onATVManualSearchStart(int programCount, float curPoint);
        void onATVManualSearchProcess(int searchByProgram, int searchByProgress, float curPoint);
        void onATVManualSearchEnd();
        void onATVManualSearchStart();
    };

    /**
     * onFrequencyTrimStart is likewise overloaded, with and without progress and frequency
     * arguments.
     */
    public interface IATVFrequencyTrimListenerPlugin {
        void onFrequencyTrimProcess(int progress, float freq);
        void onFrequencyTrimStart();
		void onFrequencyTrimStart(int progress, float freq);
		void onFrequencyTrimEnd();
    };

    List<Channelp> loadChannelList();
    Channelp getCurrentAtvChannel();
    boolean playAtvChannel(Channelp channel);
    boolean setSkipChannel(Channelp channel, boolean skipChannel);
    void resetToFactoryModeRestorePreSetChannel();
    void resetToFactoryMode();
    List<TCPlatformTvDefs.COLORSYSTEM_PLUGIN> getAtvColorSystemValues();
    List<TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN> getAtvSoundSystemValues();
    boolean setAtvColorSystem(TCPlatformTvDefs.COLORSYSTEM_PLUGIN system);
    boolean setAtvSoundSystem(TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN system);
    TCPlatformTvDefs.COLORSYSTEM_PLUGIN getAtvColorSystem();
    TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN getAtvSoundSystem();
    TCPlatformTvDefs.COLORSYSTEM_PLUGIN getAtvRealColorSystem();
    boolean setAtvVolumeCompensation(int value);
    int getAtvVolumeCompensation();
    boolean setFrequencyPoint(float point);
    float getFrequencyPoint();

    boolean startAtvAutoSearch(IATVAutoSearchListenerPlugin listener);
    boolean stopAtvAutoSearch();
    boolean startAtvManualSearch(IATVManualSearchListenerPlugin listener);
    boolean stopAtvManualSearch();

    boolean startAtvFrequencyTrim(IATVFrequencyTrimListenerPlugin listener);
    boolean stopAtvFrequencyTrim();

    /**
     * Both process methods take a boolean direction, and the interface does not fix which value
     * means up or down.
     */
    boolean processAtvFrequencyTrim(boolean direction, float progress);
    boolean processAtvManualSearch(boolean direction, float curPoint);

}
