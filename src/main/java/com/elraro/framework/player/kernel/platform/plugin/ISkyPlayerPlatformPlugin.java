/*
 * Defines the operations a backing player must provide so SkyPlatformPlayer can forward calls to
 * it. Both StandardPlayer and players returned by plugins are stored and used through this type.
 * init receives the context and listener, and load receives a source path and decoder. The other
 * methods cover transport control, view and layout, display mode, audio tracks and sound channel,
 * subtitles, buffering and config strings.
 */
package com.elraro.framework.player.kernel.platform.plugin;

import android.content.Context;
import android.view.View;

import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;

import java.util.List;

public interface ISkyPlayerPlatformPlugin {
    /**
     * SkyPlatformPlayer calls init only on StandardPlayer; plugin players are obtained through
     * getPluginPlayer without an init call.
     */
    void init(Context context, SkyAbstractPlayerListener listener);

    void load(String path, SkyPlayerParameter.SkyPlayerDecoder decoder);

    void start();

    void pause();

    void seek(int pos);

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    /**
     * The boolean result is passed back unchanged by SkyPlatformPlayer.release. An exception
     * thrown here is turned into false there.
     */
    boolean release();

    boolean stop();

    View getPlayerView();

    int getBufferPercentage();

    void setVideoLayout(int left, int top, int width, int height);

    int getVideoHeight();

    int getVideoWidth();

    void setDisplayMode(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE type);

    SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode();

    int getDownloadSpeed();

    SkyPlayerParameter.SkyPlayerState getPlayerState();

    boolean switchVideoMute(boolean enable);

    boolean setAudioTrack(int audioId);

    List<SkyPlayerAudioData> getAudioTrackList();

    SkyPlayerAudioData getCurrentAudioTrack();

    boolean setSoundChannel(SkyPlayerParameter.SkyPlayerSoundChannel channel);

    boolean setExternalSubtitle(String path);

    boolean setInternalSubtitle(int subtitleId);

    SkyPlayerSubtitleData getCurrentInternalSubtitle();

    List<SkyPlayerSubtitleData> getInternalSubtitleList();

    void setLoadingCache(int time);

    void setConfig(String config);

    byte[] getConfig(String config);
}
