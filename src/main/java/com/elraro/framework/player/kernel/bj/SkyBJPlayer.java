/*
 * Adapts a BjVideoView to the SkyAbstractPlayer contract, with a single shared instance handed out
 * by getInstance. init builds the view and passes this object as its listener, so surfaceCreated
 * reports the init result back to the base class. Calls after that are forwarded to the view, and
 * each is guarded so that with no view it does nothing or returns a default. stop drops the view,
 * so init must run again before another load. The display mode is kept in a field so that a mode
 * set with no view is applied by the next init.
 */
package com.elraro.framework.player.kernel.bj;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.elraro.framework.player.kernel.SkyAbstractPlayer;
import com.elraro.framework.player.kernel.bj.interfaces.ISkyBJPlayer;
import com.elraro.framework.player.kernel.bj.listener.SkyBJPlayerListener;
import com.elraro.framework.player.kernel.bj.videoview.BjVideoView;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;

public class SkyBJPlayer extends SkyAbstractPlayer implements ISkyBJPlayer, SkyBJPlayerListener {
    /**
     * Created by the first getInstance call and reused by later calls.
     */
    private static SkyBJPlayer instance = null;
    private BjVideoView skyBjPlayer;
    /**
     * Outlives the view, so a mode chosen before init or after stop is applied by the next init.
     */
    private SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE displayMode = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;

    private boolean TV = false;

    public SkyBJPlayer(Boolean TV) {
        super();
        this.TV = TV;
    }

    /**
     * The TV flag only takes effect on the call that creates the instance; later calls return the
     * existing object whatever flag they pass.
     */
    public static SkyBJPlayer getInstance(Boolean TV) {
        if (instance == null) {
            instance = new SkyBJPlayer(TV);
        }
        return instance;
    }

    /**
     * The view calls this once its surface is ready, and the success flag goes to onInitDone.
     */
    @Override
    public void surfaceCreated(boolean success) {
        onInitDone(success);
    }

    @Override
    public void init(Context context, SkyAbstractPlayerListener listener, SkyPlayerParameter.SkyPlayerDecoder decoder) {
        setSkyAbstractPlayerListener(listener);
        // Passing this as the BJ listener is what routes the surface callback back to
        // surfaceCreated.
        skyBjPlayer = new BjVideoView(context, listener, this, TV);

        // Transparent background, and the view fills its parent FrameLayout.
        skyBjPlayer.setBackgroundColor(0x00000000);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        skyBjPlayer.setLayoutParams(params);
        // A stored AUTO mode is not pushed to the view; only a mode chosen earlier is reapplied.
        if (displayMode != SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO)
            skyBjPlayer.setDisplayMode(displayMode);
    }

    @Override
    public void load(String videoUrl, SkyPlayerParameter.SkyPlayerDecoder decoder) {
        // SOFTMPEG loads the URL with mode 0 and HARDMPEG with mode 1; any other decoder leaves
        // the URL unset and reports nothing.
        switch (decoder) {
            case SOFTMPEG:
                if (skyBjPlayer != null)
                    skyBjPlayer.setVideoUrl(videoUrl, 0);
                break;
            case HARDMPEG:
                if (skyBjPlayer != null)
                    skyBjPlayer.setVideoUrl(videoUrl, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void start() {
        if (skyBjPlayer != null) {
            skyBjPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (skyBjPlayer != null) {
            skyBjPlayer.pause();
        }
    }

    @Override
    public void seek(int seekto) {
        if (skyBjPlayer != null) {
            skyBjPlayer.seekTo(seekto);
        }
    }

    @Override
    public boolean isPlaying() {
        return skyBjPlayer != null ? skyBjPlayer.isPlaying() : false;
    }

    @Override
    public int getCurrentPosition() {
        return skyBjPlayer != null ? skyBjPlayer.getCurrentPos() : 0;
    }

    @Override
    public int getDuration() {
        return skyBjPlayer != null ? skyBjPlayer.getDuration() : 0;
    }

    @Override
    public boolean release() {
        return skyBjPlayer != null ? skyBjPlayer.release() : false;
    }

    /**
     * Unlike release, stop clears the view reference, so later getters return their defaults
     * (false, 0, null, STATE_IDLE) until init is called again.
     */
    @Override
    public boolean stop() {
        if (skyBjPlayer != null) {
            skyBjPlayer.stop();
            skyBjPlayer = null;
        }
        return true;
    }

    @Override
    public View getPlayerView() {
        return skyBjPlayer != null ? skyBjPlayer : null;
    }

    @Override
    public int getBufferPercentage() {
        return skyBjPlayer != null ? skyBjPlayer.getBufferPercentage() : 0;
    }

    @Override
    public void setVideoLayout(int width, int height, int top, int left) {
        if (skyBjPlayer != null)
            skyBjPlayer.setVideoLayout(width, height, top, left);
    }

    @Override
    public int getVideoHeight() {
        return skyBjPlayer != null ? skyBjPlayer.getDefaultHeight() : 0;
    }

    @Override
    public int getVideoWidth() {
        return skyBjPlayer != null ? skyBjPlayer.getDefaultWidth() : 0;
    }

    @Override
    public void setDisplayMode(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode) {
        // Stored even with no view so that init can apply it later.
        displayMode = mode;
        if (skyBjPlayer != null) {
            skyBjPlayer.setDisplayMode(mode);
        }
    }

    @Override
    public SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        return displayMode;
    }

    @Override
    public int getDownloadSpeed() {
        return skyBjPlayer != null ? skyBjPlayer.getDownloadSpeed() : 0;
    }

    @Override
    public SkyPlayerParameter.SkyPlayerState getPlayerState() {
        // Reads the view's state field directly, and falls back to STATE_IDLE when there is no
        // view.
        return skyBjPlayer != null ? skyBjPlayer.mCurrentState : SkyPlayerParameter.SkyPlayerState.STATE_IDLE;
    }

    /**
     * Reports SOFTMPEG whichever decoder was passed to load.
     */
    @Override
    public SkyPlayerParameter.SkyPlayerDecoder getPlayerDecoder() {
        return SkyPlayerParameter.SkyPlayerDecoder.SOFTMPEG;
    }

    /**
     * Always returns false, and the decoder is not changed here.
     */
    @Override
    public boolean setPlayerDecoder(SkyPlayerParameter.SkyPlayerDecoder decoder) {
        return false;
    }

    /**
     * Always returns false, and the view is not touched.
     */
    @Override
    public boolean switchVideoMute(boolean mute) {
        return false;
    }

    @Override
    public void setLoadingCache(int mode) {
        if (skyBjPlayer != null) {
            skyBjPlayer.setLoadingCache(mode);
        }
    }

    @Override
    public void setConfig(String config) {
        if (skyBjPlayer != null) {
            skyBjPlayer.setConfig(config);
        }
    }

    @Override
    public byte[] getConfig(String cfgType) {
        return skyBjPlayer != null ? skyBjPlayer.getConfig(cfgType) : null;
    }
}
