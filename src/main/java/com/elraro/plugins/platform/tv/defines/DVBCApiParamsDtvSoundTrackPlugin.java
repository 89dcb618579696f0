/*
 * Pairs a numeric sound track id with a SoundTracePlugin value; the constructor does not check
 * that the two agree.
 */
package com.elraro.plugins.platform.tv.defines;

import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs.SoundTracePlugin;

public class DVBCApiParamsDtvSoundTrackPlugin {
	public int soundTrackID = 0;
	public SoundTracePlugin curTrack = SoundTracePlugin.DTV_SOUND_TRACE_1;
	
	private final static long serialVersionUID = 1293866603695050056L;
	
	public DVBCApiParamsDtvSoundTrackPlugin(int soundTrackID ,SoundTracePlugin curTrack) {
		this.soundTrackID = soundTrackID;
		this.curTrack = curTrack;
	}
}
