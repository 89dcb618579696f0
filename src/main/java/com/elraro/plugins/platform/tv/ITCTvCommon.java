/*
 * Declares source handling shared by all inputs: the boot source, source switching with hooks
 * around run and release, the player view, signal state, display modes and listener registration.
 * beforeRun, afterRun, beforeRelease and afterRelease return a String. needRelease and
 * needResetPlayerView each take the current and the new source. init takes an Android Context.
 */
package com.elraro.plugins.platform.tv;

import android.content.Context;
import android.view.View;

import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.SignalFormatChangeParams;
import com.elraro.plugins.platform.tv.defines.Sourcep;
import com.elraro.plugins.platform.tv.defines.TCPlatformTvDefs;

import java.util.List;

public interface ITCTvCommon {
    /**
     * Both callbacks receive a SOURCE_SIGNAL_STATE_PLUGIN value, one for the signal state and one
     * for the plug state.
     */
    public interface ISourcePlugStateListenerPlugin {
         void onSourceCommonSignalStateChanged(Sourcep source, TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN signalState);
         void onSourcePlugStateChanged(Sourcep source, TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN plugState);
     };

    /**
     * onSignalFormatChange is overloaded, one form receiving a list of supported resolution
     * strings and the other a SignalFormatChangeParams, so implementers supply both.
     */
    public interface ISignalFormatChangeListenerPlugin {
         void onSignalFormatChange(Sourcep source, List<String> supportedResList);
         void onSignalFormatChange(Sourcep source, SignalFormatChangeParams params);
    }

    Sourcep getBootsource();
   void init(Context context);

   Sourcep loadBootsource();

   String beforeRun(Sourcep newSource, Channelp curChannel);
   String afterRun(Sourcep curSource, Channelp curChannel);

   boolean needRelease(Sourcep curSource, Sourcep newSource);
   String beforeRelease(Sourcep source);
   String afterRelease(Sourcep source);

   boolean setBootsource(Sourcep source);
   View getPlayerView();

   boolean needResetPlayerView(Sourcep curSource, Sourcep newSource);
   TCPlatformTvDefs.SOURCE_SIGNAL_STATE_PLUGIN signalState();

   boolean isOfflineCheckSupported();
   boolean isDolbySupported();
   boolean isPluginsrcNeedReleaseOnStr();

   boolean setSource(Sourcep source);

   void setOnSourcePlugStateListener(ISourcePlugStateListenerPlugin listener);

   void setSignalFormatChangeListener(ISignalFormatChangeListenerPlugin listener);

   boolean setDisplayMode(TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN displayMode);
   TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN getDisplayMode();
   List<TCPlatformTvDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE_PLUGIN> getDisplayModes(Sourcep source);
   String getResolution();
   String gettv_configAbsolutePath();

   void release();
}
