/*
 * Declares the factory hooks a TV platform plugin supplies: setup with a boot source, key
 * handling, and a per-source support check.
 */
package com.elraro.plugins.platform.tv.config;

import android.content.Context;

import com.elraro.plugins.platform.tv.defines.Sourcep;

public interface ITCTvConfig {
	void onFactoryInit(Context context, Sourcep bootSource);
	boolean onFactoryKeyDown(int keyCode, Sourcep currentSource,
			boolean isReleased);
	boolean isPluginSupportedSource(Sourcep currentSource);
}
