/*
 * Gathers the shared enumerations used by the TV plugin parameter classes for stream formats,
 * display modes, analog audio and color systems, search and switch types, sound tracks, modulation
 * and channel kinds. No constant carries an explicit value, so its ordinal follows declaration
 * order, and inserting or reordering constants shifts every later ordinal.
 * SignalFormatChangeParams takes its defaults from the two stream-type enums, and the cable
 * parameter classes use ModulationModePlugin and SoundTracePlugin.
 */
package com.elraro.plugins.platform.tv.defines;

public class TCPlatformTvDefs {
	/**
	 * INVALID is not the last constant: the DRA variants and NOTSUPPORTED come after it, so it
	 * cannot mark the end of the valid range.
	 */
	public enum  AUDIOSTREAM_TYPE_PLUGIN {
		AV_AUD_STREAM_TYPE_UNKOWN,
	    AV_AUD_STREAM_TYPE_MPEG1,
	    AV_AUD_STREAM_TYPE_MPEG,
	    AV_AUD_STREAM_TYPE_MP3,
	    AV_AUD_STREAM_TYPE_AAC,
	    AV_AUD_STREAM_TYPE_AAC_PLUS,
	    AV_AUD_STREAM_TYPE_AC3,
	    AV_AUD_STREAM_TYPE_AC3_PLUS,  
	    AV_AUD_STREAM_TYPE_DTS,
	    AV_AUD_STREAM_TYPE_LPCM_BLURAY,
	    AV_AUD_STREAM_TYPE_PCM,
	    AV_AUD_STREAM_TYPE_WMA_STD,
	    AV_AUD_STREAM_TYPE_WMA_PRO,
	    AV_AUD_STREAM_TYPE_DRA,
	    AV_AUD_STREAM_TYPE_COOK,
	    AV_AUD_STREAM_TYPE_AVS,
	    AV_AUD_STREAM_TYPE_WAVE,
	    AV_AUD_STREAM_TYPE_INVALID,
		AV_AUD_STREAM_TYPE_DRA10,
		AV_AUD_STREAM_TYPE_DRA11,
		AV_AUD_STREAM_TYPE_DRA20,
		AV_AUD_STREAM_TYPE_DRA21,
		AV_AUD_STREAM_TYPE_DRA30,
		AV_AUD_STREAM_TYPE_DRA31,
		AV_AUD_STREAM_TYPE_DRA40,
		AV_AUD_STREAM_TYPE_DRA41,
		AV_AUD_STREAM_TYPE_DRA50,
		AV_AUD_STREAM_TYPE_DRA51,
	    AV_AUD_STREAM_TYPE_NOTSUPPORTED;
	}
	
	/**
	 * INVALID and NOTSUPPORTED follow the real formats; UNKOWN at ordinal 0 is the default in
	 * SignalFormatChangeParams.
	 */
	public enum VIDEOSTREAM_TYPE_PLUGIN{
		AV_VIDEO_STREAM_TYPE_UNKOWN,
	    AV_VIDEO_STREAM_TYPE_SDR,	
	    AV_VIDEO_STREAM_TYPE_HDR10,	
	    AV_VIDEO_STREAM_TYPE_DOLBYHDR, 
	    AV_VIDEO_STREAM_TYPE_INVALID,
	    AV_VIDEO_STREAM_TYPE_NOTSUPPORTED;
	}

	public enum SOURCE_SIGNAL_STATE_PLUGIN{
		PLAY,
		NOSIGNAL;
	}
	
	/**
	 * The numbered comments match declaration order, so the ordinals 0 to 7 hold only while the
	 * order is kept.
	 */
	public enum SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN{
		SKY_CFG_TV_DISPLAY_MODE_16_9, ///0     16:9显示
		SKY_CFG_TV_DISPLAY_MODE_4_3, ///1     4:3显示
		SKY_CFG_TV_DISPLAY_MODE_AUTO, ///2     自动显示
		SKY_CFG_TV_DISPLAY_MODE_MOVIE, ///3    电影显示
		SKY_CFG_TV_DISPLAY_MODE_CAPTION, ///4   字幕显示
		SKY_CFG_TV_DISPLAY_MODE_PANORAMA, ///5   全景显示
		SKY_CFG_TV_DISPLAY_MODE_PERSON, ///6   个性显示
		SKY_CFG_TV_DISPLAY_MODE_INVALID, ///7  无效值
	}

	public enum ATVAUDIONICAM_PLUGIN {
		MONO, //单声道
    	STEREO, //双声道
    	DUAL_A, //A声道
    	DUAL_B, //B声道
    	DUAL_AB;//AB声道
	}
	
	public enum SOUNDSYSTEM_PLUGIN {
		 I, //I制式
		 DK, //DK
		 BG, //BG
		 M, //M
		 L,//L
		 AUTO; //自动
	}
	
	public enum COLORSYSTEM_PLUGIN {
		PAL, //PAL逐行倒相制
		NTSC, //NTSC 正交平衡调幅制
		PAL_BGHI, //PAL BGHI
		NTSC_M, //NTSC M
		SECAM, //成像清晰，但快速移动的景物有彩色散落现象
		NTSC_44, //NTSC 4.43
		PAL_M, //PAL M
		PAL_N, //PAL N
		PAL_60,	//PAL 60
		NOTSTANDARD, //NOTSTANDARD
		AUTO; //AUTO
	}
	
	public enum DtvSubTitlePlugin {
		DTV_SUBTITLE_NO_SUBTITLE,
		DTV_SUBTITLE_CHANESE_SIMPLIFIED,
		DTV_SUBTITLE_CHANESE_TRADITIONAL,
		DTV_SUBTITLE_ENGLISH,
		DTV_SUBTITLE_CLOSE_SUBTITLE;
	}
	
	public enum AtvSearchTypePlugin {
		ATV_SEARCH_TYPE_INVALID,
		ATV_SEARCH_TYPE_AUTO,
		ATV_SEARCH_TYPE_MANUAL;
	}
	
	/**
	 * One enum mixes cable (DVBC) and terrestrial (DTMB) search kinds, each with AUTO, NIT and
	 * MUNUAL, after a shared invalid entry at ordinal 0.
	 */
	public enum DtvSearchTypePlugin {
		
		DTV_SEARCH_TYPE_INVALID,
		DVBC_SEARCH_TYPE_AUTO,
		DVBC_SEARCH_TYPE_NIT,
		DVBC_SEARCH_TYPE_MUNUAL,
		DTMB_SEARCH_TYPE_AUTO,
		DTMB_SEARCH_TYPE_NIT,
		DTMB_SEARCH_TYPE_MUNUAL;
		
	}
	
	public enum SwitchChannelTypePlugin {
		DTV_CHANGE_TYPE_MIRROR,
		DTV_CHANGE_TYPE_BLANK;
	}
	
	/**
	 * DVBCApiParamsDtvSoundTrackPlugin defaults to DTV_SOUND_TRACE_1.
	 */
	public enum SoundTracePlugin {
		DTV_SOUND_TRACE_1,
		DTV_SOUND_TRACE_2,
		DTV_SOUND_TRACE_3,
		DTV_SOUND_TRACE_4,
		DTV_SOUND_TRACE_5,
		DTV_SOUND_TRACE_6;
	}
	
	public enum SoundTypePlugin {
		DTV_SOUND_TYPE_MONO,
		DTV_SOUND_TYPE_LEFT,
		DTV_SOUND_TYPE_RIGHT,
		DTV_SOUND_TYPE_STEREO;
	}
	
	/**
	 * DVBCApiParamsDtvFrequencySettingPlugin defaults to QAM_64.
	 */
	public enum ModulationModePlugin {
		QAM_16,
		QAM_32,
		QAM_64,
		QAM_128,
		QAM_256;
	}
	
	public enum DtvChannelTypePlugin {
		DTV_CHANNEL_TYPE_RADIO,
		DTV_CHANNEL_TYPE_TV,
		DTV_CHANNEL_TYPE_OTHER;
	}
}
