/*
 * Plays video through Android's MediaPlayer and draws it into this SurfaceView. A stream opens
 * only when both a URI (from load) and a live surface (from surfaceCreated) exist, and whichever
 * of the two arrives second triggers openVideo. openVideo builds a new MediaPlayer, attaches
 * listeners and prepares it asynchronously. The MediaPlayer callbacks update mCurrentState and
 * forward events to the listener given to init, while stop and release tear the player down and
 * block reopening until the next load. Display modes compute left/top margins that a main-looper
 * handler applies to the view, and a one-second executor reports buffer progress while buffering
 * lasts.
 */
package com.elraro.framework.player.kernel.standard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obbetia.framework.skysdk.android.SkySystemUtil;
import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.elraro.framework.player.kernel.jni.SkyBjPlayer;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.framework.player.kernel.platform.plugin.ISkyPlayerPlatformPlugin;
import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The view itself is the playback surface: getPlayerView returns this instance, and only the
 * single-Context constructor wires the surface callback, screen size and bjPlayer.
 */
public class StandardPlayer extends SurfaceView implements
        ISkyPlayerPlatformPlugin {
    /**
     * Null means there is nothing to open; stop and release clear it so that a recreated surface
     * does not reopen the old stream.
     */
    private Uri mUri = null;

    /**
     * Map handed to setDataSource; openVideo writes the cookie and UA entries into it on every
     * open.
     */
    private Map<String, String> mHeaders;

    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; openVideo returns early while it
     * is null.
     */
    private SurfaceHolder mSurfaceHolder = null;

    /**
     * Null before the first open and after stop or release; the accessors wrap their calls in try
     * blocks, so a null player yields their default 0 or false.
     */
    private MediaPlayer mMediaPlayer = null;

    /** display width */
    private int maxWidth = 0;

    /** display height */
    private int maxHeight = 0;

    /**
     * Filled in onPrepared and 0 until then; onMeasure uses it as the desired width.
     */
    private int mVideoWidth;

    private int mVideoHeight;

    /**
     * Last percent from the buffering callback, reset to 0 at each open.
     */
    private int mCurrentBufferPercentage;

    private Context mContext = null;

    private SkyAbstractPlayerListener mSkyAbstractPlayerListener = null;

    /**
     * Margins computed by setDisplayMode and read by mHandler; setVideoScaleFrameLayout applies
     * each one to both opposite sides, so the picture stays centred.
     */
    private int left = 0;
    private int top = 0;

    /**
     * This state belongs to this StandardPlayer instance only.
     * stop() and release() decide whether to call MediaPlayer.stop() from the state this instance
     * last set.
     */
    private SkyPlayerParameter.SkyPlayerState mCurrentState = SkyPlayerParameter.SkyPlayerState.STATE_IDLE;

    /**
     * Language code of the default locale at construction; only "en" selects the English
     * audio-track label.
     */
    private String currentLang = "";

    /**
     * Filled by setConfig and copied into the request headers at the next openVideo, so a change
     * affects only later opens.
     */
    private String cookie = "";
    /**
     * Set by the "IS_TV" config key; only the exact value "false" makes onPrepared apply the
     * stored display mode.
     */
    private String TV = "false";
    private String UA = "";
    /**
     * Set by the "USER" config key and compared against one fixed value in onPrepared when TV is
     * not "false".
     */
    private String user = "";
    /**
     * Last sizes recorded by onMeasure, returned as text by getConfig("onMeasure").
     */
    private int widthMeasure = 0, heightMeasure = 0;

	/**
	 * load sets this to true, and stop and release set it to false, so surfaceCreated opens a
	 * stream only after a load that was not followed by a teardown.
	 */
	private boolean canOpen = true;

    /**
     * Last requested mode, returned by getDisplayMode; it is stored even when computing the layout
     * fails.
     */
    private SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE displayMode = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;

    private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w,
                int h) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            SkyLogger.d("ZC", ">ZC<    STD   surfaceCreated ");
            mSurfaceHolder = holder;
            // A surface that is recreated after stop or release does not restart playback.
            if (canOpen){
                openVideo();
            }
            // This fires on every surface creation, whether or not a video was opened, and the
            // listener is called without a null check, so init must have run first.
            mSkyAbstractPlayerListener.onInitDone(true);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            SkyLogger.d("ZC", ">ZC<    STD   surfaceDestroyed ");
            // Later openVideo calls return early until a new surface exists; the MediaPlayer
            // itself is not released here.
            mSurfaceHolder = null;
        }
    };

    /**
     * This constructor only passes through to SurfaceView; the setup lives in the one-argument
     * constructor below.
     */
    public StandardPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StandardPlayer(Context context) {
        this(context, null, 0);
        // The screen size is captured once and used as the bounds in every setDisplayMode
        // calculation.
        maxWidth = SkySystemUtil.getDisplayWidth(context);
        maxHeight = SkySystemUtil.getDisplayHeight(context);
        initVideoView(context);
        currentLang = Locale.getDefault().getLanguage();
        // bjPlayer supplies the download speed and the buffer percent reported while buffering.
        bjPlayer = new SkyBjPlayer(false);
    }

    /**
     * SurfaceView sets the real measured size; the getDefaultSize values are only recorded for
     * getConfig. Before preparation mVideoWidth is 0, so an EXACTLY 1920 spec records 1920, while
     * an UNSPECIFIED spec records 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthMeasure = getDefaultSize(mVideoWidth, widthMeasureSpec);
        heightMeasure = getDefaultSize(mVideoHeight, heightMeasureSpec);
        SkyLogger.d("ZC", ">ZC< onMeasure===w:" + widthMeasure + "&h:" + heightMeasure);


    }

    /**
     * Example: a desired size of 1280 under AT_MOST 1920 gives 1280, and under EXACTLY 1080 gives
     * 1080.
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
        case MeasureSpec.UNSPECIFIED:
            /* Parent says we can be as big as we want. */
            result = desiredSize;
            break;

        case MeasureSpec.AT_MOST:
            /* Parent says we can be as big as we want, up to specSize. Don't be larger than specSize. */
            result = Math.min(desiredSize, specSize);
            break;

        case MeasureSpec.EXACTLY:
            /* No choice. Do what we are told. */
            result = specSize;
            break;
        }
        return result;
    }

    /**
     * 播放器初始化
     * 
     * @param ctx
     *            android 上下文
     * @param l
     *            播放器状态监听
     */
    @Override
    public void init(Context ctx, SkyAbstractPlayerListener l) {
        this.mContext = ctx;
        mSkyAbstractPlayerListener = l;
        setBackgroundColor(Color.TRANSPARENT);
        // These must stay FrameLayout params, because setVideoScaleFrameLayout casts
        // getLayoutParams() to that type.
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        setPlayerState(SkyPlayerParameter.SkyPlayerState.STATE_IDLE);
    }

    /**
     * All state changes pass through here; stop, release and the buffering task read the result.
     */
    private void setPlayerState(SkyPlayerParameter.SkyPlayerState state) {
        SkyLogger.d("ZC", ">ZC< ~~~~~~~~~~ setPlayerState :" + state);
        mCurrentState = state;
    }

    /**
     * 加载一个media
     * 
     * @param source
     *            资源
     * @param decoder
     *            解码类型，此内核不使用
     */
    @Override
    public void load(String source, SkyPlayerParameter.SkyPlayerDecoder decoder) {
    	// This re-enables opening after a stop; if a surface already exists the video opens at
    	// once, otherwise surfaceCreated opens it. The decoder argument is ignored.
    	canOpen = true;
        this.setVideoURI(Uri.parse(source));
    }

    @Override
    public void start() {
        try {
            // An exception from a null or wrongly-stated player is caught, and the state then
            // stays unchanged.
            mMediaPlayer.start();
            setPlayerState(SkyPlayerParameter.SkyPlayerState.STATE_PLAYING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        try {
            mMediaPlayer.pause();
            setPlayerState(SkyPlayerParameter.SkyPlayerState.STATE_PAUSED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seek(int msec) {
        try {
            // The position is in milliseconds; completion is reported through
            // mSeekCompleteListener.
            mMediaPlayer.seekTo(msec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        boolean state = false;
        try {
            // A missing player reads as not playing.
            state = mMediaPlayer.isPlaying();
        } catch (Exception e) {
        }
        return state;
    }

    @Override
    public int getCurrentPosition() {
        int currentPosition = 0;
        try {
            currentPosition = mMediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentPosition;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        try {
            duration = mMediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * 停止、关闭播放器，释放系统资源。
     * 
     * @return 成功true，失败false
     */
    @Override
    public boolean release() {
        boolean result = false;
        // The buffering task is stopped first, so it stops reporting before the player goes away.
        stopTimer();
        if (mMediaPlayer != null) {
        	// Clearing canOpen and mUri keeps a later surfaceCreated from reopening the stream.
        	canOpen = false;
        	mUri = null;
            try {
                SkyLogger.d("ZC", ">ZC< this is MediaPlayer kernel release start");

                // MediaPlayer.stop() is skipped while preparing or idle, and release() is always
                // called. Whatever happens, the reference is dropped and the state returns
                // to IDLE below.
                try {
                    // MediaPlayer.stop() is skipped in PREPARING and IDLE, the states openVideo
                    // sets before preparation completes.
                    if(mCurrentState != SkyPlayerParameter.SkyPlayerState.STATE_PREPARING && mCurrentState != SkyPlayerParameter.SkyPlayerState.STATE_IDLE)
                        mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mMediaPlayer.release();

                SkyLogger.d("ZC", ">ZC< this is MediaPlayer kernel release end");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer = null;
            result = true;
            setPlayerState(SkyPlayerParameter.SkyPlayerState.STATE_IDLE);
        }

        // Returns false only when there was no player to release.
        return result;
    }

    /**
     * Performs the same full teardown as release, so playing again requires a new load.
     */
    @Override
    public boolean stop() {
        boolean result = false;
        stopTimer();
        if (mMediaPlayer != null) {
        	canOpen = false;
        	mUri = null;
            try {
                SkyLogger.d("ZC", ">ZC< this is MediaPlayer kernel stop start :"+mCurrentState+"; this "+this);
                SkyLogger.d("ZC", ">ZC< this is MediaPlayer kernel stop start :"+mCurrentState+"; this "+this);

                try {
                    if(mCurrentState != SkyPlayerParameter.SkyPlayerState.STATE_PREPARING && mCurrentState != SkyPlayerParameter.SkyPlayerState.STATE_IDLE)
                        mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mMediaPlayer.release();

                SkyLogger.d("ZC", ">ZC< this is MediaPlayer kernel stop end");
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer = null;
            result = true;
            setPlayerState(SkyPlayerParameter.SkyPlayerState.STATE_IDLE);
        }
        return result;
    }

    @Override
    public View getPlayerView() {
        return this;
    }

    /**
     * The arguments are ignored; placement comes only from setDisplayMode.
     */
    @Override
    public void setVideoLayout(int width, int height, int top, int left) {
    }

    @Override
    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        int height = 0;
        try {
            // Returns 0 without a player, and setDisplayMode divides by this value.
            height = mMediaPlayer.getVideoHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    @Override
    public int getVideoWidth() {
        int width = 0;
        try {
            width = mMediaPlayer.getVideoWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    /**
     * 设置播放器显示模式
     * 
     * @param mode
     * @see SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE
     */
    @Override
    public void setDisplayMode(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode) {
        try{
            this.displayMode = mode;
            // With a zero video size, the AUTO integer divisions throw ArithmeticException, which
            // the outer catch absorbs, so no layout message is posted; onPrepared calls this only
            // with non-zero sizes.
            switch (mode) {
                case SKY_CFG_TV_DISPLAY_MODE_AUTO:
                    int zoom = 0;
                    float degree = 0;
                    // 1. 视频宽高都小于屏幕宽高
                    if (getVideoWidth() <= maxWidth
                            && getVideoHeight() <= maxHeight) {
                        // 按比例较小的一边铺满屏幕，另一边居中
                        if ((float) maxWidth / getVideoWidth() > (float) maxHeight
                                / getVideoHeight()) {
                            // Example: on a 1920x1080 screen, 640x480 video gives 3 > 2.25, so
                            // zoom = (1920 - 640*1080/480)/2 = (1920 - 1440)/2 = 240 as the left
                            // margin.
                            zoom = (maxWidth - getVideoWidth() * maxHeight
                                    / getVideoHeight()) / 2;
                            left = zoom;
                            top = 0;
                        } else {
                            zoom = (maxHeight - getVideoHeight() * maxWidth
                                    / getVideoWidth()) / 2;
                            left = 0;
                            top = zoom;
                        }
                    }
                    // 2. 视频宽高有至少一个大于屏幕宽高
                    else {
                        // 分别按屏幕宽、屏幕高等比缩放
                        degree = (float) getVideoWidth() / getVideoHeight();
                        // Example: 3840x1600 on 1920x1080 gives degree 2.4, tmpHeight1 = 800 and
                        // tmpWidth2 = 2592; the width overflows while 800 fits, so top = (1080 -
                        // 800)/2 = 140.
                        int tmpWidth1 = maxWidth;
                        int tmpHeight1 = (int) (tmpWidth1 / degree);
                        int tmpHeight2 = maxHeight;
                        int tmpWidth2 = (int) (tmpHeight2 * degree);

                        // 3. 按屏宽缩放后高度超出，按屏高缩放后宽度合适 --计算左右偏移值
                        if (tmpHeight1 > maxHeight && tmpWidth2 <= maxWidth) {
                            zoom = (maxWidth - tmpWidth2) / 2;
                            left = zoom;
                            top = 0;
                        } else if (tmpWidth2 > maxWidth && tmpHeight1 <= maxHeight) {
                            // 按屏高缩放后宽度超出，按屏宽缩放后高度合适 --计算上下偏移值
                            zoom = (maxHeight - tmpHeight1) / 2;
                            left = 0;
                            top = zoom;

                        }
                        // 4. 两种缩放都不超出屏幕
                        else if (tmpHeight1 <= maxHeight && tmpWidth2 <= maxWidth) {
                            // * 取缩放后面积大的一种
                            if (tmpWidth1 * tmpHeight1 > tmpWidth2 * tmpHeight2) {
                                // When both fits are possible, the one with the larger scaled area
                                // decides which side receives the margins.
                                zoom = (maxHeight - tmpHeight1) / 2;
                                left = 0;
                                top = zoom;
                            } else {
                                zoom = (maxWidth - tmpWidth2) / 2;
                                left = zoom;
                                top = 0;
                            }
                        } else {
                            // Both scaled sizes overflow the screen, so the video fills the view
                            // with no margins.
                            left = 0;
                            top = 0;
                        }
                    }
                    break;
                case SKY_CFG_TV_DISPLAY_MODE_16_9:
                    // 16:9 mode removes all margins and lets the view fill its parent.
                    left = 0;
                    top = 0;
                    break;
                case SKY_CFG_TV_DISPLAY_MODE_4_3:
                    // Example: on 1920x1080 the box is (1080/3)*4 = 1440 wide, the zoom is
                    // min(1920/1440, 1080/1080) = 1, so left = (1920 - 1440)/2 = 240 and top = 0.
                    double zoom2 = calculateZoom(maxWidth, maxHeight, (maxHeight
                                    / 3)*4, maxHeight);
                    left = (int) ((maxWidth - (maxHeight / 3) * 4 * zoom2) / 2);
                    top = (int) ((maxHeight - maxHeight * zoom2) / 2);
                    break;

                default:
                    break;
            }
            // Margins are applied through mHandler, which is bound to the main looper, so the
            // layout change runs on the UI thread whatever thread called this method.
            mHandler.sendEmptyMessage(0);
        } catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 获取播放器显示模式
     * 
     * @return
     * @see SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE
     */
    @Override
    public SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {

        return displayMode;
    }

    @Override
    public int getDownloadSpeed() {
        return bjPlayer.getDownloadSpeedjni();
    }

    @Override
    public SkyPlayerParameter.SkyPlayerState getPlayerState() {
        return mCurrentState;
    }

    /**
     * Does nothing and always reports failure.
     */
    @Override
    public boolean switchVideoMute(boolean isMuted) {
        return false;
    }

    /**
     * Reports success without changing any track.
     */
    @Override
    public boolean setAudioTrack(int audioTrackId) {
        return true;
    }

    @Override
    public List<SkyPlayerAudioData> getAudioTrackList() {
        // Always returns a single track with id 0, labelled according to the language captured at
        // construction.
        List<SkyPlayerAudioData> list = new LinkedList<SkyPlayerAudioData>();
        SkyPlayerAudioData audio = new SkyPlayerAudioData();
        audio.id = 0;
        if(currentLang.equals("en"))
            audio.name = "Audio1";
        else
            audio.name = "音轨1";
        list.add(audio);
        return list;
    }

    @Override
    public SkyPlayerAudioData getCurrentAudioTrack() {
        return new SkyPlayerAudioData();
    }

    @Override
    public boolean setSoundChannel(SkyPlayerParameter.SkyPlayerSoundChannel soundChannel) {
        // No-op that always reports success.
        return true;
    }

    @Override
    public boolean setExternalSubtitle(String url) {
        return true;
    }

    @Override
    public boolean setInternalSubtitle(int id) {
        // No-op that always reports failure.
        return false;
    }

    @Override
    public SkyPlayerSubtitleData getCurrentInternalSubtitle() {
        return new SkyPlayerSubtitleData();
    }

    @Override
    public List<SkyPlayerSubtitleData> getInternalSubtitleList() {
        // Always returns an empty list.
        List<SkyPlayerSubtitleData> list = new LinkedList<SkyPlayerSubtitleData>();
        return list;
    }

    /**
     * Registers the surface callback so that surface creation can trigger openVideo, and requests
     * a transparent pixel format.
     */
    private void initVideoView(Context context) {
        mContext = context;
        mVideoWidth = 0;
        mVideoHeight = 0;
        getHolder().addCallback(mSHCallback);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void setVideoURI(Uri uri) {
        // A fresh map per load keeps headers from earlier opens from carrying over.
        setVideoURI(uri, new HashMap<String, String>());
    }

    private void setVideoURI(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mHeaders = headers;
        openVideo();
    }

    /**
     * Synchronized because load and surfaceCreated both call this method.
     */
    private synchronized void openVideo() {
        if (mSurfaceHolder == null || mUri == null) {
            return;
        }
        // Any previous player is released without stop() before being replaced.
        if (mMediaPlayer != null) {
            try {
                SkyLogger.d("ZC", ">ZC<  ------------- release player -------------");
                mMediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            SkyLogger.d("ZC", ">ZC<  ------------- MediaPlayer  open video = "
                    + mUri.toString());
            mMediaPlayer = new MediaPlayer();
            // Setting PREPARING before prepareAsync makes a stop or release during preparation
            // skip MediaPlayer.stop().
            setPlayerState(SkyPlayerParameter.SkyPlayerState.STATE_PREPARING);
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mCurrentBufferPercentage = 0;
            // The entries are added even when empty, under the header names "cookie" and "UA".
            mHeaders.put("cookie", cookie);
            mHeaders.put("UA", UA);
            SkyLogger.d("ZC", ">ZC<  setDataSource ");
            mMediaPlayer.setDataSource(mContext, mUri, mHeaders);
            SkyLogger.d("ZC", ">ZC<  setDataSource end ");
            if(mSurfaceHolder != null)
                mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            SkyLogger.d("ZC", ">ZC<  prepareAsync ");
            // prepareAsync returns at once; work continues in mPreparedListener.
            mMediaPlayer.prepareAsync();
            SkyLogger.d("ZC", ">ZC<  prepareAsync 2222");
            SkyLogger.d("ZC", ">ZC<  ----------- prepareAsync ");
        } catch (Exception ex) {
            // On failure the state becomes ERROR and the listener receives ERROR_UNKNOWN;
            // mMediaPlayer stays assigned, so stop and release still release it.
            SkyLogger.d("ZC", ">ZC<  Unable to open content: " + mUri + ex);
            setPlayerState(SkyPlayerParameter.SkyPlayerState.STATE_ERROR);
            mSkyAbstractPlayerListener
                    .onError(SkyPlayerParameter.SkyPlayerError.ERROR_UNKNOWN);
        }
    }

    /**
     * Records the video size, notifies the listener, then fixes the surface buffer size and picks
     * the layout. A TV value of "false" applies the globally stored mode, a matching user forces
     * AUTO, and anything else leaves the margins as they are; a zero size skips all layout work.
     */
    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            setPlayerState(SkyPlayerParameter.SkyPlayerState.STATE_PREPARED);
            try {
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mSkyAbstractPlayerListener.onPrepared();
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                SkyLogger.d("ZC", ">ZC<  video size: " + mVideoWidth + "/"
                        + mVideoHeight);
                getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                if(TV.equals("false")){ 
                    setDisplayMode(SkyPlayerUtils.getPlayerDisplayMode());
                }else{
                    if(user.equals("QQ")){
                        setDisplayMode(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO);
                    }
                }
            }
        }
    };

    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Only the state changes here; the player is kept, so seek and start may still be
            // called.
            setPlayerState(SkyPlayerParameter.SkyPlayerState.STATE_COMPLETED);
            mSkyAbstractPlayerListener.onCompletion();

        }
    };

    private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {

            mSkyAbstractPlayerListener.onSeekComplete();
        }
    };

    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            // The three listed code pairs are logged but not forwarded; every other pair reaches
            // the listener as ERROR_UNKNOWN.
            SkyLogger.d("ZC", ">ZC<  onError: " + framework_err + "/" + impl_err);
            // these error combinations are ignored
            if((framework_err == -38 && impl_err == 0) || (framework_err==-22 && impl_err == 0) || (framework_err == MediaPlayer.MEDIA_ERROR_UNKNOWN && impl_err == -5006)){

            }else
                mSkyAbstractPlayerListener
                        .onError(SkyPlayerParameter.SkyPlayerError.ERROR_UNKNOWN);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
        }
    };

    /**
     * Buffering start launches a task that runs immediately and then every 1000 ms, reporting
     * bjPlayer's buffer percent; calling stopTimer first keeps only one executor alive. Buffering
     * end stops it. Returning false leaves the info unhandled.
     */
    public MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:

                mSkyAbstractPlayerListener.onInfo(
                        SkyPlayerParameter.SkyPlayerInfo.BUFFERING_START, "");
                stopTimer();
                timer = new ScheduledThreadPoolExecutor(1);
                timer.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // Once stop or release has set IDLE, the task asks the handler to shut the
                        // executor down instead of reporting.
                        if (mCurrentState != SkyPlayerParameter.SkyPlayerState.STATE_IDLE) {
                            mSkyAbstractPlayerListener
                                    .onBufferingUpdate(bjPlayer
                                            .getBufferPercent());
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                stopTimer();
                mSkyAbstractPlayerListener.onInfo(
                        SkyPlayerParameter.SkyPlayerInfo.BUFFERING_END, "");
                break;
            default:
                break;
            }
            return false;
        }
    };

    private ScheduledThreadPoolExecutor timer;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructed this view, outside the executor's own thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopTimer();
            super.handleMessage(msg);
        }
    };

    /**
     * shutdownNow interrupts a running report and drops pending ones; nulling the field lets the
     * next buffering start create a new executor.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }

    /**
     * Opposite sides receive equal margins; for example, left 240 on a 1920-wide parent leaves a
     * 1440-wide centred view.
     */
    private void setVideoScaleFrameLayout(int left, int top) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
        params.leftMargin = left;
        params.rightMargin = left;
        params.topMargin = top;
        params.bottomMargin = top;
        setLayoutParams(params);
        SkyLogger.d("ZC", ">ZC<  setVideoScaleFrameLayout left top =" + left + "/"
                + top);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            setVideoScaleFrameLayout(left, top);
            super.handleMessage(msg);
        }
    };

    private SkyBjPlayer bjPlayer;

    /**
     * Returns the smaller of the two ratios, so the scaled box fits both screen dimensions;
     * 1920/1440 against 1080/1080 gives 1.0.
     */
    public double calculateZoom(final double SCREEN_WIDTH,
            final double SCREEN_HEIGH, final double screenW,
            final double screenH) {
        double dw = SCREEN_WIDTH / screenW;
        double dh = SCREEN_HEIGH / screenH;
        double dRet;
        if (dw > dh) {
            dRet = dh;
        } else {
            dRet = dw;
        }
        return dRet;
    }

    @Override
    public void setLoadingCache(int time) {

    }

    /**
     * Expects "KEY#value", where the key is the text before the first '#' and the value is
     * everything after it. For example, "SET_UA#abc" sets UA to "abc"; unknown keys are ignored,
     * and input without '#' makes substring(0, -1) throw.
     */
    @Override
    public void setConfig(String set) {
        if (set.substring(0, set.indexOf("#")).equals("SET_COOKIE"))
            cookie = set.substring(set.indexOf("#") + 1);
        else if (set.substring(0, set.indexOf("#")).equals("SET_UA"))
            UA = set.substring(set.indexOf("#") + 1);
        else if (set.substring(0, set.indexOf("#")).equals("IS_TV"))
            TV = set.substring(set.indexOf("#") + 1);
        else if (set.substring(0, set.indexOf("#")).equals("USER"))
            user = set.substring(set.indexOf("#") + 1);
    }

    /**
     * "onMeasure" returns the recorded sizes as text such as "1920&1080". "getDolby" needs
     * mMediaPlayer to be non-null and returns "DDP" or "DD" for the first audio track whose
     * language string matches exactly.
     */
    @Override
    public byte[] getConfig(String set) {
        if (set.equals("onMeasure")) {
            String res = new String();
            res = String.valueOf(widthMeasure) + "&"
                    + String.valueOf(heightMeasure);
            return res.getBytes();

        } else if(set.equals("getDolby")){
            MediaPlayer.TrackInfo[] trackInformation = mMediaPlayer.getTrackInfo();
            for (int i = 0; i < trackInformation.length; i++) {
                MediaPlayer.TrackInfo track = trackInformation[i];
                if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    String type;
                    type = track.getLanguage();
                    if (type != null) {
                        if (type.contentEquals("Dolby Digital Plus"))
                            return "DDP".getBytes();
                        else if (type.contentEquals("Dolby Digital"))
                            return "DD".getBytes();
                    }
                }
            }
        }
        // Returned for any other key, or when no audio track matches.
        return null;
    }
}
