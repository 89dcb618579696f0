/*
 * Pairs a sound track number with the current track as an IDVBC.SoundTrace, both stored as given,
 * in one SkyTvApiParams.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;
import com.elraro.tv.framework.plugin.interfaces.IDVBC;

/** A sound track of the current DTV channel. */
public class DVBCApiParamsDtvSoundTrack extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public int soundTrackID;
	public IDVBC.SoundTrace curTrack;

	public DVBCApiParamsDtvSoundTrack(int soundTrackID, IDVBC.SoundTrace curTrack) {
		this.soundTrackID = soundTrackID;
		this.curTrack = curTrack;
	}
}
