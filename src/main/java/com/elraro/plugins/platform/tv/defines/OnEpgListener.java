/*
 * Callback fired when EPG data for a channel is updated.
 */
package com.elraro.plugins.platform.tv.defines;

public interface OnEpgListener {
	public enum EPGUPDATE_TYPE {
		UPDATE_EVENT_PF_TYPE, 
		UPDATE_EVENT_SCHDL_TYPE
	};

	void onEpgUpdate(EPGUPDATE_TYPE updateType, Channelp pChannel);
}
