/*
 * Forwards player calls to one backing player, which is chosen when init runs. For the MEDIAPLAYER
 * decoder, init builds a StandardPlayer directly. Otherwise it asks SkyPlayerPlugin to load a
 * plugin jar, and the load callbacks post message 0 (use the plugin) or 1 (fall back to
 * StandardPlayer) to a main-looper handler. That handler creates mediaPlayer and tells
 * pluginListener which path was taken. Until then mediaPlayer is null, and each delegating method
 * does nothing or returns a neutral value such as false, 0 or null. The loaded plugin is kept in a
 * static field, so a later init can reuse it.
 */
package com.elraro.framework.player.kernel.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.framework.player.kernel.SkyAbstractPlayer;
import com.elraro.framework.player.kernel.SkyMediaPlayer;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.framework.player.kernel.platform.interfaces.ISkyPlatformPlayer;
import com.elraro.framework.player.kernel.platform.listener.SkyPlatformPlayerListener;
import com.elraro.framework.player.kernel.platform.plugin.ISkyPlayerPlatformPlugin;
import com.elraro.framework.player.kernel.platform.plugin.SkyPlayerPlatformPlugin;
import com.elraro.framework.player.kernel.platform.plugin.SkyPlayerPlugin;
import com.elraro.framework.player.kernel.standard.StandardPlayer;

import java.util.List;

public class SkyPlatformPlayer extends SkyAbstractPlayer implements ISkyPlatformPlayer {
    private Context                          context;
    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    private static SkyPlatformPlayer         instance          = null;
    private SkyPlugin                        skyPlugin;
    private SkyMediaPlayer.SkyPlayerPluginListener pluginListener;
    /**
     * Jar location is the platform plugin directory from the general properties, followed by the
     * fixed jar file name.
     */
    private final String                     path              = SkyGeneralProperties.getProperty(SkyGeneralProperties.GeneralPropKey.ROPLATFORMPLUGINDIR) + "/SkyVideoPlugin.jar";
    private final String                     pluginClassName   = "com.obbetia.player.plugin.SkyVideoPlugin";
    /**
     * Static, so a plugin loaded by an earlier init stays available to later ones. It is set by
     * onPluginLoadSuccess and cleared by onPluginLoadFail.
     */
    private static SkyPlayerPlatformPlugin   skyPlayerPlugin   = null;
    // player实例
    private ISkyPlayerPlatformPlugin         mediaPlayer       = null;
    private PlatformPlayerListener           platformPlayerListener;

    public static SkyPlatformPlayer getInstance() {
        if (instance == null) {
            instance = new SkyPlatformPlayer();
        }
        return instance;
    }

    /**
     * Needed before init on the plugin path, because the handler calls
     * pluginListener.pluginSuccessed in both of its cases without a null check.
     */
    public void setPlayerPluginListener(SkyMediaPlayer.SkyPlayerPluginListener pluginListener) {
        this.pluginListener = pluginListener;
    }

    /**
     * On the plugin path, mediaPlayer is only assigned later on the main thread. Callers should
     * wait for pluginListener before calling load or start, or those calls are dropped.
     */
    @Override
    public void init(Context context, SkyAbstractPlayerListener listener, SkyPlayerParameter.SkyPlayerDecoder type) {
        this.context = context;
        this.setSkyAbstractPlayerListener(listener);
        this.platformPlayerListener = new PlatformPlayerListener();
        if (type != SkyPlayerParameter.SkyPlayerDecoder.MEDIAPLAYER) {
            // load plugin
            boolean r = SkyPlayerPlugin.getInstance(context).loadPlugin(path, pluginClassName, pluginLoadListener);
            // loadPlugin returns false once any earlier call has stored a listener, so no load
            // callback will follow this call. The message is posted here instead.
            if (r == false) {
                // a load was already requested: reuse the plugin if one is loaded, else fall back
                if (skyPlayerPlugin != null) {
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    // If the first load is still in progress, skyPlayerPlugin is still null, so
                    // this posts the fallback. A success arriving later posts message 0 and
                    // replaces the StandardPlayer with the plugin player.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        } else {
            // Synchronous path: the player is ready when init returns, and no pluginListener call
            // is made.
            mediaPlayer = new StandardPlayer(context);
            mediaPlayer.init(context, listener);
        }
    }

    @Override
    public void load(String path, SkyPlayerParameter.SkyPlayerDecoder decoder) {
        if (mediaPlayer != null) {
            mediaPlayer.load(path, decoder);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seek(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seek(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean release() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean stop() {
        return mediaPlayer != null ? mediaPlayer.stop() : false;
    }

    @Override
    public View getPlayerView() {
        return mediaPlayer != null ? mediaPlayer.getPlayerView() : null;
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer != null ? mediaPlayer.getBufferPercentage() : 0;
    }

    @Override
    public void setVideoLayout(int left, int top, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setVideoLayout(left, top, width, height);
        }
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public void setDisplayMode(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE type) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplayMode(type);
        }
    }

    @Override
    public SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        return mediaPlayer != null ? mediaPlayer.getDisplayMode() : null;
    }

    @Override
    public int getDownloadSpeed() {
        return mediaPlayer != null ? mediaPlayer.getDownloadSpeed() : 0;
    }

    @Override
    public SkyPlayerParameter.SkyPlayerState getPlayerState() {
        return mediaPlayer != null ? mediaPlayer.getPlayerState() : null;
    }

    @Override
    public boolean switchVideoMute(boolean enable) {
        return mediaPlayer != null ? mediaPlayer.switchVideoMute(enable) : false;
    }

    @Override
    public boolean setAudioTrack(int audioId) {
        return mediaPlayer != null ? mediaPlayer.setAudioTrack(audioId) : false;
    }

    @Override
    public List<SkyPlayerAudioData> getAudioTrackList() {
        return mediaPlayer != null ? mediaPlayer.getAudioTrackList() : null;
    }

    @Override
    public SkyPlayerAudioData getCurrentAudioTrack() {
        // Unlike the other getters, returns an empty SkyPlayerAudioData (id 0, name null) instead
        // of null when there is no player.
        return mediaPlayer != null ? mediaPlayer.getCurrentAudioTrack() : new SkyPlayerAudioData();
    }

    @Override
    public boolean setSoundChannel(SkyPlayerParameter.SkyPlayerSoundChannel channel) {
        return mediaPlayer != null ? mediaPlayer.setSoundChannel(channel) : false;
    }

    @Override
    public boolean setExternalSubtitle(String path) {
        return mediaPlayer != null ? mediaPlayer.setExternalSubtitle(path) : false;
    }

    @Override
    public boolean setInternalSubtitle(int subtitleId) {
        return mediaPlayer != null ? mediaPlayer.setInternalSubtitle(subtitleId) : false;
    }

    @Override
    public SkyPlayerSubtitleData getCurrentInternalSubtitle() {
        return mediaPlayer != null ? mediaPlayer.getCurrentInternalSubtitle() : null;
    }

    @Override
    public List<SkyPlayerSubtitleData> getInternalSubtitleList() {
        return mediaPlayer != null ? mediaPlayer.getInternalSubtitleList() : null;
    }

    @Override
    public void setLoadingCache(int time) {
        if (mediaPlayer != null) {
            mediaPlayer.setLoadingCache(time);
        }
    }

    @Override
    public void setConfig(String config) {
        if (mediaPlayer != null) {
            mediaPlayer.setConfig(config);
        }
    }

    @Override
    public byte[] getConfig(String config) {
        return mediaPlayer != null ? mediaPlayer.getConfig(config) : null;
    }

    /**
     * Passed to the plugin player through getPluginPlayer. Surface creation is only logged.
     */
    class PlatformPlayerListener implements SkyPlatformPlayerListener {
        @Override
        public void surfaceCreated(boolean created) {
            SkyLogger.d("ZC", ">ZC<  platform surfaceCreated ");
        }
    }

    /**
     * Handed to SkyPlayerPlugin as the load callback. Both callbacks only post messages, so
     * mediaPlayer is always assigned inside the handler.
     */
    private SkyPlayerPlugin.PluginLoadListener pluginLoadListener = new SkyPlayerPlugin.PluginLoadListener() {
        @Override
        public void onPluginLoadSuccess(SkyPlugin plugin) {
            // A plugin of any other type is ignored and no message is posted, so mediaPlayer stays
            // null and pluginListener is never called.
            if (plugin != null && plugin instanceof SkyPlayerPlatformPlugin) {
                skyPlugin = plugin;
                skyPlayerPlugin = (SkyPlayerPlatformPlugin) skyPlugin;
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onPluginLoadFail() {
            skyPlayerPlugin = null;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Bound to the main looper, so mediaPlayer is assigned and pluginListener is notified on the
     * main thread, whatever thread sent the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The plugin player comes already tied to the listeners by getPluginPlayer.
                    // The StandardPlayer fallback in case 1 needs an explicit init call.
                    mediaPlayer = skyPlayerPlugin.getPluginPlayer(listener, platformPlayerListener);
                    pluginListener.pluginSuccessed(true);
                    break;
                case 1:
                    mediaPlayer = new StandardPlayer(context);
                    mediaPlayer.init(context, listener);
                    pluginListener.pluginSuccessed(false);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
