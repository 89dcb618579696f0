package com.elraro.framework.player.kernel.platform.plugin;

import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.platform.listener.SkyPlatformPlayerListener;

/**
 * Base of the platform's video plug-in: it hands back the player of the platform.
 */
public abstract class SkyPlayerPlatformPlugin extends SkyPlugin {
	public abstract ISkyPlayerPlatformPlugin getPluginPlayer(SkyAbstractPlayerListener listener,
			SkyPlatformPlayerListener platformListener);
}
