/*
 * Abstract base for a playback kernel, which holds at most one listener and a set of abstract
 * control methods that each kernel implements. Subclasses raise events through the protected on*
 * methods. Each of those forwards to the listener only when one is set, so subclasses can call
 * them without checking for null.
 */
package com.elraro.framework.player.kernel;

import android.content.Context;
import android.view.View;

import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerDecoder;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerError;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerInfo;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;

public abstract class SkyAbstractPlayer {

	/**
	 * Stays null until setSkyAbstractPlayerListener is called, and any event raised before then is
	 * dropped without error.
	 */
	protected SkyAbstractPlayerListener listener = null;

	/**
	 * Replaces any earlier listener, and passing null turns off every later event callback.
	 */
	public void setSkyAbstractPlayerListener(SkyAbstractPlayerListener l) {
		listener = l;
	}
	
	/* ---------------------内核的自定义事件------B/G--------------------------- */
	
	protected void onInitDone(boolean bSucceed) {
		if (listener != null)
			listener.onInitDone(bSucceed);
	}
	
	protected void onPrepared() {
		if (listener != null)
			listener.onPrepared();
	}
	
	protected void onInfo(SkyPlayerInfo what, String extra) {
		if (listener != null)
			listener.onInfo(what, extra);
	}
	
	protected void onError(SkyPlayerError error) {
		if (listener != null)
			listener.onError(error);
	}
	
	protected void onCompletion() {
		if (listener != null)
			listener.onCompletion();
	}
	
	protected void onSeekComplete() {
		if (listener != null)
			listener.onSeekComplete();
	}
	
	/**
	 * The percentage is passed on unchanged, with no range check here.
	 */
	protected void onBufferingUpdate(int bufferPercent) {
		if (listener != null)
			listener.onBufferingUpdate(bufferPercent);
	}
	
	
	
	/* ---------------------内核对外公开API------B/G--------------------------- */
	
	public abstract void init(Context context, SkyAbstractPlayerListener l,
			SkyPlayerDecoder platformType);

	/**
	 * The decoder argument lets one kernel choose hard or soft decoding per URL.
	 */
	public abstract void load(String url, SkyPlayerDecoder platformType);

	public abstract void start();

	public abstract void pause();

	public abstract void seek(int playTime);

	public abstract boolean isPlaying();

	public abstract int getCurrentPosition();

	public abstract int getDuration();

	/**
	 * Returns a boolean from the kernel, which callers can use to tell whether the release took
	 * effect.
	 */
	public abstract boolean release();

	public abstract boolean stop();

	public abstract View getPlayerView();

	public abstract int getBufferPercentage();

	/**
	 * All four values are handed to the kernel as given; this class applies no unit or margin
	 * rules.
	 */
	public abstract void setVideoLayout(int width, int height, int topMargin,
			int leftMargin);

	public abstract int getVideoHeight();

	public abstract int getVideoWidth();

	public abstract void setDisplayMode(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode);

	public abstract SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode();

	public abstract int getDownloadSpeed();

	public abstract SkyPlayerState getPlayerState();

	/* ---------------------内核配置API------B/G--------------------------- */

	public abstract void setConfig(String method);

	/**
	 * Queried by the same method string style as setConfig, and the kernel decides the byte
	 * layout.
	 */
	public abstract byte[] getConfig(String method);

	public abstract boolean switchVideoMute(boolean on);

	public abstract void setLoadingCache(int value);

}
