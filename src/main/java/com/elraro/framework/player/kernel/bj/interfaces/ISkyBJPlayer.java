package com.elraro.framework.player.kernel.bj.interfaces;

import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerDecoder;

/**
 * Extras of the BJ kernel: soft or hard decoding.
 */
public interface ISkyBJPlayer {
	SkyPlayerDecoder getPlayerDecoder();

	boolean setPlayerDecoder(SkyPlayerDecoder decoder);
}
