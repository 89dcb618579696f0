/*
 * Plays a URI through a SkyBjPlayer drawn on this SurfaceView and forwards player events to a
 * SkyAbstractPlayerListener, keeping mCurrentState in step. openVideo builds a fresh player for
 * each open, registers the six player callbacks, and prepares it with the stored decoder, cookie
 * and user agent. The surface callback records the holder and reports creation to
 * SkyBJPlayerListener; surface destruction calls stop. While the player reports buffering, a Timer
 * pushes the buffer percentage to the listener once a second until buffering ends or the player is
 * stopped. setDisplayMode works out left/top margins, and a main-looper Handler applies them to
 * the layout params and the player window.
 */
package com.elraro.framework.player.kernel.bj.videoview;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obbetia.framework.skysdk.android.SkySystemUtil;
import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.elraro.framework.player.kernel.bj.listener.SkyBJPlayerListener;
import com.elraro.framework.player.kernel.jni.SkyBjPlayer;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerError;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerInfo;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BjVideoView extends SurfaceView {

	/**
	 * Passed as the first argument of prepare; set by setVideoUrl before the open.
	 */
	private int decoder = 0;
	private Uri mUri;
	public SkyPlayerState mCurrentState = SkyPlayerState.STATE_IDLE;
	private int mVideoWidth;
	private int mVideoHeight;
	private int mCurrentBufferPercentage;
	private SkyBjPlayer mMediaPlayer = null;
	private SkyAbstractPlayerListener mSkyAbstractPlayerListener;
	private SkyBJPlayerListener mSkyBJPlayerListener;
	private boolean mCanPause;
	private boolean mCanSeekBack;
	private boolean mCanSeekForward;
	/**
	 * Cookie and UA come from setConfig and are only read by prepare, so changes take effect on
	 * the next openVideo.
	 */
	private String cookie = "";
	private String UA = "";
	/**
	 * Set to true by openVideo; the first stop or release after an open clears it, so any further
	 * stop or release returns early until the next open.
	 */
	private boolean mFirst = true;
	/**
	 * Gate read by the buffering timer task; cleared on buffering end so a tick that is already
	 * running sends no update.
	 */
	private boolean canBuffer = true;
	/**
	 * Screen size read once in the listener constructor; used as the box for all display-mode
	 * margin math.
	 */
	private int maxWidth = 0;
	private int maxHeight = 0;
	private int left = 0;
	private int top = 0;
	private Context mContext;
	private SurfaceHolder mSurfaceHolder;
	private boolean TV = false;
	private String user = "";
	/**
	 * Last measured size, exposed as "w&h" bytes through getConfig("onMeasure").
	 */
	private int widthMeasure = 0;
	private int heightMeasure = 0;

	SkyBjPlayer.OnPreparedListener mPreparedListener = new SkyBjPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(SkyBjPlayer mp) {
			mCurrentState = SkyPlayerState.STATE_PREPARED;
			mCanPause = mCanSeekBack = mCanSeekForward = true;
			mSkyAbstractPlayerListener.onPrepared();
			mVideoWidth = mp.getVideoWidth();
			mVideoHeight = mp.getVideoHeight();
			SkyLogger.d("ZC", ">ZC< BJ onPrepared video size: " + mVideoWidth + "/" + mVideoHeight);
			
			// A zero width or height skips both the fixed size and the display mode. In TV mode
			// only a user value of "QQ", set through setConfig, switches to AUTO; any other TV
			// user keeps the current margins.
			if (mVideoWidth != 0 && mVideoHeight != 0) {
				getHolder().setFixedSize(mVideoWidth, mVideoHeight);
				if (!TV) {
					setDisplayMode(SkyPlayerUtils.getPlayerDisplayMode());
				} else {
					if (user.equals("QQ")) {
						setDisplayMode(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO);
					}
				}
			}
		}
	};

	private SkyBjPlayer.OnCompletionListener mCompletionListener = new SkyBjPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(SkyBjPlayer mp) {
			SkyLogger.d("ZC", ">ZC<  BJ onCompletion ");
			mCurrentState = SkyPlayerState.STATE_COMPLETED;
			mSkyAbstractPlayerListener.onCompletion();
		}
	};

	private SkyBjPlayer.OnErrorListener mErrorListener = new SkyBjPlayer.OnErrorListener() {
		public boolean onError(SkyBjPlayer mp, int framework_err, int impl_err) {
			SkyLogger.d("ZC", ">ZC<  BJ  Error: " + framework_err + "," + impl_err);
			mCurrentState = SkyPlayerState.STATE_ERROR;
			// The pair (1,1) maps to an HTTP server error and any other pair to OPEN_FILE_ERROR;
			// openVideo's own failure passes (1,0), so it reports OPEN_FILE_ERROR. Returning true
			// marks the error as handled.
			if(framework_err == 1 && impl_err == 1){
				mSkyAbstractPlayerListener.onError(SkyPlayerError.ERROR_HTTP_SERVER);
			} else {
				mSkyAbstractPlayerListener.onError(SkyPlayerError.OPEN_FILE_ERROR);
			}
			return true;
		}
	};

	private SkyBjPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new SkyBjPlayer.OnBufferingUpdateListener() {
		// This synchronizes on the listener object, not on the view.
		public synchronized void onBufferingUpdate(SkyBjPlayer mp, int percent) {
			mCurrentBufferPercentage = percent;
		}
	};

	private SkyBjPlayer.OnSeekCompleteListener mSeekCompleteListener = new SkyBjPlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(SkyBjPlayer mp) {
			mSkyAbstractPlayerListener.onSeekComplete();
		}
	};

	private SkyBjPlayer.OnInfoListener mInfoListener = new SkyBjPlayer.OnInfoListener() {

		@Override
		public boolean onInfo(SkyBjPlayer mp, int what, int extra) {
			switch (what) {

			// report buffer progress once a second
			case SkyBjPlayer.MEDIA_INFO_BUFFERING_START:
				// Any earlier timer is cancelled first, so at most one reporter runs at a time.
				// With delay 0 and period 1000 it reports at once and then each second, on the
				// Timer's own thread.
				canBuffer = true;
				mSkyAbstractPlayerListener.onInfo(SkyPlayerInfo.BUFFERING_START, "");
				stopTimer();
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						if(canBuffer){
							mSkyAbstractPlayerListener.onBufferingUpdate(mCurrentBufferPercentage);
						}
					}
				}, 0, 1000);
				break;
				
			case SkyBjPlayer.MEDIA_INFO_BUFFERING_END:
				// The flag and percentage are reset and the timer is cancelled before
				// BUFFERING_END is sent, so no update arrives after the end event.
				canBuffer = false;
				mCurrentBufferPercentage = 0;
				stopTimer();
				mSkyAbstractPlayerListener.onInfo(SkyPlayerInfo.BUFFERING_END, "");
				break;

			default:
				break;
			}
			// Returns false in every case, including the buffering events handled above.
			return false;
		}
	};

	public BjVideoView(Context context) {
		super(context);
	}

	public BjVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only this constructor sets the listeners and screen size and registers the surface callback
	 * through initVideoView.
	 */
	public BjVideoView(Context context, SkyAbstractPlayerListener listener, SkyBJPlayerListener bjplayerlistener,
			boolean isTV) {
		this(context, null, 0);
		TV = isTV;
		maxWidth = SkySystemUtil.getDisplayWidth(context);
		maxHeight = SkySystemUtil.getDisplayHeight(context);
		mSkyAbstractPlayerListener = listener;
		mSkyBJPlayerListener = bjplayerlistener;
		initVideoView(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// View.getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the video size
		// only for UNSPECIFIED; e.g. AT_MOST 1920 with a 1280-wide video records 1920. The
		// measured dimension itself comes from super.
		widthMeasure = getDefaultSize(mVideoWidth, widthMeasureSpec);
		heightMeasure = getDefaultSize(mVideoHeight, heightMeasureSpec);
		SkyLogger.d("ZC", ">ZC< onMeasure===w:" + (widthMeasure) + "&h:" + (heightMeasure));
		
	}

	/**
	 * Unlike getDefaultSize, AT_MOST keeps the smaller value: desired 1280 with AT_MOST 1920 gives
	 * 1280, EXACTLY 1920 gives 1920, UNSPECIFIED gives 1280.
	 */
	public int resolveAdjustedSize(int desiredSize, int measureSpec) {
		int result = desiredSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = desiredSize;
			break;

		case MeasureSpec.AT_MOST:
			result = Math.min(desiredSize, specSize);
			break;

		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	private void initVideoView(Context context) {
		mContext = context;

		mVideoHeight = 0;
		mVideoWidth = 0;
		getHolder().addCallback(mSHCallback);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
		mCurrentState = SkyPlayerState.STATE_IDLE;
	}

	public void setVideoUrl(String path, int o) {
		// The decoder must be stored before setVideoURI, because openVideo reads it at prepare
		// time.
		decoder = o;
		setVideoURI(Uri.parse(path));
	}

	public void setVideoURI(Uri uri) {
		setVideoURI(uri, null);
	}

	/**
	 * Opening happens at once, whether or not the surface exists yet.
	 */
	public void setVideoURI(Uri uri, Map<String, String> headers) {
		mUri = uri;
		openVideo();
	}

	SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		}

		// The holder is only attached at open time, so a surface created after openVideo is not
		// given to the current player here.
		public void surfaceCreated(SurfaceHolder holder) {
			SkyLogger.d("ZC", ">ZC<  BJ  surfaceCreated ");
			mSurfaceHolder = holder;
			mSkyBJPlayerListener.surfaceCreated(true);
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			SkyLogger.d("ZC", ">ZC<  BJ  surfaceDestroyed ");
			mSurfaceHolder = null;
			stop();
		}
	};
	private Timer timer;

	/**
	 * The timer is always cancelled; the player is stopped and released only once per open, and
	 * only if one exists.
	 */
	public synchronized void stop() {
		stopTimer();
		if (!mFirst) {
			return;
		}
		if (mMediaPlayer != null) {
			mFirst = false;
			SkyLogger.d("ZC", ">ZC< this is BJ  kernel stop start");
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
			SkyLogger.d("ZC", ">ZC< this is BJ  kernel stop end");
			mCurrentState = SkyPlayerState.STATE_IDLE;
		}
	}

	private synchronized void openVideo() {
		// Without a URI nothing happens, not even the timer cancel.
		if (mUri == null) {
			return;
		}
		stopTimer();
		// Broadcasts a pause command to the music service before playback starts.
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		mContext.sendBroadcast(i);
		
		// The previous player is stopped and released; any exception is only printed, so opening
		// continues.
		if (mMediaPlayer != null) {
			try {
				SkyLogger.d("ZC", ">ZC<  ------------- release BJ player -------------");
				mMediaPlayer.stop();
				mMediaPlayer.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			canBuffer = true;
			mFirst = true;
			mMediaPlayer = new SkyBjPlayer(true);
			mMediaPlayer.setOnPreparedListener(mPreparedListener);
			mMediaPlayer.setOnCompletionListener(mCompletionListener);
			mMediaPlayer.setOnErrorListener(mErrorListener);
			mMediaPlayer.setOnInfoListener(mInfoListener);
			mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
			mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
			mCurrentBufferPercentage = 0;
			mMediaPlayer.setDataSource(mContext, mUri);
			if (mSurfaceHolder != null) {
				mMediaPlayer.setDisplay(mSurfaceHolder);
			}
			mMediaPlayer.prepare(decoder, cookie, UA);
			// PREPARING is set only after prepare returns without throwing.
			mCurrentState = SkyPlayerState.STATE_PREPARING;
		} catch (IllegalArgumentException ex) {
			SkyLogger.d("ZC", ">ZC<  Unable to open content: " + mUri + ex);
			mCurrentState = SkyPlayerState.STATE_ERROR;
			mErrorListener.onError(mMediaPlayer, 1, 0);
			return;
		}
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Same teardown as stop, but returns true only when this call released a player; false when
	 * there was none or it was already released since the last open.
	 */
	public synchronized boolean release() {
		boolean flag = false;
		stopTimer();
		if (!mFirst) {
			return false;
		}
		if (mMediaPlayer != null) {
			mFirst = false;
			SkyLogger.d("ZC", ">ZC< this is BJ  kernel release start");
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
			SkyLogger.d("ZC", ">ZC< this is BJ  kernel release end");
			mCurrentState = SkyPlayerState.STATE_IDLE;
			flag = true;
		}
		return flag;
	}

	public void start() {
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
			mCurrentState = SkyPlayerState.STATE_PLAYING;
		}
	}

	public void pause() {
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
			mCurrentState = SkyPlayerState.STATE_PAUSED;
		}
	}

	public void resume() {
		// Reopens mUri with a new player; nothing here restores the playback position.
		openVideo();
	}

	public int getDuration() {
		return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
	}

	public int getCurrentPos() {
		return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
	}

	public void seekTo(int msec) {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(msec);
		}
	}

	public boolean isPlaying() {
		return mMediaPlayer != null && mMediaPlayer.isPlaying();
	}

	public int getBufferPercentage() {
		// Returns 0 while there is no player, even if a stale percentage is stored.
		return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
	}

	public boolean canPause() {
		return mCanPause;
	}

	public boolean canSeekBackward() {
		return mCanSeekBack;
	}

	public boolean canSeekForward() {
		return mCanSeekForward;
	}

	public SkyBjPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	public void onSubtitleTrack() {

	}

	public String getSubtitleData() {
		return "";
	}

	public boolean isMediaPlayer() {
		return mMediaPlayer != null;
	}

	public int getAudioTrackCount() {
		return 0;
	}

	public int getInsetSubtilteCount() {
		return 0;
	}

	public void setVideoMute(int on) {
	}

	public void setAudioTrackCurrent(int i) {
	}

	public void setOutSubtitle(String path) {
	}

	public void setInSubtitle(int index) {
	}

	public int getDefaultHeight() {
		// -1 signals that there is no player.
		return mMediaPlayer == null ? -1 : mMediaPlayer.getVideoHeight();
	}

	public int getDefaultWidth() {
		return mMediaPlayer == null ? -1 : mMediaPlayer.getVideoWidth();
	}

	public void setVideoLayout(int w, int h, int l, int t) {
	}

	public int getDownloadSpeed() {
		return mMediaPlayer != null ? mMediaPlayer.getDownloadSpeed() : 0;
	}

	public void setLoadingCache(int cache) {
	}

	/**
	 * Expects "KEY#value", split at the first '#': "SET_UA#abc" sets UA to "abc". Unknown keys are
	 * ignored; a string without '#' makes substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public void setConfig(String cmd) {
		if (cmd.substring(0, cmd.indexOf("#")).equals("SET_COOKIE")) {
			cookie = cmd.substring(cmd.indexOf("#") + 1);
		} else if (cmd.substring(0, cmd.indexOf("#")).equals("SET_UA")) {
			UA = cmd.substring(cmd.indexOf("#") + 1);
		} else if (cmd.substring(0, cmd.indexOf("#")).equals("USER")) {
			user = cmd.substring(cmd.indexOf("#") + 1);
		}
	}
	
	public byte[] getConfig(String cmd){
		byte[] buf = null;
		// Only "onMeasure" is known; any other command returns null. Bytes use the platform
		// default charset.
		if(cmd.equals("onMeasure")){
			String result = new String();
			result = String.valueOf(widthMeasure) + "&" + String.valueOf(heightMeasure);
			buf = result.getBytes();
		}
		return buf;
	}

	public void setDisplayMode(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE type) {
			try {
				switch (type) {
				case SKY_CFG_TV_DISPLAY_MODE_16_9:
						left = 0;
						top = 0;
					break;
				case SKY_CFG_TV_DISPLAY_MODE_4_3:
						// The 4:3 width uses integer math: 1080/3*4 = 1440. On 1920x1080, zoom =
						// min(1920/1440, 1080/1080) = 1.0, so left = (1920-1440)/2 = 240 and top =
						// 0.
						double zoom = calculateZoom(maxWidth, maxHeight, maxHeight / 3 * 4, maxHeight);
						left = (int) (((maxWidth - (maxHeight / 3 * 4) * zoom) / 2));
						top = (int) (((maxHeight - (maxHeight) * zoom) / 2));
					break;
				case SKY_CFG_TV_DISPLAY_MODE_AUTO:
					// A video that fits gets bars on the side with the larger spare ratio: 640x480
					// on 1920x1080 gives 3.0 > 2.25, so left = (1920-640*1080/480)/2 = 240.
					// 1280x720 gives equal ratios and falls to the else branch with top = 0.
					if(getDefaultWidth() <= maxWidth && getDefaultHeight() <= maxHeight){
						if((float)maxWidth/getDefaultWidth()>(float)maxHeight/getDefaultHeight()){
							left = (maxWidth-getDefaultWidth()*maxHeight/getDefaultHeight())/2;
							top = 0;
						}else{
							left = 0;
							top = (maxHeight-getDefaultHeight()*maxWidth/getDefaultWidth())/2;
						}
					}else{
						// A video larger than the screen is scaled by its aspect ratio: 3840x1600
						// gives ratio 2.4, newHeight 800 and newWidth 2592, so the second branch
						// sets top = (1080-800)/2 = 140.
						float mBeili = (float)getDefaultWidth()/getDefaultHeight();
						int newHeight = (int) (maxWidth / mBeili);
						int newWidth = (int) (maxHeight * mBeili);
						if(newHeight > maxHeight && newWidth <= maxWidth){
							left = (maxWidth-newWidth)/2;
							top = 0;
						}else if(newWidth > maxWidth && newHeight <= maxHeight){
							left = 0;
							top = (maxHeight-newHeight)/2;
						}else if(newHeight <= maxHeight && newWidth <= maxWidth){
							if((maxWidth*newHeight) > (newWidth*maxHeight)){
								left = 0;
								top = (maxHeight-newHeight)/2;
							}else{
								left = (maxWidth-newWidth)/2;
								top = 0;
							}
						}else{
							left = 0;
							top = 0;
						}
					}
					break;
				default:
					break;
				}
				// The margins are applied through the main-looper handler, so the layout change
				// runs on the main thread whatever thread calls this. If the switch throws, no
				// message is sent.
				mHandler.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Reads the fields when the message is handled, so a later setDisplayMode call before
			// that wins.
			setVideoScaleFrameLayout(left, top);
			super.handleMessage(msg);
		}
	};
	private void setVideoScaleFrameLayout(int left, int top) {
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// The cast needs a FrameLayout parent; other layout params throw ClassCastException.
		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) layoutParams;
		params.leftMargin = left;
		params.rightMargin = left;
		params.topMargin = top;
		params.bottomMargin = top;
		setLayoutParams(params);
		if (mMediaPlayer != null) {
			// Gives the player the same box as the margins: left 240, top 0 on 1920x1080 passes
			// (240, 0, 1680, 1080).
			mMediaPlayer.setWindow(left, top, maxWidth - left, maxHeight - top);
		}
		SkyLogger.d("ZC", ">ZC<  setVideoScaleFrameLayout left top =" + left + "/" + top);
	}

	/**
	 * Returns the smaller of the two screen/video ratios, the scale at which the video fits inside
	 * the screen: 1920x1080 against 1440x1080 gives min(1.333, 1.0) = 1.0.
	 */
	public double calculateZoom(double ScreenWidth, double ScreenHeight, double VideoWidth, double VideoHeight) {
		double dRet;
		dRet = 0;
		double dw = ScreenWidth / VideoWidth;
		double dh = ScreenHeight / VideoHeight;
		if (dw > dh) {
			dRet = dh;
		} else {
			dRet = dw;
		}
		return dRet;
	}

}
