/*
 * Reports a signal format change, pairing each audio type, video type and resolution list with a
 * flag that tells whether that part changed.
 */
package com.elraro.plugins.platform.tv.defines;

import java.util.ArrayList;
import java.util.List;

import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs.AUDIOSTREAM_TYPE_PLUGIN;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs.VIDEOSTREAM_TYPE_PLUGIN;

public class SignalFormatChangeParams {
	/**
	 * Defaults are the UNKOWN types with changed flags false, so a fresh instance reports no
	 * change.
	 */
	public AUDIOSTREAM_TYPE_PLUGIN audioStreamType = AUDIOSTREAM_TYPE_PLUGIN.AV_AUD_STREAM_TYPE_UNKOWN;
	public boolean audioStreamTypeChanged = false;
	public VIDEOSTREAM_TYPE_PLUGIN videoStreamType = VIDEOSTREAM_TYPE_PLUGIN.AV_VIDEO_STREAM_TYPE_UNKOWN;
	public boolean videoStreamTypeChanged = false;
	/**
	 * Starts as an empty mutable list rather than null.
	 */
	public List<String> resolutionList = new ArrayList<String>();
	public boolean resolutionListChanged = false;
}
