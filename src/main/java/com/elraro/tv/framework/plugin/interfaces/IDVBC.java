/*
 * Declares the DVB-C digital-tuner contract and the shared types that the DTMB contract also
 * reuses. Those types are the CA, search and time listeners, plus enums for search type, CA
 * system, sound type and trace, subtitles, channel switch style, QAM modulation and channel type.
 * The methods cover auto, NIT and manual searches driven by start, process and stop calls;
 * conditional-access views, menus, card pairing and mail; player state; sound and subtitle
 * selection; and signal and frequency queries. A client registers one OnDtvCaMessageListener
 * through setCaListener to receive CA messages, Irdeto ECM and EMM info, view-set events and UI
 * actions.
 */
package com.elraro.tv.framework.plugin.interfaces;

import android.content.Context;
import android.view.View;

import com.elraro.tv.api.dvbc.DVBCApiParamsDtvChannelInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvFrequencySetting;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvMailContext;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvRegionInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvSoundTrack;
import com.elraro.tv.api.dvbc.DVBCApiParamsIrdetoEcmInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsIrdetoEmmInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsOnCAMessage;
import com.elraro.tv.api.dvbc.DVBCApiParamsSearchResult;
import com.elraro.tv.api.dvbc.DVBCApiParamsSignal;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.framework.digital.ca.SkyTvCaActionDefine;

import java.util.List;

public interface IDVBC {

	/**
	 * These event values are passed to setCaViewSomething and also appear in the listener's
	 * onSetAllCaView callback.
	 */
	enum CaViewSetType {
		SKY_SWITCH_SOURCE_OUTDTV, SKY_SWITCH_SOURCE_INDTV, SKY_SWITCH_CHANNEL, SKY_FOCUS_CHANGE, SKY_SHOW_SCREEN, SKY_HIDE_SCREEN, SKY_SEARCH_CHANNEL;
	}
	public static interface OnDVBCAutoSearchListener{
		public abstract void onAutoSearchStart();
		public abstract void onAutoSearchProcess(DVBCApiParamsSearchResult curSearchProcessResult);
		public abstract void onAutoSearchEnd();
	}

	public static interface OnDVBCManualSearchListener{
		public abstract void onManualSearchStart();
		public abstract void onManualSearchProcess(DVBCApiParamsSearchResult curSearchProcessResult);
		public abstract void onManualSearchEnd();
	}

	public static interface OnDVBCNitSearchListener{
		public abstract void onNitSearchStart();
		public abstract void onNitProcess(DVBCApiParamsSearchResult curSearchProcessResult);
		public abstract void onNitSearchEnd();
	}

	/**
	 * Six callbacks return boolean, while onReceiveOtherNotify and onNitUpdateNotify return void.
	 */
	public static interface OnDtvCaMessageListener{

		public abstract boolean onCaMsgCallback(DVBCApiParamsOnCAMessage mResult);
		/**
		 * Carries an ICAView.CaViewType together with a boolean flag, using the same view-type
		 * enum as getSkyDigitalCaView.
		 */
		public abstract boolean onCaOtherCallBack(ICAView.CaViewType key, boolean flag);
		public abstract boolean onShowIrdetoEcmInfo(DVBCApiParamsIrdetoEcmInfo mIrdeto_Ecm);
		public abstract boolean onShowIrdetoEmmInfo(DVBCApiParamsIrdetoEmmInfo mIrdeto_Emm);
		public abstract boolean onSetAllCaView(CaViewSetType current);
		public abstract boolean onCaUiAction(SkyTvCaActionDefine.DTVDigitalActionType key);

		public abstract void onReceiveOtherNotify(String value);
		public abstract void onNitUpdateNotify();


	}

	public static interface OnDtvSetSysTimeListener{
		/**
		 * The time arrives as a boxed Long, so in type terms it may be null.
		 */
		public abstract void onDtvSetSysTime(Long mTime);
	}


	/**
	 * One enum holds the search kinds of both tuners, so a single value identifies the tuner and
	 * the search mode together. DTV_SEARCH_TYPE_INVALID is the final member.
	 */
	public enum DtvSearchType{
		DVBC_SEARCH_TYPE_AUTO,
		DVBC_SEARCH_TYPE_NIT,
		DVBC_SEARCH_TYPE_MUNUAL,
		DTMB_SEARCH_TYPE_AUTO,
		DTMB_SEARCH_TYPE_NIT,
		DTMB_SEARCH_TYPE_MUNUAL,
		DTV_SEARCH_TYPE_INVALID;
	}

	/**
	 * This is the type returned by getCurCaType. SKY_CONFIG_CA_NO is first and SKY_CONFIG_CA_OTHER
	 * is last, with the specific systems in between.
	 */
	public enum DtvCaType
	{
		SKY_CONFIG_CA_NO,
		SKY_CONFIG_CA_IRDETO,
		SKY_CONFIG_CA_QHTF,
		SKY_CONFIG_CA_CTI,
		SKY_CONFIG_CA_NDS,
		SKY_CONFIG_CA_BETACRYPT,
		SKY_CONFIG_CA_VIACCESS,
		SKY_CONFIG_CA_SECA,
		SKY_CONFIG_CA_NAGRA,
		SKY_CONFIG_CA_CONAX,
		SKY_CONFIG_CA_SMSX,
		SKY_CONFIG_CA_HTDM,
		SKY_CONFIG_CA_LATENS,
		SKY_CONFIG_CA_DVN,
		SKY_CONFIG_CA_COMVENIENT,
		SKY_CONFIG_CA_OTHER;
	}

	public static enum SoundType{
		DTV_SOUND_TYPE_MONO,
		DTV_SOUND_TYPE_RIGHT,
		DTV_SOUND_TYPE_LEFT,
		DTV_SOUND_TYPE_STEREO
	}

	/**
	 * The enum has six fixed members, but getSupportSoundTraces returns DVBCApiParamsDtvSoundTrack
	 * records. Code that goes from the supported list to setSoundTrace must convert between the
	 * two types.
	 */
	public static enum SoundTrace{
		DTV_SOUND_TRACE_1,
		DTV_SOUND_TRACE_2,
		DTV_SOUND_TRACE_3,
		DTV_SOUND_TRACE_4,
		DTV_SOUND_TRACE_5,
		DTV_SOUND_TRACE_6
	}

	public static enum DtvSubTitle{
		DTV_SUBTITLE_NO_SUBTITLE,
		DTV_SUBTITLE_CHANESE_SIMPLIFIED,
		DTV_SUBTITLE_CHANESE_TRADITIONAL,
		DTV_SUBTITLE_ENGLISH,
		DTV_SUBTITLE_CLOSE_SUBTITLE,
	}

	public static enum SwitchChannelType{
		DTV_CHANGE_TYPE_MIRROR,
		DTV_CHANGE_TYPE_BLANK;
	}

	/**
	 * Lists five QAM orders, but startManualSearch takes modulation as a plain int rather than
	 * this enum.
	 */
	public static enum ModulationMode{
		QAM_16,
		QAM_32,
		QAM_64,
		QAM_128,
		QAM_256;
	}

	/**
	 * Doubles as the player state read by getDtvPlayerState and written by setDtvPlayerState.
	 */
	public static enum DtvChannelType{
		DTV_CHANNEL_TYPE_RADIO,
		DTV_CHANNEL_TYPE_TV,
		DTV_CHANNEL_TYPE_OTHER;
	}

	/**
	 * These members are declared without modifiers. Interface methods are implicitly public and
	 * abstract, so they bind exactly like the explicitly marked ones below.
	 */
	boolean setSubTitleType(DtvSubTitle subTitle);
	int getShowBootGuideFlag(int value);
	int getDtvBootGuideDisable();
	void setDtvBootGuideDisable(int value);
	int getPerformPairing(int value);
	void performToken(int iTokenType, int iInfo);
	String getCardBasicInfo();
	void forceSwitchChannel(int value);
	boolean destroySkyDigitalCaView();

	void systemReboot();
 	    


	/**
	 * Returns an Android View for the given Context and CA view type. destroySkyDigitalCaView
	 * takes no arguments and reports success as a boolean.
	 */
	public abstract View getSkyDigitalCaView(Context mContext, 
			ICAView.CaViewType mCaViewType);

	public abstract void setCaViewSomething(CaViewSetType event, String uiEvent);

	public abstract void showCaSettingSubMenu(ICAView.CaViewType mViewType, boolean isShow);


	public abstract Boolean stopNitSearch();

	public abstract Boolean processNitsearch();

	public abstract Boolean startNitSearch(OnDVBCNitSearchListener onNitSearchListener);

	public abstract Boolean stopManualSearch();

	public abstract Boolean processManualsearch();

	/**
	 * Takes the same parameter list as IDTMB's startManualSearch, but uses the DVB-C listener and
	 * result types.
	 */
	public abstract Boolean startManualSearch(
			OnDVBCManualSearchListener onManualSearchListener, int startFrequency,
			int objectFrequency, int bandWidth, int modulation);

	public abstract Boolean stopAutoSearch();

	public abstract Boolean processAutosearch();

	/**
	 * The stop, process and start methods appear here in the reverse order from IDTMB. Declaration
	 * order has no effect on implementations.
	 */
	public abstract Boolean startAutoSearch(OnDVBCAutoSearchListener onAutoSearchListener);

	public abstract Boolean setCaRegion(int value);


	public abstract List<DVBCApiParamsDtvRegionInfo> getCaOperatorList(List<String> CA_CODE_LIST);

	public abstract void DoClearVideo();
	public abstract DtvChannelType getDtvPlayerState();
	public abstract boolean setDtvPlayerState(DtvChannelType playerState) ;

	/**
	 * Returns an int and reports time through OnDtvSetSysTimeListener, matching IDTMB's signature.
	 */
	public abstract int setTimeUpdateFlag(int iValue, OnDtvSetSysTimeListener dtSetSysTimeListener);


	public abstract boolean setCurCaMsg(int msg);

	public abstract DtvCaType getCurCaType();


	public abstract String getMailContext();

	public abstract DtvSubTitle getCurSubTitleType();

	public abstract boolean setSwitchChannelType(SwitchChannelType mSwitchChannelType);

	public abstract boolean getSkipChannel(Channel channel);

	public abstract boolean setSkipChannel(Channel channel, boolean isEnable);

	public abstract DVBCApiParamsSignal getSignalParams();

	public abstract DVBCApiParamsDtvInfo getDtvInfo();

	public abstract DVBCApiParamsDtvChannelInfo getDtvChannelInfo();

	public abstract DVBCApiParamsDtvFrequencySetting getDtvFrequency();

	public abstract boolean setDtvFrequency(DVBCApiParamsDtvFrequencySetting mSettingParams);

	public abstract int getCurrentVolumeCompensation();

	public abstract boolean setVolumeCompensation(int mVolumeCompensation);

	public abstract boolean setSoundTrace(SoundTrace soundTrace);

	public abstract SoundType[] getSupportSoundTypes();

	public abstract boolean setSoundType(SoundType soundType);

	public abstract SoundType getCurrentSoundType();

	public abstract SwitchChannelType getSwitchChannelType();

	public abstract List<DtvSubTitle> getSubTitlesType();

	public abstract List<DVBCApiParamsDtvMailContext> getMailList();

	public abstract boolean deleteAllMail();

	public abstract boolean deleteMail(int mailId);

	public abstract List<DVBCApiParamsDtvSoundTrack> getSupportSoundTraces();

	public abstract SoundTrace getCurrentSoundTrace();

	
	public abstract void hideIppvDialog();

	public abstract boolean isInsertCaCard();

	/**
	 * Declared without modifiers, so it is implicitly public and abstract like the rest.
	 */
	void setCaListener(OnDtvCaMessageListener onDtvCaMessageListener);

	/**
	 * The card number and PIN are both passed as Strings, and the outcome is a single boolean.
	 */
	public abstract boolean startDvnCardPair(String cardNumber, String pin);
}
