/*
 * Gives a no-op analog tuner. Every search, trim and setter call reports failure with false,
 * numeric getters give 0, and object and list getters give null. No state is kept and no listener
 * is stored, so no search or trim callback ever fires.
 */
package com.elraro.plugins.platform.tv.defaultImp;

import android.content.Context;

import com.elraro.plugins.platform.tv.ITCTvAtv;
import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;

import java.util.List;

/**
 * @see ITCTvAtv
 */
public class ATVDefaultImp implements ITCTvAtv {

	public void init(Context context) {
	}
	@Override
	public boolean startAtvAutoSearch(IATVAutoSearchListenerPlugin listener) {
		return false;
	}

	@Override
	public boolean stopAtvAutoSearch() {
		return false;
	}

	@Override
	public boolean setFrequencyPoint(float frequency) {

		return false;
	}

	@Override
	public float getFrequencyPoint() {

		return 0;
	}

	@Override
	public boolean setSkipChannel(Channelp channel, boolean isSkip) {

		return false;
	}

	@Override
	public Channelp getCurrentAtvChannel() {
		return null;
	}

	@Override
	public List<Channelp> loadChannelList() {
		return null;
	}

	@Override
	public boolean startAtvManualSearch(IATVManualSearchListenerPlugin searchListener) {
		return false;
	}

	@Override
	public boolean processAtvManualSearch(boolean forward, float step) {
		return false;
	}

	@Override
	public boolean stopAtvManualSearch() {
		return false;
	}

	@Override
	public boolean startAtvFrequencyTrim(IATVFrequencyTrimListenerPlugin trimListener) {
		return false;
	}

	@Override
	public boolean processAtvFrequencyTrim(boolean forward, float step) {
		return false;
	}

	@Override
	public boolean stopAtvFrequencyTrim() {
		return false;
	}

	@Override
	public boolean setAtvVolumeCompensation(int level) {
		return false;
	}

	@Override
	public int getAtvVolumeCompensation() {
		return 0;
	}

	@Override
	public boolean setAtvColorSystem(TCPlatformTvDefs.COLORSYSTEM_PLUGIN type) {
		return false;
	}

	@Override
	public TCPlatformTvDefs.COLORSYSTEM_PLUGIN getAtvColorSystem() {
		return null;
	}

	@Override
	public TCPlatformTvDefs.COLORSYSTEM_PLUGIN getAtvRealColorSystem() {
		return null;
	}

	@Override
	public List<TCPlatformTvDefs.COLORSYSTEM_PLUGIN> getAtvColorSystemValues() {
		return null;
	}

	@Override
	public boolean setAtvSoundSystem(TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN type) {
		return false;
	}

	@Override
	public TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN getAtvSoundSystem() {
		return null;
	}

	@Override
	public List<TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN> getAtvSoundSystemValues() {
		return null;
	}

	@Override
	public boolean playAtvChannel(Channelp channel) {
		return false;
	}

    public boolean setAtvAudioNicam(TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN type) {
        return false;
    }

	public TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN getCurAtvAudioNicam() {
		return null;
	}

	public List<TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN> getAtvAudioNicam() {
		return null;
	}

	@Override
	public void resetToFactoryMode() {

	}

	@Override
	public void resetToFactoryModeRestorePreSetChannel() {

	}
}
