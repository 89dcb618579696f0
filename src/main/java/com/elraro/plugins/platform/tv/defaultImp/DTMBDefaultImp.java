/*
 * Gives a no-op digital terrestrial tuner covering searches, playback, signal info, sound,
 * subtitles and the program guide. The search methods return a null Boolean rather than true or
 * false, plain boolean setters return false, int getters return 0, and object and list getters
 * return null. Listeners for searches, the guide and time updates are dropped, so no callback is
 * ever made. The audio stream type is the one getter with a non-null value.
 */
package com.elraro.plugins.platform.tv.defaultImp;

import android.content.Context;

import com.elraro.plugins.platform.tv.ITCTvDTMB;
import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.DTMBApiParamsDtvChannelInfoPlugin;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsDtvFrequencySettingPlugin;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsDtvInfoPlugin;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsDtvSoundTrackPlugin;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsSignalPlugin;
import com.elraro.plugins.platform.tv.defines.EventHeaderEntity;
import com.elraro.plugins.platform.tv.defines.OnDtvSetSysTimeListenerP;
import com.elraro.plugins.platform.tv.defines.OnEpgListener;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @see ITCTvDTMB
 */
public class DTMBDefaultImp implements ITCTvDTMB {
	
	public void init(Context context){
	
	}

	/**
	 * Returns a null Boolean. Code that unboxes it into a primitive boolean, as in if
	 * (startDTMBAutoSearch(l)), throws NullPointerException, so compare with Boolean.TRUE instead.
	 * The same holds for every start and stop search method below.
	 */
	@Override
	public Boolean startDTMBAutoSearch(OnDTMBAutoSearchListenerPlugin
                                                  cdtAutoSearchListener) {
		return null;
	}

	@Override
	public Boolean stopDTMBAutoSearch() {
		return null;
	}


	/**
	 * Frequency range, rate and mode are ignored, so no range or order check happens here.
	 */
	@Override
	public Boolean startDTMBManualSearch(OnDTMBManualSearchListenerPlugin cdtManualSearchListener, int startFrequency, int endFrequency, int rate, int mode) {
		return null;
	}

	@Override
	public Boolean stopDTMBManualSearch() {
		return null;
	}

	@Override
	public Boolean startDTMBNitSearch(OnDTMBNitSearchListenerPlugin
                                                     nitSearchListener) {
		return null;
	}

	@Override
	public Boolean stopDTMBNitSearch() {
		return null;
	}


	@Override
	public Channelp getCurrentChannel() {
		return null;
	}

	/**
	 * Plays nothing and reports nothing back, so getCurrentChannel still returns null afterwards.
	 */
	@Override
	public void playDtvChannel(Channelp channel) {
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public DVBCApiParamsSignalPlugin getSignalParams() {
		return null;
	}

	@Override
	public DVBCApiParamsDtvInfoPlugin getDtvInfo() {
		return null;
	}

	@Override
	public boolean setDtvFrequency(DVBCApiParamsDtvFrequencySettingPlugin params) {
		return false;
	}

	@Override
	public DVBCApiParamsDtvFrequencySettingPlugin
			getDtvFrequency() {
		return null;
	}


	@Override
	public int getCurrentDtvVolumeCompensation() {
		return 0;
	}

	@Override
	public boolean setDtvVolumeCompensation(int level) {
		return false;
	}

	@Override
	public TCPlatformTvDefs.SoundTypePlugin[] getSupportSoundTypes() {
		return null;
	}

	@Override
	public boolean setSoundType(TCPlatformTvDefs.SoundTypePlugin soundType) {
		return false;
	}

	@Override
	public List<DVBCApiParamsDtvSoundTrackPlugin> getSupportSoundTraces() {
		return null;
	}

	@Override
	public TCPlatformTvDefs.SoundTracePlugin getCurrentSoundTrace() {
		return null;
	}

	@Override
	public boolean setSoundTrace(TCPlatformTvDefs.SoundTracePlugin soundTrace) {
		return false;
	}

	@Override
	public void resetToFactoryMode() {
	}

	/**
	 * Returns 0 without calling the listener, so a caller waiting for a system-time update gets
	 * none.
	 */
	@Override
	public int setTimeUpdateFlag(int updateTimeFlag, OnDtvSetSysTimeListenerP listenerP) {
		return 0;
	}

	@Override
	public void resetToFactoryModeRestorePreSetChannel() {

	}

	@Override
	public TCPlatformTvDefs.SwitchChannelTypePlugin getSwitchChannelType() {
		return null;
	}

	@Override
	public boolean setSwitchChannelType(TCPlatformTvDefs.SwitchChannelTypePlugin mode) {
		return false;
	}

	@Override
	public boolean setSkipChannel(Channelp channel, boolean isSkip) {
		return false;
	}

	/**
	 * Reports every channel as not skipped, whatever setSkipChannel was asked.
	 */
	@Override
	public boolean getSkipChannel(Channelp channel) {
		return false;
	}

	@Override
	public DTMBApiParamsDtvChannelInfoPlugin getDtmbChannelInfo() {
		return null;
	}

	@Override
	public TCPlatformTvDefs.SoundTypePlugin getCurrentSoundType() {
		return null;
	}


	@Override
	public boolean setDisplayMode(TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN videoDisplayRatioType) {
		return false;
	}

	@Override
	public List<Channelp> loadChannelList() {
		return null;
	}

	@Override
	public EventHeaderEntity getCurrentShortEventDescriptorEntity(Channelp channel) {
		return null;
	}

	@Override
	public EventHeaderEntity getFollowShortEventDescriptorEntity(Channelp channel) {
		return null;
	}

	/**
	 * Returns null, not an empty list, for any channel and time window, including one whose start
	 * is after its end.
	 */
	@Override
	public ArrayList<EventHeaderEntity> getEventHeaderEntityList(Channelp channel, Date start, Date end) {
		return null;
	}

	@Override
	public void setOnEpgListener(OnEpgListener listener) {
	}

	@Override
	public List<TCPlatformTvDefs.DtvSubTitlePlugin> getSubTitlesType() {
		return null;
	}

	@Override
	public TCPlatformTvDefs.DtvSubTitlePlugin getCurSubTitleType() {
		return null;
	}

	@Override
	public boolean setSubTitleType(TCPlatformTvDefs.DtvSubTitlePlugin subTitlePlugin) {
		return false;
	}


	/**
	 * Returns the unknown-stream constant instead of null, so callers can switch on the result
	 * without a null check.
	 */
	@Override
	public TCPlatformTvDefs.AUDIOSTREAM_TYPE_PLUGIN getDtmbAudioStreamType() {
		return TCPlatformTvDefs.AUDIOSTREAM_TYPE_PLUGIN.AV_AUD_STREAM_TYPE_UNKOWN;
	}
}
