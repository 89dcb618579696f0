/*
 * Controls a separate music player through the Sky IPC layer by sending it command URIs. Each
 * method appends a command name to the fixed header, then takes one of two paths. Play, pause,
 * seek and track changes are sent with sendCommand, and no reply is read. Queries, stop and
 * release use execCommand and decode the returned bytes as SkyData. Every call passes the one
 * listener held by the instance. That listener is fixed by the first getInstance(listener) call,
 * which must happen before getInstance() can return anything but null.
 */
package com.elraro.framework.player.api.external;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI.SkyCmdPathErrorException;
import com.obbetia.framework.skysdk.util.SkyData;
import com.elraro.framework.player.data.SkyPlayerItem;
import com.elraro.framework.player.define.SkyPlayerCmd.ControlEnum;
import com.elraro.framework.player.define.SkyPlayerCmd.GetFunctionEnum;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;

import java.net.URISyntaxException;

/**
 * 音乐播放器客户端的API接口，用于音乐播放器的二次开发。
 * 
 */
public class SkyMusicPlayerApi {
	
	/**
	 * Shared instance; it is set only by getInstance(listener), never by the public constructor.
	 */
	private static SkyMusicPlayerApi instance = null;
	
	/**
	 * Passed unchanged to every sendCommand and execCommand call this instance makes.
	 */
	private SkyCmdConnectorListener listener = null;
	
	/**
	 * Every command URI is this prefix followed by the string form of a ControlEnum or
	 * GetFunctionEnum constant after cmd=.
	 */
	private final static String cmdHeader = 
			"elraro://com.elraro.localmedia/com.elraro.musicplayer.Player?cmd=";
	
	
	/**
	 * <br>类描述: 获取实例
	 */
	public static SkyMusicPlayerApi getInstance(SkyCmdConnectorListener listener) {
		// The lock on the class makes concurrent first calls create a single instance.
		synchronized (SkyMusicPlayerApi.class) {
			// Only the first caller's listener is kept; listeners passed on later calls are
			// ignored.
			if (instance == null) {
				instance = new SkyMusicPlayerApi(listener);
			}
		}
		return instance;
	}
	
	/**
	 * <br>类描述: 获取实例
	 */
	public static SkyMusicPlayerApi getInstance() {
		// Returns null until getInstance(listener) has run once, and is not synchronized.
		return instance;
	}
	
	/**
	 * Objects built directly with this constructor are separate from the shared instance and do
	 * not replace it.
	 */
	public SkyMusicPlayerApi(SkyCmdConnectorListener _listener) {
		listener = _listener;
	}
	
	
	/**
	 * <br>功能简述: 下一个
	 */
	public void playNext() {
		try {
			// Only the two caught exception types are handled; any other exception thrown by the
			// URI or IPC calls reaches the caller.
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.play_next.toString());
			
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <br>功能简述: 上一个
	 */
	public void playLast() {
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.play_last.toString());
			
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * <br>功能简述: 对当前播放源进行跳转
	 * @param pos 跳转到指定时间点，单位毫秒
	 */
	public void seek(int pos) {
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.seek.toString());
			SkyData data = new SkyData();
			// The target time in milliseconds goes in the "value" field, and the serialized bytes
			// are the command's payload.
			data.add("value", pos);
			
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, data.toBytes());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * <br>功能简述: 启动当前播放源
	 */
	public void start() {
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader 
												+ ControlEnum.start.toString());
				
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * <br>功能简述: 暂停当前播放源
	 */
	public void pause() {
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.pause.toString());
				
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * <br>功能简述: 切换开始/暂停当前播放源 (在播放自动暂停，在暂停时自动播放)
	 */
	public void switchStartPause() {
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.switch_start_pause.toString());
				
			SkyApplication.getApplication().sendCommand(listener, cmdUrl, null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * <br>功能简述: 获取当前播放时间
	 * @return 获取当前的播放时间，单位毫秒
	 */
	public int getCurrentPosition()  {
		
		// Stays 0 if the URI cannot be built, so a failure returns the same result as a position
		// of 0.
		int ret = 0;
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_current_position.toString());
			
			// Unlike sendCommand, execCommand returns reply bytes, and this method reads the
			// position from the reply's "value" field.
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			ret = new SkyData(res).getInt("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * <br>功能简述: 获取当前播放源时长
	 * 
	 * @return 获取当前播放源时长，单位毫秒
	 */
	public int getDuration() {
		
		// Stays 0 when the command cannot be built, so a failed call reads as a zero-length
		// source.
		int ret = 0;
		
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_duration.toString());
			
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			ret = new SkyData(res).getInt("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public boolean release() {

		// Stays false when the command cannot be built, so a failed call and a reported failure
		// look the same to the caller.
		boolean ret = false;
		
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.release.toString());
			
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The result is whatever boolean the player puts in the reply's "value" field.
			ret = new SkyData(res).getBoolean("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * <br>功能简述: 停止播放
	 * 
	 * @return 停止是否成功
	 */
	public boolean stop() {

		// Returns false when the URI fails, as well as when the player reports that stopping did
		// not succeed.
		boolean ret = false;
		
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + ControlEnum.stop.toString());
			
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			ret = new SkyData(res).getBoolean("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * <br>功能简述: 获取播放器当前状态
	 * @return 播放器当前状态
	 */
	public SkyPlayerState getPlayerState() {
		
		// Stays null if the command URI cannot be built.
		SkyPlayerState state = null;
		
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_player_state.toString());
			
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The state travels as a constant name string. A name that matches no SkyPlayerState
			// constant makes valueOf throw IllegalArgumentException, which this method does not
			// catch, so it reaches the caller.
			state = SkyPlayerState.valueOf(new SkyData(res).getString("value"));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return state; 
	}
	
	/**
	 * <br>功能简述: 是否在播放
	 * @return 是否在播放
	 */
	public boolean isPlaying() {
		
		// Stays false on a URI failure, so the caller cannot tell a failed query from a player
		// that is not playing.
		boolean ret = false;
		
		try {
			// The query name comes from GetFunctionEnum.is_Playing, and the answer is read from
			// the reply's "value" field as a boolean.
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.is_Playing.toString());
			
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			
			ret = new SkyData(res).getBoolean("value");
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		}
		
		return ret;

	}
	
	/**
	 * <br>功能简述: 获取当前播放项
	 * @return 当前播放项
	 */
	public SkyPlayerItem getCurrentPlayerItem() {
		
		SkyPlayerItem item = null;
		
		try {
			SkyCmdURI cmdUrl = new SkyCmdURI(cmdHeader + GetFunctionEnum.get_current_player_item.toString());
			
			byte[] res = SkyApplication.getApplication().execCommand(listener, cmdUrl, null);
			// The whole reply is passed to SkyPlayerItem rather than a "value" field; null is
			// returned if the URI fails or the reply holds no item.
			item = new SkyPlayerItem(res);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (SkyCmdPathErrorException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		return item;
	}
}
