package com.elraro.plugins.platform.config;

import com.elraro.plugins.platform.config.TCPlatformDefs.*;

/**
 * 声音相关状态配置
 * @hide
 */
public abstract class TCBaseSoundSets extends TCBaseSets {
    /**
     * Retrieves current volume adjust value.
     * @return An integer representing volume level
     * @see #setVolume(int)
     */
    public abstract int getVolume();

    /**
     * Sets the TV Volume to the specified volume level.
     * @param value The integral volume level to set
     * @return true if succeed, false otherwise.
     * @see #getVolume
     */
    public abstract boolean setVolume(int value);

    /**
     * Indicating whether TV sound is muted.
     * @return {@code true} if muted, {@code false} otherwise.
     * @see #setMute(boolean)
     */
    public abstract boolean getMute();

    /**
     * mute/unmute.
     * @param value {@code true} to mute TV sound.
     * @see #getMute
     */
    public abstract boolean setMute(boolean value);

    /**
     * Get the clarity sound switch state
     * @return {@code ture} if enabled, {@code false} otherwise.
     * @see #setSoundClarity(boolean)
     */
    @Deprecated
    public boolean getSoundClarity() {return false;}

    /**
     * Enable/disable Clarity Sound.
     * @return {@code true} if set successfully, {@code false} otherwise.
     * @see #getSoundClarity
     * @param enable {@code true} for enable, {@code false} for disable
     */
    @Deprecated
    public boolean setSoundClarity(boolean enable){return false;}

    /**
     * Get the trubass sound switch state.
     * @return {@code ture} if enabled, {@code false} otherwise.
     * @see #setTrubass(boolean)
     */
    @Deprecated
    public boolean getTrubass() {return false;}

    /**
     * Enable/disable trubass sound effect.
     * @return {@code true} if set successfully, {@code false} otherwise.
     * @see #getTrubass
     * @param enable {@code true} for enable, {@code false} for disable
     */
    @Deprecated
    public boolean setTrubass(boolean enable){return false;}

    /**
     * Get the user bass value.
     * @return An integer representing the user bass value.
     * @see #setBass(int)
     */
    public int getBass(){
        // Bass reads as 0 and setBass() reports failure until a subclass overrides both.
        return 0;
    }

    /**
     * Set the user bass value.
     * @param value An integer representing the value of bass.
     *
     * @see #getBass
     */
    public boolean setBass(int value){
        return false;
    }

    /**
     * Get the user treble value.
     * @return An integer representing the user treble value.
     * @see #setTreble(int)
     */
    public int getTreble(){
        // Treble behaves like bass: it reads as 0 and setTreble() reports failure until both are
        // overridden.
        return 0;
    }

    /**
     * Set the user treble value.
     * @param value An integer representing the value of treble.
     *
     * @see #getTreble
     */
    public boolean setTreble(int value){
        return false;
    }

    /**
     * Get the wall sound effect switch state
     * @return {@code ture} if enabled, {@code false} otherwise.
     * @see #setWallSoundEffect(boolean)
     */
    @Deprecated
    public boolean getWallSoundEffect() {return false;}

    /**
     * Enable/disable wall sound effect.
     * @return {@code true} if set successfully, {@code false} otherwise.
     * @see #getWallSoundEffect
     * @param enable {@code true} for enable, {@code false} for disable
     */
    @Deprecated
    public boolean setWallSoundEffect(boolean enable){return false;}

    /**
     * Get the supported Sound mode
     * @return A array of supported Sound mode.
     * @see #getSoundMode #setSoundMode
     */
    @Deprecated
    public TCEnumSoundMode[] getSupportedSoundMode(){return getSupportedSoundMode(true);}

    /**
     * Get the supported Sound mode
     * @return A array of supported Sound mode.
     * @see #getSoundMode #setSoundMode
     */
    public TCEnumSoundMode[] getSupportedSoundMode(boolean newMode) {
        TCEnumSoundMode[] value; 
	 // The list depends only on has4KSoundMode() and newMode does not change it, so the deprecated
	 // no-argument form returns the same array.
	 if(has4KSoundMode()) {
            // 4K sets get 3D_MOVIE_EFFECT in place of MOVIE. The first three modes are the same in
            // both lists.
            value = new TCEnumSoundMode[] {
                TCEnumSoundMode.E_TV_SOUND_MODE_STANDARD,
                TCEnumSoundMode.E_TV_SOUND_MODE_MUSIC,
                TCEnumSoundMode.E_TV_SOUND_MODE_NEWS,
                TCEnumSoundMode.E_TV_SOUND_MODE_3D_MOVIE_EFFECT};
         } else {
       	 	value = new TCEnumSoundMode[] {
                TCEnumSoundMode.E_TV_SOUND_MODE_STANDARD,
                TCEnumSoundMode.E_TV_SOUND_MODE_MUSIC,
                TCEnumSoundMode.E_TV_SOUND_MODE_NEWS,
                TCEnumSoundMode.E_TV_SOUND_MODE_MOVIE};
        }
        // A new array is built on each call, so callers may modify it.
        return value;
    }

    /**
     * Get the subwoofer switch state
     * @return {@code ture} if enabled, {@code false} otherwise.
     * @see #setSubwoofer(boolean)
     */
     @Deprecated
    public boolean getSubwoofer() {return false;}

    /**
     * Enable/disable subwoofer.
     * @return {@code true} if set successfully, {@code false} otherwise.
     * @see #getSubwoofer
     * @param enable {@code true} for enable, {@code false} for disable
     */
    @Deprecated
    public boolean setSubwoofer(boolean enable){return false;}

    /**
     * Get the subwoofer volume.
     * @return An integer representing the subwoofer volume.
     * @see #setSubwooferVolume(int)
     */
    public abstract int getSubwooferVolume();

    /**
     * Set current subwoofer volume value.
     * @param value An integer representing the subwoofer volume value.
     * @return true if succeed, false otherwise.
     * @see #getSubwooferVolume
     */
    public abstract boolean setSubwooferVolume(int value);

    /**
     * Enable/disable surround.
     * @return true if succeed, false otherwise.
     * @see #getSurround()
     */
    public abstract boolean setSurround(boolean enable);

    /**
     * Enable/disable surround.
     * @return true if succeed, false otherwise.
     */
    @Deprecated
    public boolean setSurroundForObbetia(boolean enable){return false;}

    /**
     * Get the surround switch state
     * @return {@code ture} if enabled, {@code false} otherwise.
     * @see #setSurround(boolean)
     */
    public abstract boolean getSurround();

    /**
     * S/PDIF mode is abstract, so every subclass must supply both the getter and the setter.
     */
    public abstract TCEnumSpidfMode getSpidfMode();


    public abstract boolean setSpidfMode(TCEnumSpidfMode spidfval);

    /**
     * Get current sound mode
     * @return The current sound mode.
     * @see #setSoundMode(TCEnumSoundMode)
     */
    public abstract TCEnumSoundMode getSoundMode();

    /**
     * Set current sound mode
     * @param value The sound mode value(TV_SOUND_MODE_*)to set.
     * @return true if succeed, false otherwise.
     * @see #getSoundMode()
     */
    public abstract boolean setSoundMode(TCEnumSoundMode value);

    /**
     * Indicating whether seperate mode is On.
     * @return {@code true} if on, {@code false} otherwise.
     */
    public abstract boolean getSeperateMode();

    /**
     * Turn seperate mode on or off.
     * @return true if succeed, false otherwise.
     * @see #getSeperateMode()
     */
    public abstract boolean setSeperateMode(boolean value);

    /**
     * Get the 100Hz detail value.
     * @return An integer representing the bass volume value.
     */
    public int getEqBand100HZ(){
        // Every EQ band getter returns 0 and every setter returns false by default, so a band
        // reads 0 until a subclass overrides the pair.
        return 0;
    }

    /**
     * Set the 100Hz detail value.
     * @return true if succeed, false otherwise.
     * @see #getEqBand100HZ()
     */
    public boolean setEqBand100HZ(int value){
        return false;
    }

    /**
     * Get the 500Hz detail value.
     * @return An integer representing the bass volume value.
     */
    public int getEqBand500HZ(){
        return 0;
    }

    /**
     * Set the 500Hz detail value.
     * @return true if succeed, false otherwise.
     * @see #getEqBand500HZ()
     */
    public boolean setEqBand500HZ(int value){
        return false;
    }

    /**
     * @deprecated
     * Get the 1kHz detail value.
     * @return An integer representing the bass volume value.
     */
    @Deprecated
    public int getEqBand1KHZ(){return 0;}

    /**
     * @deprecated
     * Set the 1kHZ detail value.
     * @return true if succeed, false otherwise.
     * @see #getEqBand1KHZ()
     */
    @Deprecated
    public boolean setEqBand1KHZ(int value){return false;}


    /**
     * @deprecated
     * Get the 3kHz detail value.
     * @return An integer representing the bass volume value.
     */
    @Deprecated
    public int getEqBand3KHZ() {
        return 0;
    }

    /**
     * @deprecated
     * Set the 3kHZ detail value.
     * @return true if succeed, false otherwise.
     * @see #getEqBand3KHZ()
     */
    @Deprecated
    public boolean setEqBand3KHZ(int value) {
        return false;
    }

    /**
     * Get the 1.5kHz detail value.
     * @return An integer representing the bass volume value.
     */
    public int getEqBand1K5HZ() {
        return 0;
    }

    /**
     * Set the 1.5kHZ detail value.
     * @return true if succeed, false otherwise.
     * @see #getEqBand1K5HZ()
     */
    public boolean setEqBand1K5HZ(int value) {
        return false;
    }

    /**
     * Get the 5kHz detail value.
     * @return An integer representing the bass volume value.
     */
    public int getEqBand5KHZ() {
        return 0;
    }

    /**
     * Set the 5kHZ detail value.
     * @return true if succeed, false otherwise.
     * @see #getEqBand5KHZ()
     */
    public boolean setEqBand5KHZ(int value) {
        return false;
    }

    /**
     * Get the 10kHz detail value.
     * @return An integer representing the bass volume value.
     */
    public int getEqBand10KHZ() {
        return 0;
    }

    /**
     * Set the 10kHZ detail value.
     * @return true if succeed, false otherwise.
     * @see #getEqBand10KHZ()
     */
    public boolean setEqBand10KHZ(int value) {
        return false;
    }

    /**
     * This is deprecated and always false in the base class.
     */
    @Deprecated
    public boolean hasTrueBass() {return false;}

    /**
     * @deprecated
     * Get the bluetooth volume value.
     * @return An integer representing the bluetooth volume value.
     */
    @Deprecated
    public int getBluetoothVolume(){return 0;}

    /**
     * @deprecated
     * Set the bluetooth volue value
     * @param value A integer representing the bluetooth volume value
     * @return true if succeed, false otherwise.
     * @see #getBluetoothVolume
     */
    @Deprecated
    public boolean setBluetoothVolume(int value) {return false;}

    /**
     * @deprecated
     * Set current bluetooth mute state.
     * @return true if succeed, false otherwise.
     */
    @Deprecated
    public boolean setBluetoothMute(boolean onorOff){return false;}
    /**
     * This returns true here, while TCBasePictureSets returns false for its method of the same
     * name.
     */
    @Deprecated
    public boolean useUpperAppAssociateLogic(){return true;}
    /**
     * The music light stays OFF in the base class because setMusicLight() stores nothing.
     */
    public TCEnumMusicLight getMusicLight() {return TCPlatformDefs.TCEnumMusicLight.E_TV_MUSIC_LIGHT_OFF;}
    public void setMusicLight(TCEnumMusicLight value) {}

    /**
     * false by default, meaning no reset took place.
     */
    public boolean resetSoundSet() { return false; }

    /**
     * Get current audio output setting
     * @return current audio output.
     */
    public TCEnumAudioOutput getAudioOutput() {return TCPlatformDefs.TCEnumAudioOutput.E_TV_AUDIO_OUTPUT_INTERNAL;}

    /**
     * Get all audio output settings
     */
    public  TCEnumAudioOutput[] getSupportedAudioOutput() {

        // INTERNAL is listed first and is also what getAudioOutput() returns by default.
        // setAudioOutput() reports failure for either value until overridden.
        TCEnumAudioOutput[] values = {TCEnumAudioOutput.E_TV_AUDIO_OUTPUT_INTERNAL, TCEnumAudioOutput.E_TV_AUDIO_OUTPUT_EXTERNAL};
        return values;
    }

    /**
     * Set audio output setting
     * @param value The enum value defined in TV_AUDIO_OUTPUT_*.
     * @return True if succeed, False otherwise.
     * @see #getAudioOutput
     */
    public boolean setAudioOutput(TCEnumAudioOutput value) {return false;}

    /**
     * Get the atmos sound effects state.
     * @return {@code true} if on, {@code false} otherwise.
     * @see #setAtmosSoundEffects(boolean)
     */
    public boolean getAtmosSoundEffects(){return false;}

    /**
     * Enable/disable Atmos Sound Effects.
     * @return {@code true} if set successfully, {@code false} otherwise.
     * @see #getAtmosSoundEffects()
     * @param enable {@code true} for enable, {@code false} for disable
     */
    public boolean setAtmosSoundEffects(boolean enable){return false;}

    /**
     * Get current atmos sound scene select.
     * @return The enum value defined in TV_ATMOS_SCENE_SELECT_*.
     * @see #setAtmosSceneSelect
     */
    public TCEnumAtmosSceneSelect getAtmosSceneSelect(){return TCEnumAtmosSceneSelect.E_TV_ATMOS_SCENE_SELECT_STANDARD;}

    /**
     * Set Atmos sound scene select.
     * @param value The enum value defined in TV_ATMOS_SCENE_SELECT_*.
     * @see #getAtmosSceneSelect
     */
    public boolean setAtmosSceneSelect(TCEnumAtmosSceneSelect value){return false;}

    /**
     * Get current atmos sound mid volume.
     * @return The sound mid volume.
     * @see #setAtmosMidVolume
     */
    public int getAtmosMidVolume(){return 0;}

    /**
     * Set current atmos sound mid volume.
     * @param value The mid volume value which will be set.
     * @see #getAtmosMidVolume
     */
    public void setAtmosMidVolume(int value){}

    /**
     * Get current atmos sound subwoofer volume.
     * @return The sound subwoofer volume.
     * @see #setAtmosSubwooferVolume
     */
    public int getAtmosSubwooferVolume(){return 0;}

    /**
     * Set current atmos sound subwoofer volume.
     * @param value The subwoofer volume value which will be set.
     * @see #getAtmosSubwooferVolume
     */
    public void setAtmosSubwooferVolume(int value){}

    /**
     * Set atmos sound surround volume adjust.
     * @param parameter_info Surround channel type: TV_ATMOS_SURROUND_TYPE_*.
     * @param volume Volume adjust of this surround channel.
     * @see #getAtmosSurroundVolumeAdjust
     *
     */
    public void setAtmosSurroundVolumeAdjust(TCEnumAtmosSurroundType parameter_info, int volume){}

    /**
     * Get atmos sound surround volume adjust.
     * @param parameter_info Surround channel type: TV_ATMOS_SURROUND_TYPE_*.
     * @return atmos sound surround volume of this type surround.
     * @see #setAtmosSurroundVolumeAdjust
     */
    public int getAtmosSurroundVolumeAdjust(TCEnumAtmosSurroundType parameter_info){return 0;}

    /**
     * Set current atmos sound suggest quality adjust.
     * @param volume Volume adjust of panoramic parameter.
     * @see #getAtmosPanoramicVolumeAdjust
     */
    public void setAtmosPanoramicVolumeAdjust(int volume){}

    /**
     * Get current atmos sound suggest quality adjust.
     * @return Volume adjust of panoramic parameter.
     * @see #setAtmosPanoramicVolumeAdjust
     */
    public int getAtmosPanoramicVolumeAdjust(){return 0;}

    /**
     * Set current atmos sound mainsoundtrack volume adjust.
     * @param parameter_info Mainsoundtrack parameter.
     * @see #getAtmosMainSoundTrackVolumeAdjust
     */
    public void setAtmosMainSoundTrackVolumeAdjust(int parameter_info){}

    /**
     * Get current atmos sound mainsoundtrack volume adjust.
     * @return Mainsoundtrack parameter.
     * @see #setAtmosMainSoundTrackVolumeAdjust
     */
    public int getAtmosMainSoundTrackVolumeAdjust(){return 0;}

    /**
     * Set current atmos sound dynamic range control.
     * @param parameter_info Control parameter defined in TV_ATMOS_DRC_*.
     * @see #getAtmosDRC
     */
    public void setAtmosDRC(TCEnumAtmosDRC parameter_info){}

    /**
     * get atmos sound dynamic range control.
     * @return Control parameter defined in TV_ATMOS_DRC_*.
     * @see #setAtmosDRC
     */
    public TCEnumAtmosDRC getAtmosDRC(){return TCEnumAtmosDRC.E_TV_ATMOS_DRC_OFF;}
    /**
     * The balance and AI volume setters store nothing, so the getters keep returning 0 and false.
     */
    public void setSoundBalance(int parameter_info){}
    public int getSoundBalance(){return 0;}
    public void setAIVolumeAdjust(boolean enable){}
    public boolean getAIVolumeAdjust(){return false;}
    
    /**
     * Set eq sound channels as 1,7 or as other parameters.
     * @param enable {@code true} to 1,7, {@code false} as other parameters.
     * @see #getEqBandMode()
     */
    public void setEqBandMode(boolean enable) {}
    
    /**
     * Get eq sound channels mode, as 1,7 or as other parameters.
     * @return {@code true} for 1,7, {@code false} otherwise.
     * @see #setEqBandMode(boolean)
     */
    public boolean getEqBandMode() {return false;}

     /**
      * Analog output defaults to HEADPHONE and digital output to AUTO. Both setters store nothing,
      * so the getters never change in the base class.
      */
     public void setAnologAudioOutput(TCEnumAnologAudioOutput mode) {}
    public TCEnumAnologAudioOutput getAnologAudioOutput() {return TCEnumAnologAudioOutput.E_TV_ANALOG_AUDIO_OUTPUT_HEADPHONE;}
    public void setDigitalAudioOutput(TCEnumDigitalAudioOutput mode) {}
    public TCEnumDigitalAudioOutput getDigitalAudioOutput() {return TCEnumDigitalAudioOutput.E_TV_DIGITAL_AUDIO_OUTPUT_AUTO;}
	/**
     * Get 4K sound mode support state
     * @return {@code ture} if supported, {@code false} otherwise.
     * @see #getSoundMode
     */
     public abstract boolean has4KSoundMode();
}
