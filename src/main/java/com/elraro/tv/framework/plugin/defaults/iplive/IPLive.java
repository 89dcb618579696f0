/*
 * IPLive plays live IP channels through a VODPlayer, whose view is hosted in a FrameLayout that
 * getPlayerView returns. init creates that container. prepare builds a fresh player, attaches its
 * view on the main thread, waits for the player to initialise and makes sure an EPG manager
 * exists; if the EPG is not ready yet, the first playback is handed to a background task. The run
 * methods pick a channel and a resource, and play loads that resource's URL. Player callbacks come
 * back through VODPlayerListener and are passed on to the registered IPLiveListener, except that
 * onPrepared starts playback itself. channelResourceMap remembers the last resource played for
 * each channel id, so later runs reuse it.
 */
package com.elraro.tv.framework.plugin.defaults.iplive;

import android.view.View;
import android.widget.FrameLayout;

import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.obbetia.framework.skysdk.plugins.SkyPluginParam;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.OnlineResource;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.epg.LocalEPG;
import com.elraro.tv.framework.plugin.interfaces.IIPLIVE;
import com.elraro.tv.framework.plugin.interfaces.ISourceSignalCheck;
import com.elraro.tv.framework.plugin.platform.source.IPLIVEPlugin;
import com.elraro.tv.framework.vodplayer.VODPlayer;
import com.elraro.tv.framework.vodplayer.VODPlayerListener;
import com.elraro.tv.utils.RunInMainThread;
import com.elraro.tv.utils.SkyTVDebug;
import com.elraro.tv.utils.SkyTvSingleAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IPLive extends IPLIVEPlugin implements VODPlayerListener, ISourceSignalCheck {

    private static IPLive instance = null;

    /**
     * Creates the single instance lazily on the first call and returns that same object on every
     * later call.
     */
    public static IPLive getInstance() {
        if (instance == null) {
            instance = new IPLive();
        }
        return instance;
    }

    private LocalEPG localEPG = null;

    @Override
    protected LocalEPG getLocalEPGHandler() {
        if(localEPG == null) {
            localEPG = new LocalEPG() {
                @Override
                public List<Channel> getChannelList() {
                    return new ArrayList<>();
                }

                @Override
                public List<TvTime> getTimeEvent(Channel channel) {
                    return new ArrayList<>();
                }

                @Override
                public List<Programme> getEPGEvent(Channel channel, TvTime time) {
                    return new ArrayList<>();
                }

                @Override
                public List<Programme> getEPGEventFromNow(Channel channel) {
                    return new ArrayList<>();
                }

                @Override
                public Programme getLiveEPG(Channel channel) {
                    return null;
                }

                @Override
                public void update(String[] channelID) {

                }
            };
        }

        return localEPG;
    }

    /**
     * The selected channel stays null until a run method chooses one. Its id is the key used in
     * channelResourceMap.
     */
    private Channel playChannel = null;
    /**
     * Player events are forwarded to this listener. While it is null they are dropped.
     */
    private IIPLIVE.IPLiveListener listener = null;

    @Override
    public void setListener(IIPLIVE.IPLiveListener listener) {
        this.listener = listener;
        SkyTVDebug.debug("setListener:"+listener);
    }

    private FrameLayout root = null;
    @Override
    protected void init() throws SkyPluginException {
        // prepare posts main-thread work that uses root, so init has to run first.
        root = new FrameLayout(mContext);
    }

    private VODPlayer player = null;
    /**
     * This field is volatile because the background task in prepare reads it. prepare and
     * run(Channel) set it to false and release sets it to true.
     */
    private volatile boolean bReleased = true;
    @Override
    public String prepare() {
        bReleased = false;
        // Views are only changed through RunInMainThread. The removal is requested before the add,
        // so a view left by an earlier prepare is cleared before the new player's view goes in.
        RunInMainThread.getInstance().runInMainThread(new RunInMainThread.IRunInMainThread() {
            @Override
            public void run(Object params) {
                root.removeAllViews();
            }
        }, null);

        // Each prepare call creates a new player and replaces the field.
        player = VODPlayer.create(mContext);

        RunInMainThread.getInstance().runInMainThread(new RunInMainThread.IRunInMainThread() {
            @Override
            public void run(Object params) {
                root.addView(player.getPlayerView());
            }
        }, null);
        // Registering this object is what sends player callbacks such as onPrepared into this
        // class.
        player.setListener(IPLive.this);
        // Block until the player has finished initialising
        while (!player.isInitDone()) {
            try {
                Thread.sleep(10l);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The EPG manager is created once for the IPLive source and reused by later prepare calls.
        if(getEPGManager() == null) {
            createEPGManager(Source.IPLive());
        }

        // Start playback once the EPG database becomes ready
        if(!getEPGManager().isReady()) {
            // The flag is set before the task starts. The task checks the database once a second,
            // and once it is ready it calls run(Source), which picks the remembered channel or the
            // first one.
            noPlayOnDBNotReady = true;
            new SkyTvSingleAsyncTask("iplive check db ready to play") {
                @Override
                public Object[] run(Object... params) throws InterruptedException {
                    while (!getEPGManager().isReady()) {
                        Thread.sleep(1000l);
                    }
                    // Both conditions are checked after the wait, so if release was called in the
                    // meantime no playback starts.
                    if(noPlayOnDBNotReady & !bReleased) {
                        noPlayOnDBNotReady = false;
                        IPLive.this.run(Source.IPLive());
                    }
                    return null;
                }

                @Override
                public void done(Object... params) throws InterruptedException {

                }
            }.start("");
        }

        // OK is returned even when playback has been deferred to the background task.
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public View getPlayerView() {
        return root;
    }

    @Override
    public void release() throws SkyPluginException {
        // Setting the flag stops a pending deferred start. The player is only stopped here, not
        // replaced; the next prepare creates a new one.
        bReleased = true;
        player.stop();
    }

    @Override
    public boolean setDisplayMode(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE skyCfgTvsdkDisplayModeEnumType) {
        // The TV SDK mode is converted to the player's enum before being applied. The method
        // reports true whatever the player does with it.
        player.setDisplayMode(SkyTvConfigDefs.getPlayerSDKDisplayModeEnumTypeFromTVSDK(skyCfgTvsdkDisplayModeEnumType));
        return true;
    }

    @Override
    public SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
        return SkyTvConfigDefs.getTvSDKDisplayModeEnumTypeFromPlayerSDK(player.getDisplayMode());
    }

    @Override
    public List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
        // Each mode the player offers is converted back to the TV SDK enum. A null list from the
        // player gives an empty result.
        List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> resultList = new ArrayList<>();
        List<SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE> disPlayModes = player.getDisplayModes();
        if(disPlayModes != null) {
            for(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE tmp:disPlayModes) {
                resultList.add(SkyTvConfigDefs.getTvSDKDisplayModeEnumTypeFromPlayerSDK(tmp));
            }
        }
        return resultList;
    }

    @Override
    public SkyPluginParam setConfig(String cmd, SkyPluginParam skyPluginParam) throws SkyPluginException {
        return null;
    }

    @Override
    public SkyPluginParam getConfig(String cmd, SkyPluginParam skyPluginParam) throws SkyPluginException {
        return null;
    }

    @Override
    public String getName() {
        return "IPLive";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    // 播放该源上次可以播放的节目，之前没有则播放第一个节目
    @Override
    public String run(Source source) {
        try {
            if (getEPGManager().isReady()) {
                if (playChannel == null && getEPGManager().getChannelList().size() > 0) {
                    playChannel = getEPGManager().getChannelList().get(0);
                }
                OnlineResource res = this.channelResourceMap.get(playChannel.id);
                if (res == null) {
                    if (playChannel.liveOnlineResourceList.size() > 0)
                        res = playChannel.liveOnlineResourceList.get(0);
                }
                play(res);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public String run(Source source, Channel channel) {
        // The source argument is ignored and the call goes to run(Channel).
        return run(channel);
    }

    @Override
    public String run(Channel channel) {
        // While the EPG is not ready the channel is not stored and nothing plays, yet bReleased is
        // still cleared below.
        if (getEPGManager().isReady()) {
            playChannel = channel;
            OnlineResource res = this.channelResourceMap.get(playChannel.id);
            if (res == null) {
                if (playChannel.liveOnlineResourceList.size() > 0)
                    res = playChannel.liveOnlineResourceList.get(0);
            }
            play(res);
            SkyTVDebug.debug("ZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZZ runlistener:"+listener);
        }
        bReleased = false;
        return "TVPLUGIN_RET_OK";
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if(listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onCompletion() {
        if(listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public void onError(SkyPlayerParameter.SkyPlayerError skyPlayerError) {
        if(listener != null) {
            listener.onError(skyPlayerError);
        }
    }

    @Override
    public void onInfo(SkyPlayerParameter.SkyPlayerInfo skyPlayerInfo, String extra) {
        SkyTVDebug.debug("^^^^^^^^^^^^^^^^^^^iplive on info:"+skyPlayerInfo.toString() + " extra:"+extra);
        if(listener != null) {
            listener.onInfo(skyPlayerInfo,extra);
        }
    }

    @Override
    public void onInitDone(boolean success) {

    }

    @Override
    public void onPrepareStart() {
        SkyTVDebug.debug("iplive","iplive plugin onPrepareStart!!!! listener:"+listener);
        if(listener != null) {
            listener.onPrepareStart();
        }
    }

    @Override
    public void onPrepared() {
        // Playback starts as soon as the media is prepared. The display is then forced to 16:9,
        // which replaces any mode set before the load, and only after that is the listener told.
        player.start();
        setDisplayMode(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_16_9);
        if(listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onSeekComplete() {
        if(listener != null) {
            listener.onSeekComplete();
        }
    }

    @Override
    public SkyTvDefine.SOURCE_SIGNAL_STATE signalState() {
        // PLAY is reported only when the EPG is ready and the player is playing; every other case
        // gives NOSIGNAL.
        if(!getEPGManager().isReady()) {
            return SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;
        }else {
            return player.isPlaying() ? SkyTvDefine.SOURCE_SIGNAL_STATE.PLAY :
                    SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;
        }
    }

    /**
     * This flag is set in prepare and cleared by the background task when it starts the deferred
     * playback.
     */
    private volatile boolean noPlayOnDBNotReady = false;
    /**
     * The map goes from channel id to the last resource passed to play. run uses it to replay that
     * resource, and getCurrentPlayResource reads it.
     */
    private HashMap<String,OnlineResource> channelResourceMap = new HashMap<>();

    @Override
    public Channel getCurrentChannel() {
        return playChannel;
    }

    @Override
    public List<OnlineResource> getResourceList() {
        // The channel's own list object is returned. With no channel selected, a new empty list is
        // returned.
        return playChannel != null ? playChannel.liveOnlineResourceList : new ArrayList<OnlineResource>();
    }

    @Override
    public void play(OnlineResource resource) {
        // A null resource leaves both the map and the player untouched.
        if (resource == null) {
            return;
        }
        // The resource is recorded before loading, so it is reported as current while it loads.
        // The current media is then released before the new URL is loaded. playChannel must
        // already be set by this point.
        this.channelResourceMap.put(playChannel.id,resource);
        player.release();
        player.load(resource.play_url);
    }

    @Override
    public OnlineResource getCurrentPlayResource() {
        // Returns null when no channel is selected or nothing has been played on it yet.
        return playChannel != null ? channelResourceMap.get(playChannel.id) : null;
    }

    @Override
    public void onReleased() {
        if(listener != null) {
            listener.onReleased();
        }
    }
}
