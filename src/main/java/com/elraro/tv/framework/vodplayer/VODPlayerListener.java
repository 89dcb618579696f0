/*
 * Declares the callbacks a VOD player sends: initialisation result, preparation, buffering
 * percent, info, seek, error, completion and release.
 */
package com.elraro.tv.framework.vodplayer;

import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;

/** Events of a VODPlayer. */
public interface VODPlayerListener {
	public abstract void onBufferingUpdate(int percent);

	public abstract void onCompletion();

	public abstract void onError(SkyPlayerParameter.SkyPlayerError error);

	public abstract void onInfo(SkyPlayerParameter.SkyPlayerInfo info, String extra);

	/**
	 * The only callback here that carries a success flag.
	 */
	public abstract void onInitDone(boolean success);

	public abstract void onPrepareStart();

	public abstract void onPrepared();

	public abstract void onSeekComplete();

	public abstract void onReleased();
}
