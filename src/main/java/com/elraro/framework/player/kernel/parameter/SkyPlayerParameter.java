package com.elraro.framework.player.kernel.parameter;

/**
 * Values of the player kernels. Names travel by name (preferences, commands).
 */
public class SkyPlayerParameter {
	public enum SkyPlayerState {
		STATE_IDLE, STATE_ERROR, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED, STATE_COMPLETED
	}

	/** SOFTMPEG: the BJ (ffmpeg) kernel; HARDMPEG: the platform plug-in; MEDIAPLAYER: Android's MediaPlayer. */
	public enum SkyPlayerDecoder {
		SOFTMPEG, HARDMPEG, MEDIAPLAYER
	}

	public enum SkyPlayerError {
		ERROR_HTTP_SERVER, OPEN_FILE_ERROR, ERROR_UNKNOWN
	}

	public enum SkyPlayerInfo {
		BUFFERING_START, BUFFERING_END
	}

	public enum SkyPlayerSoundChannel {
		SOUND_CHANNEL_STEREO, SOUND_CHANNEL_LEFT, SOUND_CHANNEL_RIGHT
	}

	public enum SkyPlayerKernelType {
		KERNEL_PLATFORM, KERNEL_BJ
	}

	public enum SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE {
		SKY_CFG_TV_DISPLAY_MODE_16_9,
		SKY_CFG_TV_DISPLAY_MODE_4_3,
		SKY_CFG_TV_DISPLAY_MODE_AUTO,
		SKY_CFG_TV_DISPLAY_MODE_MOVIE,
		SKY_CFG_TV_DISPLAY_MODE_PANORAMA,
		SKY_CFG_TV_DISPLAY_MODE_PERSON,
		SKY_CFG_TV_DISPLAY_MODE_INVALID
	}
}
