/*
 * Client-side facade that turns media-player operations into command URIs and sends them through
 * the SkyApplication IPC layer. Each method appends a command enum's text to a fixed header and
 * may pack one argument into a SkyData payload. It then either fires the command with sendCommand
 * and ignores any reply, or calls execCommand and decodes the returned bytes into an int, boolean,
 * string, enum or list object. One shared instance is created through getInstance(listener), and
 * every command reuses the listener captured at construction. A URISyntaxException or
 * SkyCmdPathErrorException is printed and turned into a default result of 0, false or null.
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
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerSoundChannel;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.net.URISyntaxException;
import java.util.List;

public class SkyLocalPlayerApi {

	/**
	 * Shared instance. Only the first call to getInstance(listener) sets it; until then it stays
	 * null.
	 */
	private static SkyLocalPlayerApi instance = null;
	
	public static SkyLocalPlayerApi getInstance(SkyCmdConnectorListener listener){
		// Locking on the class object means two threads that call at once still create just one
		// instance. A later call's listener argument is ignored, and the first instance is
		// returned unchanged.
		synchronized (SkyLocalPlayerApi.class) {
			if(instance == null)
				instance = new SkyLocalPlayerApi(listener);
		}
		
		return instance;
	}
	
	/**
	 * Returns null until getInstance(listener) has run at least once, so callers of this overload
	 * rely on that call having happened first.
	 */
	public static SkyLocalPlayerApi getInstance(){
		return instance;
	}
	
	/**
	 * Each command URI is this header followed by the text of a ControlEnum, GetFunctionEnum or
	 * SetFunctionEnum constant. The constant's toString() therefore decides which remote command
	 * runs.
	 */
	private static final String cmdHeader = "elraro://com.elraro.localmedia/com.elraro.player.Player?cmd=";
	/**
	 * Passed unchanged to every sendCommand and execCommand call made by this object.
	 */
	private SkyCmdConnectorListener listener = null;
	
	/**
	 * The constructor is public, so building an object directly works but does not set the shared
	 * instance returned by getInstance().
	 */
	public SkyLocalPlayerApi(SkyCmdConnectorListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Fire-and-forget: there is no payload, nothing is returned, and a malformed URI or a path
	 * error is only printed.
	 */
	public void playNext() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.play_next.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same fire-and-forget pattern as playNext, with the play_last command.
	 */
	public void playLast() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.play_last.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * position to seek to, sent under the key "value"
	 * @param pos
	 */
	public void seek(int pos) {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.seek.toString());
			SkyData data = new SkyData();
			// The position goes into the payload as an int under "value". This method applies no
			// range check, so any int is sent as-is.
			data.add("value", pos);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends start with no payload. The caller gets no confirmation, unlike stop, which reads a
	 * boolean reply.
	 */
	public void start() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.start.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fire-and-forget pause with no payload and no reply.
	 */
	public void pause() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.pause.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fire-and-forget toggle. Whether it starts or pauses depends on the player state at the
	 * receiving end, not on anything held here.
	 */
	public void switchStartPause() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.switch_start_pause.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}

	}

	/**
	 *  获取当前播放位置
	 * @return
	 */
	public int getCurrentPosition() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_current_position.toString());
			// execCommand returns the reply bytes. SkyData parses them, and the int stored under
			// "value" becomes the result.
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			return data.getInt("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		// Reached only when building the URI or resolving the command path fails. A returned 0
		// therefore cannot be told apart from a real position of 0.
		return 0;

	}

	public int getDuration() {
		SkyCmdURI cmdUrl;
		try {
			// Same request/reply pattern as getCurrentPosition. On a URI or path error the result
			// is 0, which looks like a zero-length duration.
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_duration.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			return data.getInt("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return 0;

	}

	public int getVideoWidth() {
		SkyCmdURI cmdUrl;
		try {
			// Reads the reply's "value" int. The result is 0 if the command could not be built or
			// routed.
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_video_width.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			return data.getInt("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return 0;

	}

	public int getVideoHeight() {
		SkyCmdURI cmdUrl;
		try {
			// Same decoding as getVideoWidth, for the height command.
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_video_height.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			return data.getInt("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return 0;

	}
	
	/**
	 * @param mode SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE
	 */
	public void setDisplayMode(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + SetFunctionEnum.set_display_mode.toString());
			SkyData data = new SkyData();
			// The mode travels as its toString() text under "value". A null mode throws
			// NullPointerException here, and no catch clause handles it.
			data.add("value", mode.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 返回的值为SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE的列表项
	 * @return SkyPlayerListData
	 */
	public SkyPlayerListData getDisplayModeList(){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_display_mode_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The whole reply buffer is handed to SkyPlayerListData for decoding, rather than
			// being read as a SkyData key.
			SkyPlayerListData playerListData = new SkyPlayerListData(res);
			return playerListData;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		// Null signals a URI or path failure, so callers must null-check before using the list.
		return null;
	}
	
	/**
	 * 返回播放项 
	 * @return SkyPlayerItem
	 */
	public SkyPlayerItem getCurrentPlayerItem(){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_current_player_item.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The reply bytes are decoded directly into a SkyPlayerItem.
			SkyPlayerItem playerItem = new SkyPlayerItem(res);
			return playerItem;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * 获取多个播放模式列表
	 * @return SkyPlayerListData
	 */
	public  SkyPlayerListData getPlayModeList(){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_play_mode_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// Decoded the same way as getDisplayModeList, and likewise null on failure.
			SkyPlayerListData playerListData = new SkyPlayerListData(res);
			return playerListData;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 设置当前播放模式
	 * @param mode SkyPlayMode
	 */
	public void setCurrentPlayMode(SkyPlayerUtils.SkyPlayMode mode){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + SetFunctionEnum.set_current_play_mode.toString());
			SkyData data = new SkyData();
			// The play mode is sent as its toString() text, matching how setDisplayMode sends its
			// enum.
			data.add("value", mode.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 资源回收
	 * @return 成功true 失败false
	 */
	public boolean release(){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.release.toString());
			// Uses execCommand rather than sendCommand, so the caller receives the boolean the
			// receiving side stores under "value".
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);		
			return data.getBoolean("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		// The result is false both when the command cannot be sent and when the reply itself says
		// false.
		return false;
	}

	/**
	 * 停止
	 * @return 成功true 失败false
	 */
	public boolean stop(){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.stop.toString());
			// Same reply handling as release: the boolean under "value" becomes the result.
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);		
			return data.getBoolean("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return false;

	}
	
	/**
	 * 获取播放器状态值
	 * @return
	 */
	public SkyPlayerState getPlayerState(){
		SkyCmdURI cmdUrl;
		// Stays null if a URI or path error skips the assignment below.
		SkyPlayerState state = null;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_player_state.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			// Enum valueOf needs an exact constant name. A string that matches no SkyPlayerState
			// throws IllegalArgumentException, and a null string throws NullPointerException.
			// Neither is caught here, so both reach the caller.
			state = SkyPlayerState.valueOf(data.getString("value"));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * 获取是否正在播放
	 * @return true//正在播放,false/没有播放
	 */
	public boolean isPlaying() {
		SkyCmdURI cmdUrl;
		try {
			// The reply's "value" boolean is returned; false also covers a failure to build or
			// route the command.
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.is_Playing.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			return data.getBoolean("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * 获取视频解码类型
	 * @return 解码类型字符串
	 */
	private String getVideoDecoderType(){
		// Stays null when the command cannot be built or routed. Otherwise it holds whatever
		// string the reply stores under "value".
		String s = null;
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_video_decoder_type.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			s = data.getString("value");
			 
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return s;

	}
	
	/**
	 * 获取音频解码类型
	 * @return 解码类型字符串
	 */
	private String getAudioDecoderType(){
		String  s = null;
		SkyCmdURI cmdUrl;
		try {
			// Same string-reply pattern as getVideoDecoderType.
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_audio_decoder_type.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			s = data.getString("value");
			
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		return s;

	}

	/**
	 * 获取文件大小
	 * @return value string 
	 */
	private String getFileSize(){
		String s = null;
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_file_size.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			// The size is returned as the reply's string, with no numeric parsing. Any conversion
			// is left to the caller.
			s = data.getString("value");
			
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return s;

	}
	
	/**
	 * turns breakpoint resume play on or off.
	 * 
	 * @param on true/open, false/close
	 */
	private void switchBreakpointResumePlay(boolean on){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + SetFunctionEnum.switch_breakpoint_resume_play.toString());
			SkyData data = new SkyData();
			// The flag is packed as a boolean under "value" and sent without waiting for any
			// acknowledgement.
			data.add("value", on);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设定播放列表中要播放的哪一项
	 * 
	 * @param index 播放项索引
	 * @return void
	 */
	private void setPlayListItem(int index){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + SetFunctionEnum.set_play_list_item.toString());
			SkyData data = new SkyData();
			// The index is sent as an int under "value". Range checking, if any, happens at the
			// receiving end.
			data.add("value", index);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		

	}
	
	/**
	 * 这里获取到是视频简明信息
	 * @return List<SkyPlayerItem>
	 */
	private List<SkyPlayerItem> getPlayList(){
		SkyCmdURI cmdUrl;
		List<SkyPlayerItem> list = null;
		SkyPlayerListItem resData;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_play_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The reply is decoded as a SkyPlayerListItem, and only its list field is returned.
			resData = new SkyPlayerListItem(res);
			list = resData.list;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		// Null when a URI or path error occurred.
		return list;
	}
	
	/**
	 * 获取第x页，每页y项数据
	 * @param page
	 * @param pageCount
	 * @return List<SkyPlayerItem>
	 */
	private List<SkyPlayerItem> getPagePlayList(int page, int pageCount){
		SkyCmdURI cmdUrl;
		SkyPlayerListItem resData;
		try {
			// Unlike most commands, this payload uses two keys. For page=2 and pageCount=10 it
			// carries "page"=2 and "pageCount"=10.
			SkyData data = new SkyData();
			data.add("page", page);
			data.add("pageCount", pageCount);
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_page_play_list.toString());
			// The payload is serialized and sent with the request, and the reply is decoded like
			// getPlayList's.
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, data.toBytes());
			resData = new SkyPlayerListItem(res);
			return resData.list;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 获取展示用的播放列表数据
	 * 
	 * @param pageCount
	 * @return SkyPlayerListItem
	 */
	private SkyPlayerListItem getShowPlayListData(int pageCount){
		SkyCmdURI cmdUrl;
		SkyPlayerListItem resData;
		try {
			SkyData data = new SkyData();
			// The page size goes under "value" here, not under "pageCount" as in getPagePlayList.
			data.add("value", pageCount);
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_show_play_list_data.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, data.toBytes());
			resData = new SkyPlayerListItem(res);
			// The whole decoded SkyPlayerListItem is returned, not just its list.
			return resData;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 获取当前播放列表项总数
	 * @return int
	 */
	private int getPlayListTotalCount(){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_play_list_total_count.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			SkyData data = new SkyData(res);
			// The total arrives as an int under "value". The result is 0 on a URI or path error,
			// which looks like an empty list.
			return data.getInt("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * 设置字幕
	 * @param index 字幕索引
	 */
	private void setSubtitle(int index){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + SetFunctionEnum.set_subtitle.toString());
			SkyData data = new SkyData();
			// The subtitle index is sent as an int under "value", fire-and-forget.
			data.add("value", index);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 获取字幕列表
	 */
	private SkyPlayerListData getSubtitleList() {
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_subtitle_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The list reply is decoded like getAudioTrackList's, and the result is null on
			// failure.
			SkyPlayerListData resData = new SkyPlayerListData(res);
			return resData;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * 设置音轨
	 * @param index
	 */
	private void setAudioTrack(int index){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + SetFunctionEnum.set_audio_track.toString());
			SkyData data = new SkyData();
			// The track index goes under "value" as an int. No reply is read.
			data.add("value", index);
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置声道
	 * @param sound
	 */
	private void setSoundChannel(SkyPlayerSoundChannel sound){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + SetFunctionEnum.set_sound_channel.toString());
			SkyData data = new SkyData();
			// The channel is sent as its toString() text. A null argument throws
			// NullPointerException, which is not caught.
			data.add("value", sound.toString());
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取音轨列表
	 */
	private SkyPlayerListData getAudioTrackList(){
		SkyCmdURI cmdUrl;
		try {
			cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_audio_track_list.toString());
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The reply is decoded into SkyPlayerListData. The result is null if the command could
			// not be built or routed.
			SkyPlayerListData resData = new SkyPlayerListData(res);
			return resData;
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	
}
