/*
 * Declares the DTMB digital-tuner contract. It covers auto, NIT and manual channel searches, each
 * with a start method taking a listener, a process call and a stop call. It also covers CA
 * operator, region and mail handling; sound track, sound type and subtitle selection; channel
 * switch and skip settings; and signal, info and frequency queries. Most parameter and return
 * types come from the DVB-C API package and IDVBC, so both tuners share listener, enum and
 * settings types. Search results and channel info are the exceptions, with DTMB-specific classes.
 */
package com.elraro.tv.framework.plugin.interfaces;

import com.elraro.tv.api.dtmb.DTMBApiParamsDtvChannelInfo;
import com.elraro.tv.api.dtmb.DTMBApiParamsSearchResult;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvFrequencySetting;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvMailContext;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvRegionInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvSoundTrack;
import com.elraro.tv.api.dvbc.DVBCApiParamsSignal;
import com.elraro.tv.define.object.Channel;

import java.util.List;

public interface IDTMB {		
			
	/**
	 * The auto, manual and NIT listeners have the same shape but are distinct types. A class that
	 * should receive all three kinds of search must implement each one.
	 */
	public static interface OnDTMBAutoSearchListener{
		public abstract void onAutoSearchStart();
		public abstract void onAutoSearchProcess(DTMBApiParamsSearchResult curSearchProcessResult);
		public abstract void onAutoSearchEnd();
	}
	
	public static interface OnDTMBManualSearchListener{
		public abstract void onManualSearchStart();
		public abstract void onManualSearchProcess(DTMBApiParamsSearchResult curSearchProcessResult);
		public abstract void onManualSearchEnd();
	}
	
	public static interface OnDTMBNitSearchListener{
		public abstract void onNitSearchStart();
		/**
		 * The process callback here is named onNitProcess, not onNitSearchProcess, and
		 * implementers must match that name exactly.
		 */
		public abstract void onNitProcess(DTMBApiParamsSearchResult curSearchProcessResult);
		public abstract void onNitSearchEnd();
	}
	

	/**
	 * Takes a list of CA code strings and returns one region-info record per matching operator as
	 * DVB-C types.
	 */
	public abstract List<DVBCApiParamsDtvRegionInfo> getCaOperatorList(List<String> CA_CODE_LIST);

	public abstract Boolean setCaRegion(int value);

	/**
	 * Uses IDVBC's CA listener type, so CA messages from this tuner arrive through the same
	 * callbacks as from DVB-C.
	 */
	public abstract void setCaListener(IDVBC.OnDtvCaMessageListener onDtvCaMessageListener);

	/**
	 * The search control methods return boxed Boolean, so a null result is possible in type terms.
	 * Assigning it to a primitive boolean would then throw NullPointerException.
	 */
	public abstract Boolean startAutoSearch(OnDTMBAutoSearchListener onAutoSearchListener);

	public abstract Boolean processAutosearch();

	public abstract Boolean stopAutoSearch();

	public abstract Boolean startNitSearch(OnDTMBNitSearchListener onNitSearchListener);

	public abstract Boolean processNitsearch();

	public abstract Boolean stopNitSearch();
	

	/**
	 * Frequencies, bandwidth and modulation are all plain ints. Modulation is not IDVBC's
	 * ModulationMode enum, so callers must pass the numeric code themselves.
	 */
	public abstract Boolean startManualSearch(OnDTMBManualSearchListener onManualSearchListener, int startFrequency, int objectFrequency,
			int bandWidth, int modulation);

	public abstract Boolean processManualsearch();

	public abstract Boolean stopManualSearch();

	public abstract int getCurrentVolumeCompensation();

	public abstract boolean setVolumeCompensation(int mVolumeCompensation);

	public abstract boolean setSoundTrace(IDVBC.SoundTrace soundTrace);

	public abstract IDVBC.SoundType[] getSupportSoundTypes();

	public abstract boolean setSoundType(IDVBC.SoundType soundType);

	public abstract IDVBC.SoundType getCurrentSoundType();

	public abstract List<DVBCApiParamsDtvMailContext> getMailList();

	public abstract boolean deleteMail(int mailId);

	public abstract boolean deleteAllMail();

	public abstract IDVBC.SoundTrace getCurrentSoundTrace();

	public abstract List<DVBCApiParamsDtvSoundTrack> getSupportSoundTraces();

	public abstract IDVBC.DtvSubTitle getCurSubTitleType();

	public abstract boolean setSubTitleType(IDVBC.DtvSubTitle value);

	public abstract List<IDVBC.DtvSubTitle> getSubTitlesType();

	public String getMailContext();

	/**
	 * Pairs an int flag with IDVBC's time listener, whose callback receives the time as a boxed
	 * Long, and returns an int.
	 */
	public abstract int setTimeUpdateFlag(int value, IDVBC.OnDtvSetSysTimeListener onDtvSetSysTimeListener);

	public abstract boolean setSwitchChannelType(IDVBC.SwitchChannelType mSwitchChannelType);

	public abstract IDVBC.SwitchChannelType getSwitchChannelType();

	public abstract boolean getSkipChannel(Channel channel);

	public abstract boolean setSkipChannel(Channel channel, boolean isEnable);

	public abstract DVBCApiParamsSignal getSignalParams();
	
	public abstract void DoClearVideo();


	public abstract DVBCApiParamsDtvInfo getDtvInfo();


	public abstract DVBCApiParamsDtvFrequencySetting getDtvFrequency();


	public abstract boolean setDtvFrequency(DVBCApiParamsDtvFrequencySetting mParams);


	/**
	 * Returns the DTMB channel-info class, whereas IDVBC's method of the same name returns the
	 * DVB-C one.
	 */
	public abstract DTMBApiParamsDtvChannelInfo getDtvChannelInfo();
}
