/*
 * Declares the digital terrestrial tuner contract: the channel list, playback and skip flags,
 * volume compensation, frequency and signal parameters, sound type and track, subtitles,
 * switch-channel type, EPG events and system time updates, plus three scans (auto, manual and
 * NIT). Each scan has a listener interface with start, process and end callbacks, and its process
 * callback receives a DTMBApiParamsSearchResultPlugin. Each scan also has a matching start and
 * stop method that returns a boxed Boolean. Frequency, signal, info and sound track values use the
 * DVBCApiParams types.
 */
package com.elraro.plugins.platform.tv;

import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.DTMBApiParamsDtvChannelInfoPlugin;
import com.elraro.plugins.platform.tv.defines.DTMBApiParamsSearchResultPlugin;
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

public interface ITCTvDTMB {

	public interface OnDTMBNitSearchListenerPlugin {

		public void onNitSearchStart();
		public void onNitProcess(DTMBApiParamsSearchResultPlugin param);
		public void onNitSearchEnd();
	}


	public interface OnDTMBManualSearchListenerPlugin {

		public void onManualSearchStart();
		public void onManualSearchProcess(DTMBApiParamsSearchResultPlugin param);
		public void onManualSearchEnd();
	}


	public interface OnDTMBAutoSearchListenerPlugin {

		public void onAutoSearchStart();
		public void onAutoSearchProcess(DTMBApiParamsSearchResultPlugin param);
		public void onAutoSearchEnd();
	}

	List<Channelp> loadChannelList();
	Channelp getCurrentChannel();
	void playDtvChannel(Channelp channel);
	boolean setSkipChannel(Channelp channel, boolean skip);

	boolean getSkipChannel(Channelp channel);

	void resetToFactoryModeRestorePreSetChannel();

	void resetToFactoryMode();

	int getVersion();
	String getName();

	int getCurrentDtvVolumeCompensation();

	boolean setDtvVolumeCompensation(int value);

	boolean setDtvFrequency(DVBCApiParamsDtvFrequencySettingPlugin value);

	DVBCApiParamsDtvFrequencySettingPlugin getDtvFrequency();

	DVBCApiParamsSignalPlugin getSignalParams();
	/**
	 * Supported sound types come as an array, while supported sound traces come as a List of
	 * DVBCApiParamsDtvSoundTrackPlugin rather than of SoundTracePlugin, even though setSoundTrace
	 * takes a SoundTracePlugin.
	 */
	TCPlatformTvDefs.SoundTypePlugin[] getSupportSoundTypes();
	TCPlatformTvDefs.SoundTypePlugin getCurrentSoundType();

	TCPlatformTvDefs.SoundTracePlugin getCurrentSoundTrace();

	List<DVBCApiParamsDtvSoundTrackPlugin> getSupportSoundTraces();

	boolean setSoundType(TCPlatformTvDefs.SoundTypePlugin soundType);

	boolean setSoundTrace(TCPlatformTvDefs.SoundTracePlugin soundTrace);

	boolean setDisplayMode(TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN displayMode);

	DVBCApiParamsDtvInfoPlugin getDtvInfo();

	TCPlatformTvDefs.SwitchChannelTypePlugin getSwitchChannelType();

	boolean setSwitchChannelType(TCPlatformTvDefs.SwitchChannelTypePlugin switchChannelType);

	List<TCPlatformTvDefs.DtvSubTitlePlugin> getSubTitlesType();

	boolean setSubTitleType(TCPlatformTvDefs.DtvSubTitlePlugin dtvSubTitle);

	TCPlatformTvDefs.DtvSubTitlePlugin getCurSubTitleType();

	DTMBApiParamsDtvChannelInfoPlugin getDtmbChannelInfo();

	TCPlatformTvDefs.AUDIOSTREAM_TYPE_PLUGIN getDtmbAudioStreamType();

	/**
	 * Returns an int rather than a boolean, and takes an OnDtvSetSysTimeListenerP together with
	 * the flag value.
	 */
	int setTimeUpdateFlag(int value, OnDtvSetSysTimeListenerP param);

	void setOnEpgListener(OnEpgListener param);

	/**
	 * Returns the events for one channel between startDate and endDate as an ArrayList, while the
	 * two methods after it each return a single EventHeaderEntity for the current and the
	 * following event.
	 */
	public ArrayList<EventHeaderEntity> getEventHeaderEntityList(
			Channelp tvChannel,
			Date startDate,
			Date endDate);

	public EventHeaderEntity getCurrentShortEventDescriptorEntity(Channelp tvChannel);

	public EventHeaderEntity getFollowShortEventDescriptorEntity(Channelp tvChannel);

	/**
	 * The result is a boxed Boolean, so a caller that unboxes it directly gets a
	 * NullPointerException if an implementation returns null.
	 */
	Boolean startDTMBAutoSearch(OnDTMBAutoSearchListenerPlugin listener);
	Boolean stopDTMBAutoSearch();

	/**
	 * Manual search takes the channel type, frequency, symbol rate and constellation as raw ints,
	 * and the interface leaves their units and encodings to the implementation.
	 */
	Boolean startDTMBManualSearch(
			OnDTMBManualSearchListenerPlugin listener,
			int channelType,
			int freq,
			int symRate,
			int constellation);

	Boolean stopDTMBManualSearch();
	Boolean startDTMBNitSearch(OnDTMBNitSearchListenerPlugin listener);
	Boolean stopDTMBNitSearch();
}
