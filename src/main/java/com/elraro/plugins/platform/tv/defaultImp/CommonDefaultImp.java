/*
 * Supplies do-nothing common TV controls for source selection, boot source, player view, run and
 * release hooks, and display mode. Setters return false and getters return null, except the two
 * feature checks, which report true. Listeners passed in are not stored, so plug and signal-format
 * events are never delivered.
 */
package com.elraro.plugins.platform.tv.defaultImp;

import android.content.Context;
import android.view.View;

import com.elraro.plugins.platform.tv.ITCTvCommon;
import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;

import java.util.List;

/**
 * @see ITCTvCommon
 */
public class CommonDefaultImp implements ITCTvCommon {
	@Override
	public void init(Context context) {
	}


  @Override
  public void setOnSourcePlugStateListener(ISourcePlugStateListenerPlugin listener) {
  }

  @Override
  public void setSignalFormatChangeListener(ISignalFormatChangeListenerPlugin listener) {
  }


  /**
   * Null means no saved boot source; getBootsource also returns null even after setBootsource,
   * since nothing is stored.
   */
  @Override
	public Sourcep loadBootsource() {
		return null;
	}

	@Override
	public boolean setBootsource(Sourcep bootSource) {
		return false;
	}

	@Override
	public Sourcep getBootsource() {
		return null;
	}

	@Override
	public boolean setSource(Sourcep inputSource) {
		return false;
	}

	@Override
	public boolean needResetPlayerView(Sourcep currentSource, Sourcep plugSource) {
		return false;
	}

	@Override
	public boolean needRelease(Sourcep currentSource, Sourcep plugSource) {
		return false;
	}
	
	/**
	 * Every run and release hook returns a null string, so callers must handle null for each of
	 * the four.
	 */
	@Override
	public String beforeRun(Sourcep bootSource, Channelp bootChannel) {
		return null;
	}

	/**
	 * No player view exists, so code that adds the returned View to a layout must skip null.
	 */
	@Override
	public View getPlayerView() {
		return null;
	}

	@Override
	public String afterRun(Sourcep bootSource, Channelp bootChannel) {
		return null;
	}

	@Override
	public void release() {
	}

    @Override
    public String beforeRelease(Sourcep currentSource) {
        return null;
    }

    @Override
    public String afterRelease(Sourcep currentSource) {
        return null;
    }

	@Override
	public boolean setDisplayMode(TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN videoDisplayRatioType) {
		return false;
	}

	@Override
	public TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN getDisplayMode() {
		return null;
	}

	@Override
	public List<TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN> getDisplayModes(Sourcep sourcep) {
		return null;
	}

	@Override
	public String getResolution() {
		return null;
	}

    @Override
    public TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN signalState() {
        return null;
    }

	@Override
	public String gettv_configAbsolutePath() {
		return null;
	}

	@Override
	public boolean isDolbySupported() {
		return true;
	}

	@Override
	public boolean isOfflineCheckSupported() {
		return true;
	}

	@Override
	public boolean isPluginsrcNeedReleaseOnStr() {
		return false;
	}
}
