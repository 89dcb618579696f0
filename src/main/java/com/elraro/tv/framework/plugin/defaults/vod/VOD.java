/*
 * Plays video on demand from a list of online resources, treating several segments as one
 * continuous timeline measured in seconds while the underlying player works in milliseconds.
 * prepare creates the player and fills the root FrameLayout on the main thread, then run(Source)
 * blocks until the player finishes initialising. Player callbacks arrive here as VODPlayerListener
 * events: most are forwarded to the outer listener, while onPrepared applies any pending
 * in-segment seek and onCompletion moves on to the next segment. index, current and seek are the
 * shared state tying play, seek, getPosition and the callbacks together.
 */
package com.elraro.tv.framework.plugin.defaults.vod;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.OnlineResource;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.interfaces.IVOD;
import com.elraro.tv.framework.plugin.platform.source.VODPlugin;
import com.elraro.tv.framework.vodplayer.VODPlayer;
import com.elraro.tv.framework.vodplayer.VODPlayerListener;
import com.elraro.tv.utils.RunInMainThread;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

public class VOD extends VODPlugin implements VODPlayerListener {
    private static VOD instance = new VOD();

    private VODPlayerListener listener = null;
    private FrameLayout root = null;

    private LinearLayout logoLayout = null;
    private ImageView logo = null;
    private TextView txt = null;

    private VODPlayer player = null;


    private IVOD.VODPlayerControllerView cview = null;

    /**
     * True from prepare until release.
     */
    private boolean isIn = false;

    /**
     * Segments of one programme in play order; each duration is in seconds.
     */
    private List<OnlineResource> play_url_list = null;
    /**
     * Position of the segment currently loaded in play_url_list.
     */
    private int index = 0;

    private OnlineResource current = null;

    public static VOD getInstance() {
        return instance;
    }

    @Override
    public void setListener(VODPlayerListener l) {
        listener = l;
    }

    @Override
    public boolean play(List<OnlineResource> url) {
        play_url_list = url;
        SkyTVDebug.debug("vod", "vodlistsize:" + play_url_list.size());
        if (play_url_list.size() > 0) {
            index = 0;
            play(play_url_list.get(index));
            return true;
        }
        return false;
    }

    @Override
    public void play(OnlineResource url) {
        // The previous stream is released before loading; index is not changed here, so callers
        // choosing a segment set it first.
        player.release();
        current = url;
        SkyTVDebug.debug("vod", "play url:" + url.play_url);
        player.load(url.play_url);
    }

    @Override
    public OnlineResource getCurrentPlayOnlineResource() {
        return current;
    }

    @Override
    public void pause() {
        player.pause();
        cview.show();
    }

    @Override
    public void showStateLogo(Bitmap logo) {
        // View updates are posted to the main thread, with the bitmap passed as the argument.
        RunInMainThread.getInstance().runInMainThread(new RunInMainThread.IRunInMainThread() {
            @Override
            public void run(Object object) {
                Bitmap bm = (Bitmap) object;
                VOD.this.logo.setImageBitmap(bm);
            }
        }, logo);
    }

    @Override
    public void showStateTitle(String title) {
        RunInMainThread.getInstance().runInMainThread(new RunInMainThread.IRunInMainThread() {
            @Override
            public void run(Object object) {
                String title = (String) object;
                VOD.this.txt.setText(title);
            }
        }, title);
    }

    @Override
    public boolean isIn() {
        return isIn;
    }

    /**
     * Offset in seconds to apply inside the next segment once it is prepared; -1 means none
     * pending.
     */
    private int seek = -1;

    @Override
    public void seek(int i, IVOD.ISeekDelegate delegate) {
        if (delegate != null) {
            delegate.seek(this, i);
            return;
        }

        // With several segments the target is found by subtracting durations in turn: for
        // durations 100 and 200 and a target of 150, the first step leaves 50, the second goes to
        // -150, so 50 is restored, segment 1 is loaded, and onPrepared seeks 50 s into it. A
        // target past the total length matches no segment and does nothing.
        if (play_url_list.size() > 1) {
            SkyTVDebug.debug("vod", "player seekto:" + i);
            // find the segment that contains the target position and the offset within it
            int count = 0;
            for (OnlineResource url : play_url_list) {
                i -= url.duration;
                SkyTVDebug.debug("vod", "player seekto:" + i);
                if (i < 0) {
                    i += url.duration;
                    seek = i;
                    index = count;
                    SkyTVDebug.debug("vod", "player !!!!seek:" + seek + "  index:" + index);
                    play(url);
                    break;
                }
                count++;
            }
        } else {
            // A single segment is sought directly, converting seconds to milliseconds.
            player.seek(i * 1000);
        }
    }

    @Override
    public int getLength() {
        // For several segments the length is the sum of the listed durations rather than the
        // player's own duration.
        if (play_url_list.size() > 1) {
            int d = 0;
            for (OnlineResource url : play_url_list) {
                d += url.duration;
            }
            return d;
        } else {
            return player.getDuration() / 1000;
        }
    }

    @Override
    public int getPosition() {
        // Adds the durations of earlier segments: at index 1 with 30 s played and a first segment
        // of 100 s, the result is 130.
        int pos = player.getCurrentPosition() / 1000;
        if (play_url_list.size() > 1) {
            for (int i = 0; i < index; i++) {
                pos += play_url_list.get(i).duration;
            }
        }
        return pos;
    }

    @Override
    public boolean setDisplayMode(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE mode) {
        player.setDisplayMode(SkyTvConfigDefs.getPlayerSDKDisplayModeEnumTypeFromTVSDK(mode));
        return true;
    }

    @Override
    public SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        return SkyTvConfigDefs.getTvSDKDisplayModeEnumTypeFromPlayerSDK(player.getDisplayMode());
    }

    @Override
    public List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
        List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> resultList = new ArrayList<>();

        List<SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE> displayModes = player.getDisplayModes();
        if (displayModes != null) {
            for (SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE tmp : displayModes) {
                resultList.add(SkyTvConfigDefs.getTvSDKDisplayModeEnumTypeFromPlayerSDK(tmp));
            }
        }


        return resultList;
    }

    @Override
    public String getResolution() {
        return "";
    }

    @Override
    public void onInitDone(boolean success) {

    }

    @Override
    public void onPrepareStart() {
        if (listener != null) {
            listener.onPrepareStart();
        }
    }

    /**
     * Every preparation starts playback and forces 16:9, then applies and clears a seek left
     * pending by seek().
     */
    @Override
    public void onPrepared() {
        if (listener != null) {
            listener.onPrepared();
        }

        player.start();

        setDisplayMode(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_16_9);
        SkyTVDebug.debug("vod", "player onPrepared seek:" + seek + "  index:" + index);
        if (seek != -1) {
            player.seek(seek * 1000);
            seek = -1;
        }
    }

    @Override
    public void onInfo(SkyPlayerParameter.SkyPlayerInfo skyPlayerInfo, String s) {
        if (listener != null) {
            listener.onInfo(skyPlayerInfo, s);
        }
    }

    @Override
    public void onError(SkyPlayerParameter.SkyPlayerError skyPlayerError) {
        if (listener != null) {
            listener.onError(skyPlayerError);
        }
    }

    @Override
    public void onCompletion() {
        // The next segment is loaded directly rather than through play(), so current is updated
        // here; the listener hears completion only after the last segment.
        if (index + 1 < play_url_list.size()) {
            index++;
            current = play_url_list.get(index);
            player.release();
            player.load(play_url_list.get(index).play_url);
        } else {
            if (listener != null) {
                listener.onCompletion();
            }
        }

    }

    @Override
    public void onSeekComplete() {
        if (listener != null) {
            listener.onSeekComplete();
        }
    }

    @Override
    public void onBufferingUpdate(int i) {
        if (listener != null) {
            listener.onBufferingUpdate(i);
        }
    }

    /**
     * Both view changes run on the main thread, in the order they are posted; the player is
     * created between them so the second task can add its view.
     */
    @Override
    public String prepare() {
        isIn = true;
        RunInMainThread.getInstance().runInMainThread(new RunInMainThread.IRunInMainThread() {
            @Override
            public void run(Object object) {
                root.removeAllViews();
            }
        }, null);
        player = VODPlayer.create(mContext);

        RunInMainThread.getInstance().runInMainThread(new RunInMainThread.IRunInMainThread() {
            @Override
            public void run(Object object) {
                // Player view first, then the logo overlay, then the controller, which starts
                // hidden, so later children draw on top.
                root.addView(player.getPlayerView());
                root.addView(logoLayout);
                root.addView(cview.getView(mContext));
                cview.hide();
            }
        }, null);


        player.setListener(this);


        return "TVPLUGIN_RET_OK";
    }

    /**
     * Polls every 10 ms until the player reports its initialisation done, blocking the calling
     * thread; an interrupt is only logged and the wait continues.
     */
    @Override
    public String run(Source source) {
        while (!player.isInitDone()) {
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String run(Source source, Channel channel) {
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String run(Channel channel) {
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public View getPlayerView() {
        return root;
    }


    @Override
    protected void init() throws SkyPluginException {
        root = new FrameLayout(mContext);
        logo = new ImageView(mContext);
        txt = new TextView(mContext);
        txt.setTextSize(32);
        txt.setTextColor(Color.WHITE);
        logoLayout = new LinearLayout(mContext);
        logoLayout.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        logoLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
        logoLayout.addView(logo);
        logoLayout.addView(txt);

    }

    @Override
    public void setControllerView(IVOD.VODPlayerControllerView cv) {
        cview = cv;
    }

    @Override
    public void release() throws SkyPluginException {
        isIn = false;
        player.stop();
    }

    @Override
    public String getName() {
        return "VOD";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void onReleased() {
        listener.onReleased();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void start() {
        player.start();
        cview.hide();
    }
}
