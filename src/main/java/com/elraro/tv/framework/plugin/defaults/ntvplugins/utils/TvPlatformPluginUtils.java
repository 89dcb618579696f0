/*
 * Converts TV values between the framework's own types and their plugin-side counterparts in the
 * platform defines package. The framework types are Source, Channel, the SkyTvDefine and
 * SkyTvConfigDefs enums, the IDVBC enums and the DVBC and DTMB parameter objects. Most conversions
 * come in pairs, one per direction. Enums are mostly matched constant by constant in switch
 * statements, with a fixed default for null or unmatched input, while a few list and audio-stream
 * conversions index the target enum by the source constant's ordinal. Parameter objects are
 * rebuilt field by field, with nested enums sent through the matching enum converter. One static
 * flag is filled by checkMultiAV from the CONFIG_SOURCE_LIST property and read by isMultiAV, so
 * checkMultiAV has to run first.
 */
package com.elraro.tv.framework.plugin.defaults.ntvplugins.utils;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.DTMBApiParamsDtvChannelInfoPlugin;
import com.elraro.plugins.platform.tv.defines.DTMBApiParamsSearchResultPlugin;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsDtvFrequencySettingPlugin;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsDtvInfoPlugin;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsDtvSoundTrackPlugin;
import com.elraro.plugins.platform.tv.defines.DVBCApiParamsSignalPlugin;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;
import com.elraro.tv.api.dtmb.DTMBApiParamsDtvChannelInfo;
import com.elraro.tv.api.dtmb.DTMBApiParamsSearchResult;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvFrequencySetting;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvInfo;
import com.elraro.tv.api.dvbc.DVBCApiParamsDtvSoundTrack;
import com.elraro.tv.api.dvbc.DVBCApiParamsSignal;
import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.interfaces.IDVBC;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static; the class keeps no per-instance state, and its only shared state is the
 * bMultiAV flag.
 */
public class TvPlatformPluginUtils {
	
	/**
	 * Static flag shared by every caller in the process; only checkMultiAV writes it, and only
	 * ever to true, so it stays false until that method finds a multi-AV entry.
	 */
	private static boolean bMultiAV = false;

	/**
	 * Null input yields ATV. Otherwise the plugin's name string is looked up with valueOf on the
	 * plugin name enum, so a name that is not one of its constants throws IllegalArgumentException
	 * instead of reaching the default branch.
	 */
	public static Source getSourceFromSourcep(Sourcep spSource) {
		Source mSource = Source.ATV();
		if (spSource != null) {
			Sourcep.SOURCE_NAME_ENUM_PLUGIN mPluginEnum = Sourcep.SOURCE_NAME_ENUM_PLUGIN
					.valueOf(spSource.name);
			switch (mPluginEnum) {
			case DVBC:
				mSource = Source.DVBC();
				break;
			case DTMB:
				mSource = Source.DTMB();
				break;
			// EXTERNAL always maps to the fixed name external_default, so whatever external name
			// the plugin carried is dropped.
			case EXTERNAL:
				mSource = Source.External("external_default");
				break;
			// Only AV, HDMI, VGA and YUV carry the index across; for example a plugin HDMI with
			// index 2 becomes Source.HDMI(2).
			case AV:
				mSource = Source.AV(spSource.index);
				break;
			case HDMI:
				mSource = Source.HDMI(spSource.index);
				break;
			case VGA:
				mSource = Source.VGA(spSource.index);
				break;
			case YUV:
				mSource = Source.YUV(spSource.index);
				break;
			case REMEMBER:
				mSource = Source.Remember();
				break;
			case VOD:
				mSource = Source.VOD();
				break;
			case ATV:
				mSource = Source.ATV();
				break;
			case IPLIVE:
				mSource = Source.IPLive();
				break;
			// Reached only if the plugin enum holds a constant not listed above; it logs and falls
			// back to ATV.
			default:
				SkyTVDebug.error("getSourceFromSourcep Erroe");
				mSource = Source.ATV();
				break;
			}
		}
		return mSource;
	}

	/**
	 * Mirror of getSourceFromSourcep, going from the framework Source to the plugin Sourcep; null
	 * gives ATV, and the name is resolved through Source.SOURCE_NAME_ENUM.valueOf, which throws
	 * the same exception on an unknown name.
	 */
	public static Sourcep getSourcepFromSource(Source source) {
		Sourcep sourcep = Sourcep.ATV();
		if (source != null) {
			Source.SOURCE_NAME_ENUM sourceNameEnum = Source.SOURCE_NAME_ENUM
					.valueOf(source.name);
			switch (sourceNameEnum) {
			case DVBC:
				sourcep = Sourcep.DVBC();
				break;
			case DTMB:
				sourcep = Sourcep.DTMB();
				break;
			// Uses the same fixed external_default name as the reverse direction, so an external
			// source round-trips to that name rather than its own.
			case EXTERNAL:
				sourcep = Sourcep.External("external_default");
				break;
			// Indexed kinds copy source.index unchanged; the other kinds are built without an
			// index.
			case AV:
				sourcep = Sourcep.AV(source.index);
				break;
			case HDMI:
				sourcep = Sourcep.HDMI(source.index);
				break;
			case VGA:
				sourcep = Sourcep.VGA(source.index);
				break;
			case YUV:
				sourcep = Sourcep.YUV(source.index);
				break;
			case REMEMBER:
				sourcep = Sourcep.Remember();
				break;
			case VOD:
				sourcep = Sourcep.VOD();
				break;
			case ATV:
				sourcep = Sourcep.ATV();
				break;
			case IPLIVE:
				sourcep = Sourcep.IPLive();
				break;
			default:
				SkyTVDebug.error("getSourcepFromSource Erroe");
				sourcep = Sourcep.ATV();
				break;
			}
		}
		return sourcep;
	}

	/**
	 * Null, or any plugin state other than PLAY and NOSIGNAL, yields PLAY here, the opposite
	 * fallback from getSOURCE_SIGNAL_STATE below, so callers pick between the two by what an
	 * unknown state should mean.
	 */
	public static SkyTvDefine.SOURCE_SIGNAL_STATE getSOURCE_SIGNAL_STATE_FromSOURCE_SIGNAL_STATE_PLUGIN(
			TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN signalStatePlugin) {
		SkyTvDefine.SOURCE_SIGNAL_STATE signalState = SkyTvDefine.SOURCE_SIGNAL_STATE.PLAY;
		if (signalStatePlugin != null) {
			switch (signalStatePlugin) {
			case PLAY:
				signalState = SkyTvDefine.SOURCE_SIGNAL_STATE.PLAY;
				break;
			case NOSIGNAL:
				signalState = SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;
				break;
			default:
				break;
			}
		}
		return signalState;
	}

	/**
	 * Maps the same two constants as the method above; only the fallback differs.
	 */
	public static SkyTvDefine.SOURCE_SIGNAL_STATE getSOURCE_SIGNAL_STATE(
			TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN sourceSignalState) {
		SkyTvDefine.SOURCE_SIGNAL_STATE signalStatePlugin = SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;
		// A null or unmapped value yields NOSIGNAL rather than PLAY.
		if (sourceSignalState == null) return signalStatePlugin;
		switch (sourceSignalState) {
		case PLAY:
			signalStatePlugin = SkyTvDefine.SOURCE_SIGNAL_STATE.PLAY;
			break;
		case NOSIGNAL:
			signalStatePlugin = SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;
			break;
		default:
			break;
		}
		return signalStatePlugin;
	}

	/**
	 * Matches framework display modes to plugin display modes by constant name; null or an
	 * unlisted constant falls back to 16:9, while INVALID is passed through as INVALID rather than
	 * replaced by the fallback.
	 */
	public static TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN(
			SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE skyTvsdkDisplayModeEnumType) {
		TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN skyTVDisplayModeEnumType = TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN.SKY_CFG_TV_DISPLAY_MODE_16_9;
		if (skyTvsdkDisplayModeEnumType != null) {
			switch (skyTvsdkDisplayModeEnumType) {
			case SKY_CFG_TVSDK_DISPLAY_MODE_16_9:
				skyTVDisplayModeEnumType = TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN.SKY_CFG_TV_DISPLAY_MODE_16_9;
				break;
			case SKY_CFG_TVSDK_DISPLAY_MODE_4_3:
				skyTVDisplayModeEnumType = TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN.SKY_CFG_TV_DISPLAY_MODE_4_3;
				break;
			case SKY_CFG_TVSDK_DISPLAY_MODE_AUTO:
				skyTVDisplayModeEnumType = TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN.SKY_CFG_TV_DISPLAY_MODE_AUTO;
				break;
			case SKY_CFG_TVSDK_DISPLAY_MODE_MOVIE:
				skyTVDisplayModeEnumType = TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN.SKY_CFG_TV_DISPLAY_MODE_MOVIE;
				break;
			case SKY_CFG_TVSDK_DISPLAY_MODE_CAPTION:
				skyTVDisplayModeEnumType = TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN.SKY_CFG_TV_DISPLAY_MODE_CAPTION;
				break;
			case SKY_CFG_TVSDK_DISPLAY_MODE_PANORAMA:
				skyTVDisplayModeEnumType = TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN.SKY_CFG_TV_DISPLAY_MODE_PANORAMA;
				break;
			case SKY_CFG_TVSDK_DISPLAY_MODE_PERSON:
				skyTVDisplayModeEnumType = TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN.SKY_CFG_TV_DISPLAY_MODE_PERSON;
				break;
			case SKY_CFG_TVSDK_DISPLAY_MODE_INVALID:
				skyTVDisplayModeEnumType = TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN.SKY_CFG_TV_DISPLAY_MODE_INVALID;
				break;
			default:
				break;
			}
		}
		return skyTVDisplayModeEnumType;
	}

	/**
	 * Reverse of the method above with the same 16:9 fallback for null or unlisted input, so a
	 * round trip keeps every listed mode, INVALID included.
	 */
	public static SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getSKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE(
			TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN tvDisplayModeEnumPlugin) {
		SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE = SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_16_9;
		if (tvDisplayModeEnumPlugin != null) {
			switch (tvDisplayModeEnumPlugin) {
			case SKY_CFG_TV_DISPLAY_MODE_16_9:
				sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE = SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_16_9;
				break;
			case SKY_CFG_TV_DISPLAY_MODE_4_3:
				sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE = SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_4_3;
				break;
			case SKY_CFG_TV_DISPLAY_MODE_AUTO:
				sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE = SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_AUTO;
				break;
			case SKY_CFG_TV_DISPLAY_MODE_MOVIE:
				sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE = SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_MOVIE;
				break;
			case SKY_CFG_TV_DISPLAY_MODE_CAPTION:
				sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE = SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_CAPTION;
				break;
			case SKY_CFG_TV_DISPLAY_MODE_PANORAMA:
				sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE = SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_PANORAMA;
				break;
			case SKY_CFG_TV_DISPLAY_MODE_PERSON:
				sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE = SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_PERSON;
				break;
			case SKY_CFG_TV_DISPLAY_MODE_INVALID:
				sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE = SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_INVALID;
				break;
			default:
				break;
			}
		}
		return sky_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE;
	}

	/**
	 * Maps the six named sound systems by name; null or any other constant yields AUTO.
	 */
	public static TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN getSOUNDSYSTEM_PLUGIN(
			SkyTvDefine.SOUNDSYSTEM soundSystem) {
		TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN soundSystemPlugin = TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN.AUTO;
		// This if guards the whole brace-less switch, so null skips straight to the return.
		if (soundSystem != null)
			switch (soundSystem) {
			case I:
				soundSystemPlugin = TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN.I;
				break;
			case DK:
				soundSystemPlugin = TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN.DK;
				break;
			case BG:
				soundSystemPlugin = TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN.BG;
				break;
			case M:
				soundSystemPlugin = TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN.M;
				break;
			case L:
				soundSystemPlugin = TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN.L;
				break;
			case AUTO:
				soundSystemPlugin = TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN.AUTO;
				break;
			default:
				break;
			}
		return soundSystemPlugin;
	}

	/**
	 * Reverse mapping with the same AUTO fallback for null or unlisted plugin values.
	 */
	public static SkyTvDefine.SOUNDSYSTEM getSOUNDSYSTEM(
			TCPlatformTvDefs.SOUNDSYSTEM_PLUGIN soundSystemPlugin) {
		SkyTvDefine.SOUNDSYSTEM soundSystem = SkyTvDefine.SOUNDSYSTEM.AUTO;
		if (soundSystemPlugin != null)
			switch (soundSystemPlugin) {
			case I:
				soundSystem = SkyTvDefine.SOUNDSYSTEM.I;
				break;
			case DK:
				soundSystem = SkyTvDefine.SOUNDSYSTEM.DK;
				break;
			case BG:
				soundSystem = SkyTvDefine.SOUNDSYSTEM.BG;
				break;
			case M:
				soundSystem = SkyTvDefine.SOUNDSYSTEM.M;
				break;
			case L:
				soundSystem = SkyTvDefine.SOUNDSYSTEM.L;
				break;
			case AUTO:
				soundSystem = SkyTvDefine.SOUNDSYSTEM.AUTO;
				break;
			default:
				break;
			}
		return soundSystem;
	}

	/**
	 * Colour systems are matched by name across eleven constants; null or an unlisted constant
	 * yields PAL, not AUTO.
	 */
	public static SkyTvDefine.COLORSYSTEM getCOLORSYSTEM(
			TCPlatformTvDefs.COLORSYSTEM_PLUGIN colorSystemPlugin) {
		SkyTvDefine.COLORSYSTEM colorSystem = SkyTvDefine.COLORSYSTEM.PAL;
		if (colorSystemPlugin != null)
			switch (colorSystemPlugin) {
			case PAL:
				colorSystem = SkyTvDefine.COLORSYSTEM.PAL;
				break;
			case NTSC:
				colorSystem = SkyTvDefine.COLORSYSTEM.NTSC;
				break;
			case PAL_BGHI:
				colorSystem = SkyTvDefine.COLORSYSTEM.PAL_BGHI;
				break;
			case NTSC_M:
				colorSystem = SkyTvDefine.COLORSYSTEM.NTSC_M;
				break;
			case SECAM:
				colorSystem = SkyTvDefine.COLORSYSTEM.SECAM;
				break;
			case NTSC_44:
				colorSystem = SkyTvDefine.COLORSYSTEM.NTSC_44;
				break;
			case PAL_M:
				colorSystem = SkyTvDefine.COLORSYSTEM.PAL_M;
				break;
			case PAL_N:
				colorSystem = SkyTvDefine.COLORSYSTEM.PAL_N;
				break;
			case PAL_60:
				colorSystem = SkyTvDefine.COLORSYSTEM.PAL_60;
				break;
			case NOTSTANDARD:
				colorSystem = SkyTvDefine.COLORSYSTEM.NOTSTANDARD;
				break;
			case AUTO:
				colorSystem = SkyTvDefine.COLORSYSTEM.AUTO;
				break;

			default:
				break;
			}
		return colorSystem;
	}

	/**
	 * Reverse of getCOLORSYSTEM with the same PAL fallback; AUTO survives a round trip only
	 * because it is listed explicitly.
	 */
	public static TCPlatformTvDefs.COLORSYSTEM_PLUGIN getCOLORSYSTEM_PLUGIN(
			SkyTvDefine.COLORSYSTEM colorSystem) {
		TCPlatformTvDefs.COLORSYSTEM_PLUGIN colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.PAL;
		if (colorSystem != null)
			switch (colorSystem) {
			case PAL:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.PAL;
				break;
			case NTSC:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.NTSC;
				break;
			case PAL_BGHI:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.PAL_BGHI;
				break;
			case NTSC_M:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.NTSC_M;
				break;
			case SECAM:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.SECAM;
				break;
			case NTSC_44:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.NTSC_44;
				break;
			case PAL_M:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.PAL_M;
				break;
			case PAL_N:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.PAL_N;
				break;
			case PAL_60:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.PAL_60;
				break;
			case NOTSTANDARD:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.NOTSTANDARD;
				break;
			case AUTO:
				colorSystemPlugin = TCPlatformTvDefs.COLORSYSTEM_PLUGIN.AUTO;
				break;
			default:
				break;
			}
		return colorSystemPlugin;
	}

	/**
	 * Unlike the switch-based converters, this one maps by position: the plugin constant's ordinal
	 * indexes SkyTvDefine.AUDIOSTREAM_TYPE.values(), so the result is right only while both enums
	 * declare their constants in the same order. For example, the plugin constant at ordinal 3
	 * becomes the framework constant at ordinal 3.
	 */
	public static SkyTvDefine.AUDIOSTREAM_TYPE getAudioStreamTypeFromAudioStreamTypePlugin(
			TCPlatformTvDefs.AUDIOSTREAM_TYPE_PLUGIN audioStreamTypePlugin) {
		SkyTvDefine.AUDIOSTREAM_TYPE audioStreamTypeRet = SkyTvDefine.AUDIOSTREAM_TYPE.AV_AUD_STREAM_TYPE_UNKOWN;
		if (audioStreamTypePlugin != null) {
			try {
				int index = audioStreamTypePlugin.ordinal();
				audioStreamTypeRet = SkyTvDefine.AUDIOSTREAM_TYPE.values()[index];
			} catch (Exception e) {
				e.printStackTrace();
				audioStreamTypeRet = SkyTvDefine.AUDIOSTREAM_TYPE.AV_AUD_STREAM_TYPE_UNKOWN;
			}
		}
		return audioStreamTypeRet;
	}

	// IDVBC
	public static DVBCApiParamsDtvInfo getDVBCApiParamsDtvInfo(
			DVBCApiParamsDtvInfoPlugin Apiparams) {
		// Fields are copied one to one into a new framework object; null input gives null rather
		// than a default object.
		DVBCApiParamsDtvInfo result = null;
		if (Apiparams != null) {
			result = new DVBCApiParamsDtvInfo(Apiparams.caType,
					Apiparams.serialId, Apiparams.dtvSoftwareVersion,
					Apiparams.hwVersion, Apiparams.dtvSoftwareType,
					Apiparams.userId, Apiparams.LDRType, Apiparams.releaseTime);
		}
		return result;
	}

	public static DVBCApiParamsDtvInfoPlugin getDVBCApiParamsDtvInfoPlugin(
			DVBCApiParamsDtvInfo Apiparams) {
		// Reverse copy with the same null-to-null rule; the eight values are passed positionally,
		// so their order must track this plugin constructor's parameter order.
		DVBCApiParamsDtvInfoPlugin result = null;
		if (Apiparams != null) {
			result = new DVBCApiParamsDtvInfoPlugin(Apiparams.caType,
					Apiparams.serialId, Apiparams.dtvSoftwareVersion,
					Apiparams.hwVersion, Apiparams.userId,
					Apiparams.dtvSoftwareType, Apiparams.LDRType, Apiparams.releaseTime);
		}
		return result;
	}

	public static DVBCApiParamsSignal getDVBCApiParamsSignal(
			DVBCApiParamsSignalPlugin signal) {
		// Signal quality, strength and error rate are copied as they are, with no scaling or range
		// check; null gives null.
		DVBCApiParamsSignal result = null;
		if (signal != null) {
			result = new DVBCApiParamsSignal(signal.signalQuality,
					signal.signalStrength, signal.errorRate);
		}
		return result;
	}

	public static DVBCApiParamsSignalPlugin getDVBCApiParamsSignalPlugin(
			DVBCApiParamsSignal signal) {
		// Reverse copy of the three signal values, again null to null.
		DVBCApiParamsSignalPlugin result = null;
		if (signal != null) {
			result = new DVBCApiParamsSignalPlugin(signal.signalQuality,
					signal.signalStrength, signal.errorRate);
		}
		return result;
	}

	/**
	 * QAM orders map by name; null or an unlisted constant yields QAM_16.
	 */
	public static IDVBC.ModulationMode getModulationMode(TCPlatformTvDefs.ModulationModePlugin mode) {
		IDVBC.ModulationMode modulationMode = IDVBC.ModulationMode.QAM_16;
		if (mode != null) {
			switch (mode) {
			case QAM_16:
				modulationMode = IDVBC.ModulationMode.QAM_16;
				break;
			case QAM_32:
				modulationMode = IDVBC.ModulationMode.QAM_32;
				break;
			case QAM_64:
				modulationMode = IDVBC.ModulationMode.QAM_64;
				break;
			case QAM_128:
				modulationMode = IDVBC.ModulationMode.QAM_128;
				break;
			case QAM_256:
				modulationMode = IDVBC.ModulationMode.QAM_256;
				break;
			default:
				break;
			}
		}
		return modulationMode;
	}

	/**
	 * Reverse with the same QAM_16 fallback; getDVBCApiParamsDtvFrequencySettingPlugin relies on
	 * it for its mode field.
	 */
	public static TCPlatformTvDefs.ModulationModePlugin getModulationModePlugin(
			IDVBC.ModulationMode mode) {
		TCPlatformTvDefs.ModulationModePlugin modulationMode = TCPlatformTvDefs.ModulationModePlugin.QAM_16;
		if (mode != null) {
			switch (mode) {
			case QAM_16:
				modulationMode = TCPlatformTvDefs.ModulationModePlugin.QAM_16;
				break;
			case QAM_32:
				modulationMode = TCPlatformTvDefs.ModulationModePlugin.QAM_32;
				break;
			case QAM_64:
				modulationMode = TCPlatformTvDefs.ModulationModePlugin.QAM_64;
				break;
			case QAM_128:
				modulationMode = TCPlatformTvDefs.ModulationModePlugin.QAM_128;
				break;
			case QAM_256:
				modulationMode = TCPlatformTvDefs.ModulationModePlugin.QAM_256;
				break;
			default:
				break;
			}
		}
		return modulationMode;
	}

	/**
	 * Null or an unlisted plugin type yields LEFT, not MONO or STEREO.
	 */
	public static IDVBC.SoundType getSoundType(TCPlatformTvDefs.SoundTypePlugin type) {
		IDVBC.SoundType typeRet = IDVBC.SoundType.DTV_SOUND_TYPE_LEFT;
		if (type != null) {
			switch (type) {
			case DTV_SOUND_TYPE_MONO:
				typeRet = IDVBC.SoundType.DTV_SOUND_TYPE_MONO;
				break;
			case DTV_SOUND_TYPE_LEFT:
				typeRet = IDVBC.SoundType.DTV_SOUND_TYPE_LEFT;
				break;
			case DTV_SOUND_TYPE_RIGHT:
				typeRet = IDVBC.SoundType.DTV_SOUND_TYPE_RIGHT;
				break;
			case DTV_SOUND_TYPE_STEREO:
				typeRet = IDVBC.SoundType.DTV_SOUND_TYPE_STEREO;
				break;
			default:
				break;
			}
		}
		return typeRet;

	}

	/**
	 * Reverse with the same LEFT fallback.
	 */
	public static TCPlatformTvDefs.SoundTypePlugin getSoundTypePlugin(IDVBC.SoundType type) {
		TCPlatformTvDefs.SoundTypePlugin typeRet = TCPlatformTvDefs.SoundTypePlugin.DTV_SOUND_TYPE_LEFT;
		if (type != null) {
			switch (type) {
			case DTV_SOUND_TYPE_MONO:
				typeRet = TCPlatformTvDefs.SoundTypePlugin.DTV_SOUND_TYPE_MONO;
				break;
			case DTV_SOUND_TYPE_LEFT:
				typeRet = TCPlatformTvDefs.SoundTypePlugin.DTV_SOUND_TYPE_LEFT;
				break;
			case DTV_SOUND_TYPE_RIGHT:
				typeRet = TCPlatformTvDefs.SoundTypePlugin.DTV_SOUND_TYPE_RIGHT;
				break;
			case DTV_SOUND_TYPE_STEREO:
				typeRet = TCPlatformTvDefs.SoundTypePlugin.DTV_SOUND_TYPE_STEREO;
				break;
			default:
				break;
			}
		}
		return typeRet;
	}

	/**
	 * The two switch types map by name; null gives BLANK.
	 */
	public static TCPlatformTvDefs.SwitchChannelTypePlugin getSwitchChannelTypePlugin(
			IDVBC.SwitchChannelType mode) {
		TCPlatformTvDefs.SwitchChannelTypePlugin modePlugin = TCPlatformTvDefs.SwitchChannelTypePlugin.DTV_CHANGE_TYPE_BLANK;
		if (mode != null) {
			switch (mode) {
			case DTV_CHANGE_TYPE_BLANK:
				modePlugin = TCPlatformTvDefs.SwitchChannelTypePlugin.DTV_CHANGE_TYPE_BLANK;
				break;
			case DTV_CHANGE_TYPE_MIRROR:
				modePlugin = TCPlatformTvDefs.SwitchChannelTypePlugin.DTV_CHANGE_TYPE_MIRROR;
				break;
			default:
				break;
			}
		}
		return modePlugin;
	}

	/**
	 * Reverse, also falling back to BLANK.
	 */
	public static IDVBC.SwitchChannelType getSwitchChannelType(
			TCPlatformTvDefs.SwitchChannelTypePlugin mode) {
		IDVBC.SwitchChannelType modeRet = IDVBC.SwitchChannelType.DTV_CHANGE_TYPE_BLANK;
		if (mode != null) {
			switch (mode) {
			case DTV_CHANGE_TYPE_BLANK:
				modeRet = IDVBC.SwitchChannelType.DTV_CHANGE_TYPE_BLANK;
				break;
			case DTV_CHANGE_TYPE_MIRROR:
				modeRet = IDVBC.SwitchChannelType.DTV_CHANGE_TYPE_MIRROR;
				break;
			default:
				break;
			}
		}
		return modeRet;
	}

	/**
	 * The six track constants map by name; null gives track 1.
	 */
	public static TCPlatformTvDefs.SoundTracePlugin getSoundTracePlugin(IDVBC.SoundTrace mode) {
		TCPlatformTvDefs.SoundTracePlugin modePlugin = TCPlatformTvDefs.SoundTracePlugin.DTV_SOUND_TRACE_1;
		if (mode != null) {
			switch (mode) {
			case DTV_SOUND_TRACE_1:
				modePlugin = TCPlatformTvDefs.SoundTracePlugin.DTV_SOUND_TRACE_1;
				break;
			case DTV_SOUND_TRACE_2:
				modePlugin = TCPlatformTvDefs.SoundTracePlugin.DTV_SOUND_TRACE_2;
				break;
			case DTV_SOUND_TRACE_3:
				modePlugin = TCPlatformTvDefs.SoundTracePlugin.DTV_SOUND_TRACE_3;
				break;
			case DTV_SOUND_TRACE_4:
				modePlugin = TCPlatformTvDefs.SoundTracePlugin.DTV_SOUND_TRACE_4;
				break;
			case DTV_SOUND_TRACE_5:
				modePlugin = TCPlatformTvDefs.SoundTracePlugin.DTV_SOUND_TRACE_5;
				break;
			case DTV_SOUND_TRACE_6:
				modePlugin = TCPlatformTvDefs.SoundTracePlugin.DTV_SOUND_TRACE_6;
				break;
			default:
				break;
			}
		}
		return modePlugin;
	}

	/**
	 * Reverse, also falling back to track 1.
	 */
	public static IDVBC.SoundTrace getSoundTrace(TCPlatformTvDefs.SoundTracePlugin mode) {
		IDVBC.SoundTrace modeRet = IDVBC.SoundTrace.DTV_SOUND_TRACE_1;
		if (mode != null) {
			switch (mode) {
			case DTV_SOUND_TRACE_1:
				modeRet = IDVBC.SoundTrace.DTV_SOUND_TRACE_1;
				break;
			case DTV_SOUND_TRACE_2:
				modeRet = IDVBC.SoundTrace.DTV_SOUND_TRACE_2;
				break;
			case DTV_SOUND_TRACE_3:
				modeRet = IDVBC.SoundTrace.DTV_SOUND_TRACE_3;
				break;
			case DTV_SOUND_TRACE_4:
				modeRet = IDVBC.SoundTrace.DTV_SOUND_TRACE_4;
				break;
			case DTV_SOUND_TRACE_5:
				modeRet = IDVBC.SoundTrace.DTV_SOUND_TRACE_5;
				break;
			case DTV_SOUND_TRACE_6:
				modeRet = IDVBC.SoundTrace.DTV_SOUND_TRACE_6;
				break;
			default:
				break;
			}
		}
		return modeRet;
	}

	public static DVBCApiParamsDtvSoundTrackPlugin getDtvSoundTrackPlugin(
			DVBCApiParamsDtvSoundTrack track) {
		// The fallback object with track ID 0 and track 1 is built first and kept only when the
		// input is null, so this converter never returns null, unlike the parameter converters
		// above.
		DVBCApiParamsDtvSoundTrackPlugin result = new DVBCApiParamsDtvSoundTrackPlugin(
				0, TCPlatformTvDefs.SoundTracePlugin.DTV_SOUND_TRACE_1);
		// A non-null track copies its ID and converts curTrack through getSoundTracePlugin, so a
		// null curTrack becomes track 1.
		result = track == null ? result : new DVBCApiParamsDtvSoundTrackPlugin(
				track.soundTrackID, getSoundTracePlugin(track.curTrack));
		return result;
	}

	public static DVBCApiParamsDtvSoundTrack getDtvSoundTrack(
			DVBCApiParamsDtvSoundTrackPlugin track) {
		// Same shape in reverse: null input gives ID 0 with track 1, otherwise the ID is copied
		// and curTrack goes through getSoundTrace.
		DVBCApiParamsDtvSoundTrack result = new DVBCApiParamsDtvSoundTrack(0,
				IDVBC.SoundTrace.DTV_SOUND_TRACE_1);
		result = track == null ? result : new DVBCApiParamsDtvSoundTrack(
				track.soundTrackID, getSoundTrace(track.curTrack));
		return result;
	}

	public static DVBCApiParamsDtvFrequencySetting getDVBCApiParamsDtvFrequencySetting(
			DVBCApiParamsDtvFrequencySettingPlugin infor) {
		// Null gives null; the modulation mode is converted first, so a null or unlisted mode
		// becomes QAM_16 before the object is built.
		DVBCApiParamsDtvFrequencySetting result = null;
		if (infor != null) {
			IDVBC.ModulationMode mode = getModulationMode(infor.mode);
			// The three frequencies and the rate are copied unchanged, with no unit conversion.
			result = new DVBCApiParamsDtvFrequencySetting(infor.mainFrequency,
					infor.demandFrequency, infor.loaderFrequency, infor.rate,
					mode);
		}
		return result;
	}

	public static DVBCApiParamsDtvFrequencySettingPlugin getDVBCApiParamsDtvFrequencySettingPlugin(
			DVBCApiParamsDtvFrequencySetting infor) {
		// Reverse, with the mode converted through getModulationModePlugin and the same
		// null-to-null rule.
		DVBCApiParamsDtvFrequencySettingPlugin result = null;
		if (infor != null) {
			TCPlatformTvDefs.ModulationModePlugin mode = getModulationModePlugin(infor.mode);
			result = new DVBCApiParamsDtvFrequencySettingPlugin(
					infor.mainFrequency, infor.demandFrequency,
					infor.loaderFrequency, infor.rate, mode);
		}
		return result;
	}

	// DTMB

	public static DTMBApiParamsDtvChannelInfoPlugin getDTMBApiParamsDtvChannelInfoPlugin(
			DTMBApiParamsDtvChannelInfo dtmbApiParamsDtvChannelInfo) {
		// Copies the nine channel fields positionally into the plugin object; null gives null.
		DTMBApiParamsDtvChannelInfoPlugin result = null;
		if (dtmbApiParamsDtvChannelInfo != null) {
			result = new DTMBApiParamsDtvChannelInfoPlugin(
					dtmbApiParamsDtvChannelInfo.channelId,
					dtmbApiParamsDtvChannelInfo.channelName,
					dtmbApiParamsDtvChannelInfo.channelType,
					dtmbApiParamsDtvChannelInfo.TSID,
					dtmbApiParamsDtvChannelInfo.SERVICEID,
					dtmbApiParamsDtvChannelInfo.PCR,
					dtmbApiParamsDtvChannelInfo.VPID,
					dtmbApiParamsDtvChannelInfo.APID,
					dtmbApiParamsDtvChannelInfo.frequency);
		}
		return result;
	}

	public static DTMBApiParamsDtvChannelInfo getDTMBApiParamsDtvChannelInfo(
			DTMBApiParamsDtvChannelInfoPlugin dtmbApiParamsDtvChannelInfoPlugin) {
		// The framework constructor takes a tenth argument that the plugin object has no field
		// for, so a fixed constant is passed; whatever a framework object held there is not
		// recovered after a round trip.
		DTMBApiParamsDtvChannelInfo result = null;
		if (dtmbApiParamsDtvChannelInfoPlugin != null) {
			result = new DTMBApiParamsDtvChannelInfo(
					dtmbApiParamsDtvChannelInfoPlugin.channelId,
					dtmbApiParamsDtvChannelInfoPlugin.channelName,
					dtmbApiParamsDtvChannelInfoPlugin.channelType,
					dtmbApiParamsDtvChannelInfoPlugin.TSID,
					dtmbApiParamsDtvChannelInfoPlugin.SERVICEID,
					dtmbApiParamsDtvChannelInfoPlugin.PCR,
					dtmbApiParamsDtvChannelInfoPlugin.VPID,
					dtmbApiParamsDtvChannelInfoPlugin.APID,
					dtmbApiParamsDtvChannelInfoPlugin.frequency, "");
		}
		return result;
	}

	public static DTMBApiParamsSearchResultPlugin getDTMBApiParamsSearchResultPlugin(
			DTMBApiParamsSearchResult searchResult) {
		// Search progress, signal values and the three service counts are copied field by field;
		// null gives null.
		DTMBApiParamsSearchResultPlugin result = null;
		if (searchResult != null) {
			result = new DTMBApiParamsSearchResultPlugin(searchResult.Frequency,
					searchResult.band, searchResult.mode,
					searchResult.percent, searchResult.signalQuality,
					searchResult.signalStrength, searchResult.tvCount,
					searchResult.radioCount, searchResult.otherCount);
		}
		return result;
	}

	public static DTMBApiParamsSearchResult getDTMBApiParamsSearchResult(
			DTMBApiParamsSearchResultPlugin searchResult) {
		// Reverse copy of the same nine search-result values.
		DTMBApiParamsSearchResult result = null;
		if (searchResult != null) {
			result = new DTMBApiParamsSearchResult(searchResult.Frequency,
					searchResult.band, searchResult.mode,
					searchResult.percent, searchResult.signalQuality,
					searchResult.signalStrength, searchResult.tvCount,
					searchResult.radioCount, searchResult.otherCount);
		}
		return result;
	}

	/**
	 * Null gives null. Otherwise a new Channel is built from id and name and the remaining fields
	 * are copied, but the source comes from curSource and not from the plugin channel.
	 */
	public static Channel getChannel(Channelp object, Source curSource) {
		Channel result = null;
		if (object == null)
			return null;
		else {
			result = new Channel(object.id, object.name);
			result.index = object.index;
			result.setObject(object.getObject());
			result.bSkip = object.bSkip;
			result.bAfcEnable = object.bAfcEnable;
			result.source = curSource;
			result.invalid = object.invalid;
			// The type is matched by its string form, so both channel type enums must share
			// constant names; a name missing on the framework side makes valueOf throw
			// IllegalArgumentException, and a null type throws NullPointerException at toString.
			String strTemp = object.type.toString();
			result.type = Channel.CHANNEL_TYPE.valueOf(strTemp);
		}
		return result;
	}

	/**
	 * Reverse of getChannel, but the result gets no source and no attached object, since only id,
	 * name, index, skip, invalid, AFC and type are set.
	 */
	public static Channelp getChannelPlugin(Channel object) {
		Channelp result = null;
		if (object == null)
			return null;
		else {
			result = new Channelp(object.id, object.name);
			result.index = object.index;
			result.bSkip = object.bSkip;
			result.invalid = object.invalid;
			result.bAfcEnable = object.bAfcEnable;
			// Same name-based type match as getChannel, with the same exceptions for an unmatched
			// or null type.
			String strTemp = object.type.toString();
			result.type = Channelp.CHANNELP_TYPE.valueOf(strTemp);
		}
		return result;
	}

	// An AV entry carrying "@" in the configured source list marks several AV inputs.
	public static void checkMultiAV() {
		// Must run before isMultiAV is read, which otherwise reports false. Example: a
		// CONFIG_SOURCE_LIST of ATV|AV@2|HDMI gives the entries ATV, AV@2 and HDMI; only AV@2
		// contains both the AV name and an at sign, so the flag turns true.
		List<String> list = getConfigSource();
		for (String temp : list) {
			if (temp.contains(Source.SOURCE_NAME_ENUM.AV.toString())) {
				if (temp.contains("@")) {
					// Nothing here resets the flag, so a later call on a changed list cannot turn
					// it back to false.
					bMultiAV = true;
				}
			}
		}
	}

	/**
	 * Returns the stored flag without reading the property again.
	 */
	public static boolean isMultiAV() {
		return bMultiAV;
	}

	/**
	 * Reads CONFIG_SOURCE_LIST through SkyGeneralProperties; a null or empty value gives an empty
	 * list, so checkMultiAV then leaves the flag untouched.
	 */
	private static List<String> getConfigSource() {
		List<String> ret = new ArrayList<String>();
		String src = SkyGeneralProperties.getProperty("CONFIG_SOURCE_LIST");
		if (null != src && !src.equals("")) {
			// The bar is escaped because String.split takes a regular expression; split drops
			// trailing empty pieces but keeps empty pieces between two bars.
			String[] s = src.split("\\|");
			if (null != s) {
				for (int i = 0; i < s.length; i++) {
					ret.add(s[i]);
				}
			}
		}

		return ret;
	}

	
	public static IDVBC.DtvSubTitle getCurSubTitleType(TCPlatformTvDefs.DtvSubTitlePlugin type) {
		IDVBC.DtvSubTitle curSubTitle = IDVBC.DtvSubTitle.DTV_SUBTITLE_CLOSE_SUBTITLE;

		// A null type keeps the CLOSE_SUBTITLE default.
		if (type == null) return curSubTitle;
		// The log line runs only for non-null types, before the switch.
		SkyTVDebug.debug("langlang curSubTitle " + type.toString());

		switch (type) {
		case DTV_SUBTITLE_CHANESE_TRADITIONAL:
			curSubTitle = IDVBC.DtvSubTitle.DTV_SUBTITLE_CHANESE_TRADITIONAL;
			break;

		case DTV_SUBTITLE_CHANESE_SIMPLIFIED:
			curSubTitle = IDVBC.DtvSubTitle.DTV_SUBTITLE_CHANESE_SIMPLIFIED;
			break;
		case DTV_SUBTITLE_ENGLISH:
			curSubTitle = IDVBC.DtvSubTitle.DTV_SUBTITLE_ENGLISH;
			break;
		case DTV_SUBTITLE_CLOSE_SUBTITLE:
			curSubTitle = IDVBC.DtvSubTitle.DTV_SUBTITLE_CLOSE_SUBTITLE;
			break;
		// Any plugin constant other than the four named ones is treated as closed subtitles.
		default:
			curSubTitle = IDVBC.DtvSubTitle.DTV_SUBTITLE_CLOSE_SUBTITLE;
			break;
		}

		return curSubTitle;
	}

	/**
	 * Null or empty input returns a one-element list holding NO_SUBTITLE rather than an empty
	 * list, so callers always get at least one entry.
	 */
	public static List<IDVBC.DtvSubTitle> getSubTitleType(List<TCPlatformTvDefs.DtvSubTitlePlugin> types) {

		List<IDVBC.DtvSubTitle> temp = new ArrayList<IDVBC.DtvSubTitle>();

		if (null == types || types.size() == 0) {
			temp.add(IDVBC.DtvSubTitle.DTV_SUBTITLE_NO_SUBTITLE);
			return temp;
		}

		for (int i = 0; i < types.size(); i++) {
			SkyTVDebug.debug("langlang " + types.get(i).toString());
			// Mapping is by ordinal into IDVBC.DtvSubTitle.values(), so the two enums must declare
			// their constants in the same order; an ordinal past the end throws
			// ArrayIndexOutOfBoundsException, which is not caught here, and a null element throws
			// at toString on the line above.
			temp.add(IDVBC.DtvSubTitle.values()[types.get(i).ordinal()]);
		}

		return temp;
	}

	public static SkyTvDefine.ATVAUDIONICAM getCurAtvNicamType(
			TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN type) {
		SkyTvDefine.ATVAUDIONICAM temp = SkyTvDefine.ATVAUDIONICAM.ATV_AUDIOMODE_NICAM_MONO;

		// Null or unmapped values keep the MONO default.
		if (type == null) return temp;
		// Plugin NICAM modes map by their shared suffix, for example DUAL_AB to
		// ATV_AUDIOMODE_NICAM_DUAL_AB.
		switch (type) {
		case MONO:
			temp = SkyTvDefine.ATVAUDIONICAM.ATV_AUDIOMODE_NICAM_MONO;
			break;
		case STEREO:
			temp = SkyTvDefine.ATVAUDIONICAM.ATV_AUDIOMODE_NICAM_STEREO;
			break;
		case DUAL_A:
			temp = SkyTvDefine.ATVAUDIONICAM.ATV_AUDIOMODE_NICAM_DUAL_A;
			break;
		case DUAL_B:
			temp = SkyTvDefine.ATVAUDIONICAM.ATV_AUDIOMODE_NICAM_DUAL_B;
			break;
		case DUAL_AB:
			temp = SkyTvDefine.ATVAUDIONICAM.ATV_AUDIOMODE_NICAM_DUAL_AB;
			break;
		default:
			break;
		}

		return temp;

	}

	/**
	 * Null or empty input gives a one-element list holding MONO.
	 */
	public static List<SkyTvDefine.ATVAUDIONICAM> getAtvNicamType(
			List<TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN> type) {
		List<SkyTvDefine.ATVAUDIONICAM> temp = new ArrayList<SkyTvDefine.ATVAUDIONICAM>();
		if (null == type || type.size() == 0) {
			temp.add(SkyTvDefine.ATVAUDIONICAM.ATV_AUDIOMODE_NICAM_MONO);
			return temp;
		}
		for (int i = 0; i < type.size(); i++) {
			// Converted by ordinal rather than by the name mapping of getCurAtvNicamType, so the
			// plugin and framework NICAM enums must keep the same declaration order; an
			// out-of-range ordinal throws ArrayIndexOutOfBoundsException.
			temp.add(SkyTvDefine.ATVAUDIONICAM.values()[type.get(i).ordinal()]);
		}
		return temp;
	}

	/**
	 * Overload going the opposite way from the two above, mapping by name with MONO as the
	 * fallback for any unlisted constant. Callers must pass a non-null value, since switching on
	 * null throws NullPointerException.
	 */
	public static TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN getAtvNicamType(SkyTvDefine.ATVAUDIONICAM type) {
		TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN temp = TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN.MONO;
		switch (type) {
		case ATV_AUDIOMODE_NICAM_MONO:
			temp = TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN.MONO;
			break;
		case ATV_AUDIOMODE_NICAM_STEREO:
			temp = TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN.STEREO;
			break;
		case ATV_AUDIOMODE_NICAM_DUAL_A:
			temp = TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN.DUAL_A;
			break;
		case ATV_AUDIOMODE_NICAM_DUAL_B:
			temp = TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN.DUAL_B;
			break;
		case ATV_AUDIOMODE_NICAM_DUAL_AB:
			temp = TCPlatformTvDefs.ATVAUDIONICAM_PLUGIN.DUAL_AB;
			break;

		default:
			break;
		}
		return temp;
	}

}
