package com.elraro.framework.player.kernel.jni;

/**
 * Media description filled by the native player (sky_media_player_get_description); the native
 * side sets these fields by name.
 */
public class TagFoneMediaDesc {
	public int m_nMediaDuration;
	public int m_nWidth;
	public int m_nHeight;

	public TagFoneMediaDesc() {
	}
}
