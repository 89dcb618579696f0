package com.elraro.framework.player.kernel.bj.listener;

/**
 * The BJ view tells its kernel that the surface is ready.
 */
public interface SkyBJPlayerListener {
	void surfaceCreated(boolean created);
}
