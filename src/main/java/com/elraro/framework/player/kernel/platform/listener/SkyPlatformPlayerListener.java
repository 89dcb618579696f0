package com.elraro.framework.player.kernel.platform.listener;

/**
 * The plug-in player tells the platform kernel that its surface is ready.
 */
public interface SkyPlatformPlayerListener {
	void surfaceCreated(boolean created);
}
