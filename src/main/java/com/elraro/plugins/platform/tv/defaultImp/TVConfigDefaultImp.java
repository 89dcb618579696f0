/*
 * Default factory config: initialization does nothing, onFactoryKeyDown consumes no key by
 * returning false, and isPluginSupportedSource rejects every source.
 */
package com.elraro.plugins.platform.tv.defaultImp;

import android.content.Context;

import com.elraro.plugins.platform.tv.config.ITCTvConfig;
import com.elraro.plugins.platform.tv.defines.Sourcep;

public class TVConfigDefaultImp implements ITCTvConfig {

	@Override
	public void onFactoryInit(Context context, Sourcep bootSource) {
		
	}

	@Override
	public boolean onFactoryKeyDown(int keyCode, Sourcep currentSource, boolean isReleased) {
		return false;
	}

  @Override
  public boolean isPluginSupportedSource(Sourcep currentSource) {
    return false;
  }
}
