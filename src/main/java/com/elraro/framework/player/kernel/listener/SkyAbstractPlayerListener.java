package com.elraro.framework.player.kernel.listener;

import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerError;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerInfo;

/**
 * Events of a player kernel.
 */
public interface SkyAbstractPlayerListener {
	/** The kernel's view has its surface and can play. */
	void onInitDone(boolean bSucceed);

	void onPrepared();

	void onInfo(SkyPlayerInfo what, String extra);

	void onError(SkyPlayerError error);

	void onCompletion();

	void onSeekComplete();

	void onBufferingUpdate(int bufferPercent);
}
