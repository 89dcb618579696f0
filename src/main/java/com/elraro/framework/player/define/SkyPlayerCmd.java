/*
 * Names the commands of the remote player services in three groups: playback control, getters that
 * query state, sizes and lists, and setters that change mode, source, list item, subtitle, audio
 * track or sound channel.
 */
package com.elraro.framework.player.define;

/**
 * Commands of the remote player services; the constant name is the command after "cmd=".
 */
public class SkyPlayerCmd {
	public enum ControlEnum {
		/**
		 * Renaming a constant changes the command text the service receives.
		 */
		play_next, play_last, seek, start, pause, switch_start_pause, release, stop
	}

	public enum GetFunctionEnum {
		get_current_position, get_duration, get_video_width, get_video_height, get_display_mode_list,
		get_current_player_item, get_play_mode_list, get_player_state, is_Playing,
		get_player_resolution_list, get_player_source_list, get_jump_start_end, get_download_speed,
		get_player_buffer_percentage, get_play_list, get_page_play_list, get_show_play_list_data,
		get_play_list_total_count, get_video_decoder_type, get_audio_decoder_type, get_file_size,
		get_subtitle_list, get_audio_track_list
	}

	public enum SetFunctionEnum {
		set_display_mode, set_current_play_mode, set_player_resolution, set_player_source,
		switch_breakpoint_resume_play, switch_jump_movie_start_end, set_play_list_item, set_subtitle,
		set_audio_track, set_sound_channel
	}
}
