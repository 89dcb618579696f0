/*
 * Wraps a SkyMediaPlayer behind ISkyMediaPlayer and acts as that player's listener. The
 * constructor builds a FrameLayout root at once, then posts a main-thread task that creates the
 * inner player, initializes it with this object as its listener, and adds the player's view under
 * root. Player callbacks are logged and then forwarded to an optional VODPlayerListener. Most
 * interface methods pass straight through to the inner player, so they depend on that main-thread
 * task having run.
 */
package com.elraro.tv.framework.vodplayer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elraro.framework.player.kernel.SkyMediaPlayer;
import com.elraro.framework.player.kernel.interfaces.ISkyMediaPlayer;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerDecoder;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerError;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerInfo;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerSoundChannel;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.tv.utils.RunInMainThread;
import com.elraro.tv.utils.RunInMainThread.IRunInMainThread;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

public class VODPlayer implements SkyAbstractPlayerListener, ISkyMediaPlayer {
	
	/**
	 * Optional; each forwarding callback checks it for null, so with no listener set an event is
	 * only logged.
	 */
	private VODPlayerListener listener = null;
	
	private FrameLayout root = null;
	/**
	 * Assigned only inside the main-thread task posted by the constructor, so it is null until
	 * that task runs.
	 */
	private SkyMediaPlayer player = null;
	
	/**
	 * Lazily built by getDisplayModes and then reused.
	 */
	private List<SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE> displayModes = null;
	
	/**
	 * Volatile, so the write made in onInitDone is seen by any thread that reads it through
	 * isInitDone.
	 */
	private volatile boolean bInit = false;
	private Context context = null;
	
	/**
	 * Synchronized on the class, so concurrent calls construct one at a time; each call returns a
	 * new instance, not a shared one.
	 */
	synchronized public static VODPlayer create(Context context){
		return new VODPlayer(context);
	}
	
	/**
	 * root exists before the constructor returns, so getPlayerView never returns null; the inner
	 * player's view joins root only once the posted task has run.
	 */
	private VODPlayer(Context context){
		this.context = context;
		root = new FrameLayout(context);
		// The trailing null is the params object handed to run, which this task ignores.
		RunInMainThread.getInstance().runInMainThread(new IRunInMainThread() {
			@Override
			public void run(Object params) {
				player = new SkyMediaPlayer();
				player.init(VODPlayer.this.context, VODPlayer.this);
				root.addView(player.getPlayerView());
			}
		}, null);
	}
	
	public void setListener(VODPlayerListener listener){
		this.listener = listener;
	}
	
	/**
	 * Becomes true when onInitDone arrives, whatever done value that callback carried.
	 */
	public boolean isInitDone(){
		return bInit;
	}

	@Override
	public void onInitDone(boolean done) {
		SkyTVDebug.debug("vodplayer", "onInitDone:" + done);
		// Only the arrival of the callback is recorded here; the done flag itself is only logged.
		bInit = true;
	}

	@Override
	public void onPrepared() {
		SkyTVDebug.debug("vodplayer", "onPrepared");
		// Every callback below follows this pattern: log the event, then forward it only if a
		// listener is set.
		if(null != listener) {
			listener.onPrepared();
		}
	}

	@Override
	public void onInfo(SkyPlayerInfo info, String extra) {
		SkyTVDebug.debug("vodplayer", "onInfo:" + info.toString() + " extra:" + extra);
		if(null != listener) {
			listener.onInfo(info, extra);
		}
	}

	@Override
	public void onError(SkyPlayerError error) {
		SkyTVDebug.debug("vodplayer", "onError:" + error.toString());
		if(null != listener) {
			listener.onError(error);
		}
	}

	@Override
	public void onCompletion() {
		SkyTVDebug.debug("vodplayer", "onCompletion");
		if(null != listener) {
			listener.onCompletion();
		}
	}

	@Override
	public void onSeekComplete() {
		SkyTVDebug.debug("vodplayer", "onSeekComplete");
		if(null != listener) {
			listener.onSeekComplete();
		}
	}

	@Override
	public void onBufferingUpdate(int percent) {
		SkyTVDebug.debug("vodplayer", "onBufferingUpdate:" + percent);
		if(null != listener) {
			listener.onBufferingUpdate(percent);
		}
	}
	
	@Override
	public void init(Context context, SkyAbstractPlayerListener l) {
		// 应该调用另外一个init函数
	}

	@Override
	public void init(Context context, SkyAbstractPlayerListener listener2,
			SkyPlayerDecoder decoder) {
		// Passes listener2 and the decoder to the inner player as given; this wrapper is not put
		// in listener2's place.
		player.init(context, listener2, decoder);
	}

	@Override
	public void load(String url) {
		if(null != listener) {
			// The listener hears onPrepareStart before the inner load is even called, so it always
			// comes ahead of the onPrepared that the load leads to.
			listener.onPrepareStart();
		}
		player.load(url);
	}

	@Override
	public void start() {
		player.start();
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void seek(int pos) {
		player.seek(pos);
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public int getDuration() {
		return player.getDuration();
	}

	@Override
	public boolean release() {
		return player.release();
	}

	@Override
	public boolean stop() {
		return player.stop();
	}

	/**
	 * Returns the wrapper's root, not the inner player's view, so callers can attach it before the
	 * inner view has been added as its child.
	 */
	@Override
	public View getPlayerView() {
		return root;
	}
	
	@Override
	public int getBufferPercentage() {
		return player.getBufferPercentage();
	}

	@Override
	public void setVideoLayout(int width, int height, int top, int left) {
		// The arguments are forwarded in the same width, height, top, left order.
		player.setVideoLayout(width, height, top, left);
	}

	@Override
	public int getVideoHeight() {
		return player.getVideoHeight();
	}

	@Override
	public int getVideoWidth() {
		return player.getVideoWidth();
	}

	@Override
	public void setDisplayMode(final SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode) {
		// Unlike the other setters, this one switches to the main thread; mode travels as the
		// params object and is cast back inside run.
		RunInMainThread.getInstance().runInMainThread(new IRunInMainThread() {
			@Override
			public void run(Object params) {
				SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode = (SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE) params;
				player.setDisplayMode(mode);
			}
		}, mode);
	}

	@Override
	public SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
		return player.getDisplayMode();
	}
	
	/**
	 * Not part of the interface. The first call builds a fixed list of 16:9 then 4:3, and every
	 * later call returns that same list object, so a caller that edits it changes what later calls
	 * see.
	 */
	public List<SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
		if(null == displayModes) {
			displayModes = new ArrayList<SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE>();
			displayModes.add(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_16_9);
			displayModes.add(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_4_3);
		}
		return displayModes;
	}

	@Override
	public int getDownloadSpeed() {
		return player.getDownloadSpeed();
	}

	@Override
	public SkyPlayerState getPlayerState() {
		return player.getPlayerState();
	}

	@Override
	public boolean switchVideoMute(boolean mute) {
		return player.switchVideoMute(mute);
	}

	@Override
	public boolean setAudioTrack(int track) {
		return player.setAudioTrack(track);
	}

	@Override
	public List<SkyPlayerAudioData> getAudioTrackList() {
		return player.getAudioTrackList();
	}

	@Override
	public SkyPlayerAudioData getCurrentAudioTrack() {
		return player.getCurrentAudioTrack();
	}

	@Override
	public boolean setSoundChannel(SkyPlayerSoundChannel channel) {
		return player.setSoundChannel(channel);
	}

	@Override
	public boolean setExternalSubtitle(String filefullname) {
		return player.setExternalSubtitle(filefullname);
	}

	@Override
	public boolean setInternalSubtitle(int index) {
		return player.setInternalSubtitle(index);
	}

	@Override
	public SkyPlayerSubtitleData getCurrentInternalSubtitle() {
		return player.getCurrentInternalSubtitle();
	}

	@Override
	public List<SkyPlayerSubtitleData> getInternalSubtitleList() {
		return player.getInternalSubtitleList();
	}

	@Override
	public SkyPlayerDecoder getDecoderMode() {
		return player.getDecoderMode();
	}

	@Override
	public boolean setDecoderMode(SkyPlayerDecoder decoder) {
		return player.setDecoderMode(decoder);
	}

	@Override
	public void setLoadingCache(int maxCacheLoadingTime) {
		player.setLoadingCache(maxCacheLoadingTime);
	}

	@Override
	public void setConfig(String cmd) {
		player.setConfig(cmd);
	}

	@Override
	public byte[] getConfig(String cmd) {
		// Returns the inner player's array for cmd as is.
		return player.getConfig(cmd);
	}

}
