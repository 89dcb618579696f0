/*
 * Controls a remote movie player service by sending command URIs over the SkyApplication IPC
 * channel. Each method appends the string form of one command enum constant to cmdHeader. Some
 * methods then pack arguments into a SkyData payload, usually under the key "value". Commands that
 * need no answer go through sendCommand, whose result is not read; queries go through execCommand
 * and decode the reply bytes. Every call reuses the listener fixed at construction, so
 * getInstance(listener) must run before the no-argument getInstance. URI and path errors are
 * printed and turned into a default result.
 */
package com.elraro.framework.player.api.external;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI.SkyCmdPathErrorException;
import com.obbetia.framework.skysdk.util.SkyData;
import com.elraro.framework.player.data.SkyPlayerItem;
import com.elraro.framework.player.data.SkyPlayerListData;
import com.elraro.framework.player.data.SkyPlayerListItem;
import com.elraro.framework.player.define.SkyPlayerCmd.ControlEnum;
import com.elraro.framework.player.define.SkyPlayerCmd.GetFunctionEnum;
import com.elraro.framework.player.define.SkyPlayerCmd.SetFunctionEnum;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.elraro.framework.player.utils.SkyPlayerUtils.SkyPlayMode;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 播放器TVAPI
 */
public class SkyPlayerApi {

	/**
	 * Fixed URI prefix ending in the query parameter cmd=; each method appends one enum constant's
	 * toString() text as that parameter's value.
	 */
	private static final String cmdHeader = "elraro://com.elraro.movieplatform/com.elraro.movieplatform.service.MovieService?cmd=";

	/**
	 * Lazily created shared instance; it stays null until getInstance(listener) runs.
	 */
	private static SkyPlayerApi instance = null;

	/**
	 * Passed to every sendCommand and execCommand call; set only in the constructor.
	 */
	private SkyCmdConnectorListener listener = null;

	/**
	 * Public, so callers may also build separate instances with their own listener alongside the
	 * shared one.
	 */
	public SkyPlayerApi (SkyCmdConnectorListener l) {
		listener = l;
	}

	public static SkyPlayerApi getInstance(SkyCmdConnectorListener listener) {
		// Locking on the class keeps two threads from each creating an instance. Once the instance
		// exists, later listener arguments are ignored.
		synchronized (SkyPlayerApi.class) {
			if (instance == null) {
				instance = new SkyPlayerApi(listener);
			}
		}
		return instance;
	}
	/**
	 * Takes no lock and can return null if the one-argument form has not run yet.
	 */
	public static SkyPlayerApi getInstance() {

		return instance;
	}
	/**
	 * 播放下一个
	 */
	public void playNext() {
		SkyCmdURI cmdUrl;
		try {
			// Builds the full command URI, for example cmdHeader followed by the play_next
			// constant's text.
			cmdUrl = new SkyCmdURI(cmdHeader
					+ ControlEnum.play_next.toString());
			// Sends a null payload because this control command takes no arguments.
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放上一个
	 */
	public void playLast() {
		SkyCmdURI cmdUrl;
		try {
			// Same flow as playNext, with the play_last constant.
			cmdUrl = new SkyCmdURI(cmdHeader
					+ ControlEnum.play_last.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳进
	 *
	 * @param pos
	 *            跳转位置
	 */
	public void seek(int pos) {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ ControlEnum.seek.toString());
			// The position is sent as an int under "value"; no range check is made here.
			SkyData data = new SkyData();
			data.add("value", pos);
			// toBytes() serializes the payload that the service reads back by key.
			SkyApplication.getApplication().sendCommand(listener, cmdUrl,
					data.toBytes());
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始播放
	 */
	public void start() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ ControlEnum.start.toString());
			// Sends the start command with no payload and no reply handling.
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 暂停播放
	 */
	public void pause() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ ControlEnum.pause.toString());
			// Sends the pause command with no payload.
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 切换播放暂停状态
	 */
	public void switchStartPause() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ ControlEnum.switch_start_pause.toString());
			// Sends one command that asks the service to flip between playing and paused; the
			// current state is not queried first.
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取当前播放位置
	 * @return 当前播放位置
	 */
	public int getCurrentPosition() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_current_position.toString());
			// execCommand returns the service's reply bytes, which are decoded as SkyData with the
			// int read from "value".
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl,
					null);
			return new SkyData(res).getInt("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		// Reached only when the URI cannot be built, so 0 here cannot be told apart from a real
		// position of 0.
		return 0;
	}

	/**
	 * 获取电影的总时长
	 * @return 电影的总时长
	 */
	public int getDuration() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_duration.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl,
					null);
			// The duration arrives in the same "value" int layout as the position.
			return new SkyData(res).getInt("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		// 0 on a URI error, which callers cannot distinguish from an empty duration.
		return 0;
	}

	/**
	 * 获取电影的宽
	 */
	public int getVideoWidth() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_video_width.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl,
					null);
			// Width is read as an int from the reply's "value" entry.
			return new SkyData(res).getInt("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * 获取电影的高
	 */
	public int getVideoHeight () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_video_height.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl,
					null);
			// Height is read from the same reply layout as the width.
			return new SkyData(res).getInt("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * 设置播放器的显示模式
	 * @param mode	显示模式
	 */
	public void setDisplayMode (SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode) {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ SetFunctionEnum.set_display_mode.toString());
			SkyData data = new SkyData();
			// The enum is sent by its string form, so the service side must map it back by name. A
			// null mode throws NullPointerException here, and that exception is not caught.
			data.add("value", mode.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前播放器支持的显示模式列表
	 */
	public SkyPlayerListData getDisplayModeList () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_display_mode_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The whole reply is handed to SkyPlayerListData to decode.
			return new SkyPlayerListData(res);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		// Null on a URI error, so callers must check before reading the list.
		return null;
	}

	/**
	 * 获取当前正在播放的电影信息item
	 */
	public SkyPlayerItem getCurrentPlayerItem () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_current_player_item.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The reply bytes are decoded by the SkyPlayerItem constructor.
			return new SkyPlayerItem(res);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return null;
	}

	// 獲取当前播放器支持的播放模式列表：SkyPlayMode
	public SkyPlayerListData getPlayModeList () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_play_mode_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// Decoded the same way as the display mode list.
			return new SkyPlayerListData(res);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 设置播放模式
	 * @param mode
	 */
	public void setCurrentPlayMode (SkyPlayMode mode) {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ SetFunctionEnum.set_current_play_mode.toString());
			SkyData data = new SkyData();
			// Like setDisplayMode, this sends the mode's string form and throws on a null mode.
			data.add("value", mode.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放播放资源(true:释放成功，false：释放失败).
	 * @return 释放结果
	 */
	public boolean release() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ ControlEnum.release.toString());
			// Uses execCommand rather than sendCommand because the result must be read back as a
			// boolean under "value".
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			return new SkyData(res).getBoolean("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		// A URI error reports false, the same value as a release the service reported as failed.
		return false;
	}
	/**
	 * 停止播放(true:停止成功，false停止失败).
	 */
	public boolean stop() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ ControlEnum.stop.toString());
			// Waits for the service's boolean answer, just as release does.
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			return new SkyData(res).getBoolean("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 *  获取播放器当前状态
	 * @return 当前播放器状态
	 */
	public SkyPlayerState getPlayerState() {
		// Stays null if building the URI fails.
		SkyPlayerState state = null;
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_player_state.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl,
					null);
			String str = new SkyData(res).getString("value");
			// Enum.valueOf requires the returned string to match a constant name exactly. A
			// mismatch throws IllegalArgumentException and a null string throws
			// NullPointerException; neither is caught.
			state = SkyPlayerState.valueOf(str);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 *  当前播放器是否在播放
	 * @return 判断当前播放器的播放状态
	 */
	public boolean isPlaying() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.is_Playing.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl,
					null);
			// The playing flag is read from the boolean "value" entry of the reply.
			return new SkyData(res).getBoolean("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		// Errors report not playing.
		return false;
	}

	// 设置播放解析度
	public void setPlayerResolution (int index) {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ SetFunctionEnum.set_player_resolution.toString());
			SkyData data = new SkyData();
			// The index is sent as given, with no bounds check against any list held here.
			data.add("value", index);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取播放源解析度列表
	 * @return 解析度列表
	 */
	public SkyPlayerListData getPlayerResolutionList () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_player_resolution_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// Decoded as SkyPlayerListData, like the other list queries.
			return new SkyPlayerListData(res);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 切换播放源
	 * @param index
	 */
	public void setPlayerSource (int index) {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ SetFunctionEnum.set_player_source.toString());
			SkyData data = new SkyData();
			// The source index is packed under "value", as in setPlayerResolution.
			data.add("value", index);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当正在播放源列表
	 * @return 播放源列表
	 */
	public SkyPlayerListData getPlayerSourceList () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_player_source_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// Null on error, like the other list getters.
			return new SkyPlayerListData(res);
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return null;
	}

	// 获取是否自动跳过片头片尾
	private boolean getJumpMovieStartEnd () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_jump_start_end.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The flag is read from the reply's boolean "value" entry.
			return new SkyData(res).getBoolean("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		// Returns true on error, unlike the other boolean queries, which return false.
		return true;
	}

	// 下载速度
	private int getDownloadSpeed () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_download_speed.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The speed is read as an int from "value"; its unit is not defined here.
			return new SkyData(res).getInt("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return 0;
	}

	// 网络播放器缓冲比例，单位：%
	private int getPlayerBufferPercentage () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_player_buffer_percentage.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The reply's int "value" is returned directly, with no clamping to 0..100.
			return new SkyData(res).getInt("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return 0;
	}

	// 设置是否断点续播
	private void switchBreakpointResumePlay (boolean on) {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ SetFunctionEnum.switch_breakpoint_resume_play.toString());
			SkyData data = new SkyData();
			// The on/off flag is packed as a boolean under "value".
			data.add("value", on);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	// 设置是否自动跳过片头片尾
	private void switchJumpMovieStartEnd (boolean on) {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ SetFunctionEnum.switch_jump_movie_start_end.toString());
			SkyData data = new SkyData();
			// Same boolean payload layout as switchBreakpointResumePlay.
			data.add("value", on);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	// 播放播放列表中的第几个节目
	private void setPlayListItem(int index) {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ SetFunctionEnum.set_play_list_item.toString());
			SkyData data = new SkyData();
			// The item position is sent as an int under "value".
			data.add("value", index);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	// 获取播放列表
	private List<SkyPlayerItem> getPlayList () {
		SkyCmdURI cmdUrl;
		List<SkyPlayerItem> list = null;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_play_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The reply is decoded as a SkyPlayerListItem, and only its list field is kept.
			SkyPlayerListItem resData = new SkyPlayerListItem(res);
			list = resData.list;
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		// Null if the URI failed; otherwise it is whatever list the decoded reply holds.
		return list;
	}

	// 分页获取播放列表
	private List<SkyPlayerItem> getPagePlayList (int page, int pageCount) {
		SkyCmdURI cmdUrl;
		try {
			// Unlike the single-value commands, this payload uses two named keys, "page" and
			// "pageCount", and is built before the URI.
			SkyData data = new SkyData();
			data.add("page", page);
			data.add("pageCount", pageCount);
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_page_play_list.toString());
			// The paging payload goes with execCommand, so the reply holds only the requested
			// slice.
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, data.toBytes());
			SkyPlayerListItem resData1 = new SkyPlayerListItem(res);
			return resData1.list;
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return null;
	}

	// 获取播放列表展示数据，参数控制分页显示条目
	private SkyPlayerListItem getShowPlayListData (int pageCount) {
		SkyCmdURI cmdUrl;
		try {
			SkyData data = new SkyData();
			// The page size is sent under "value", not under the "pageCount" key that
			// getPagePlayList uses.
			data.add("value", pageCount);
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_show_play_list_data.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, data.toBytes());
			SkyPlayerListItem resData = new SkyPlayerListItem(res);
			// Returns the whole decoded SkyPlayerListItem rather than just its list.
			return resData;
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return null;
	}

	// 获取播放列表的总个数
	private int getPlayListTotalCount () {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader
					+ GetFunctionEnum.get_play_list_total_count.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The total count is read as an int from "value"; 0 on error looks the same as an
			// empty list.
			return new SkyData(res).getInt("value");
		}
		catch (URISyntaxException e) {
			e.printStackTrace();
		}
		catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

		return 0;
	}
}
