/*
 * Lets a caller pick among the media's audio tracks and internal subtitles by id, load a subtitle
 * file by path, and set the sound channel. Each setter reports success as a boolean.
 */
package com.elraro.framework.player.kernel.platform.interfaces;

import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerSoundChannel;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;

import java.util.List;

/**
 * Extras of the platform kernel: audio tracks, sound channel and subtitles.
 */
public interface ISkyPlatformPlayer {
	boolean setAudioTrack(int audioId);

	List<SkyPlayerAudioData> getAudioTrackList();

	SkyPlayerAudioData getCurrentAudioTrack();

	boolean setSoundChannel(SkyPlayerSoundChannel channel);

	boolean setExternalSubtitle(String path);

	/**
	 * subtitleId is the id of a SkyPlayerSubtitleData from getInternalSubtitleList.
	 */
	boolean setInternalSubtitle(int subtitleId);

	SkyPlayerSubtitleData getCurrentInternalSubtitle();

	List<SkyPlayerSubtitleData> getInternalSubtitleList();
}
