package com.elraro.framework.player.kernel.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.obbetia.framework.skysdk.logger.SkyLogger;

/**
 * 加载自定义的库，提供底层的播放器接口，该接口只限定播放器内部使用
 */
public class SkyBjPlayer {  

    //消息类型
    public static final int MEDIA_INFO_UNKNOWN = 1;
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * As a Java int this literal is -1.
     */
    private static final int FN_PLAYER_INIT_SUCCESS = 0xFFFFFFFF;  //初始成功。
    private static final int FN_PLAYER_MESSAGE_NONE = 0;   //空消息。
    private static final int FN_PLAYER_MESSAGE_OPEN_SUCCESS = 1;  //打开成功。
    private static final int FN_PLAYER_MESSAGE_OPEN_FAILED = 2;  //打开失败。
    private static final int FN_PLAYER_MESSAGE_PAUSE_RESULT = 3;  //无用。
    public static final int FN_PLAYER_MESSAGE_BUFFERING_START = 4;  //播放缓冲开始
    private static final int FN_PLAYER_MESSAGE_BUFFERING_PERCENT = 5;  //缓冲百分比。
    private static final int FN_PLAYER_MESSAGE_READY_TO_PLAY = 6;  //准备可以播放。
    private static final int FN_PLAYER_MESSAGE_SEEK_THUMBNAIL = 7;  //无用。
    private static final int FN_PLAYER_MESSAGE_END_OF_FILE = 8;   //播放到文件结尾播放结束
    private static final int FN_PLAYER_MESSAGE_MEDIA_CURRENT_POS = 9;  //当前时间
    private static final int FN_PLAYER_MESSAGE_MEDIA_CACHED_POS = 10;   //已经缓冲时间。
    private static final int FN_PLAYER_MESSAGE_NOTIFICATION = 11;  //点播进度，直播网速
    private static final int FN_PLAYER_MESSAGE_DISPLAY_FRAME = 12;  //选集预览图片
    private static final int FN_PLAYER_CONVERTER_PERCENT = 13;  //无用。
    private static final int FN_PLAYER_CONVERTER_RETRUE = 14;   //无用。
    private static final int FN_PLAYER_MESSAGE_HW_START_ERR = 15;  //硬件加速启动失败
    private static final int FN_PLAYER_MESSAGE_CLOSE_SUCCESS = 16;  //关闭完成。
    private static final int FN_PLAYER_MESSAGE_AUTHORIZED = 17;  //授权状态
    private static final int FN_PLAYER_MESSAGE_HW_PREVIEW_READY = 18;  //无用。
    private static final int FN_PLAYER_MESSAGE_HW_PREVIEW_RELEASE = 19;  //无用。
    private static final int FN_PLAYER_MESSAGE_NET_SPEED = 20;  //获取播放速率
    private static final int FN_PLAYER_MESSAGE_VIDEO_DISPLAY_READY = 21;   //开始显示第一帧
    private static final int FN_PLAYER_MESSAGE_MEDIA_BUFFERING_POS = 22;   //当前缓冲到的时间
    private static final int FN_PLAYER_MESSAGE_NETWORK_ERROR = 23;  //网络出错
    private static final int FN_PLAYER_MESSAGE_NETWORK_JAM = 24;   //网络阻塞
    private static final int FN_PLAYER_MESSAGE_APP_RESTART = 25;  //应用要重启
    private static final int FN_PLAYER_MESSAGE_HW_ERROR = 26;  //硬件出错
    private static final int FN_PLAYER_MESSAGE_SOURCE_ERROR = 27;   //提供的播放源存在问题
    private static final int FN_PLAYER_MESSAGE_TRY_ITEM = 28;  //播放失败，需要切换备线播放
    private static final int FN_PLAYER_MESSAGE_END = 29;  			//退出应用

    //Call back
    private OnSeekCompleteListener mOnSeekCompleteListener;//seek完成监听
    /**
     * The completion, prepared, error and info listeners are static, so all instances share them.
     * Setting one on any instance replaces it for every instance.
     */
    private static OnCompletionListener mOnCompletionListener;//播放完成监听
    private static OnPreparedListener mOnPreparedListener;//准备完成监听
    private static OnErrorListener mOnErrorListener;//播放过程出错监听
    private static OnInfoListener mOnInfoListener; //播放过程消息监听，主要是buffering start/end
    private OnBufferingUpdateListener mOnBufferingUpdateListener;//缓冲百分比监听

    private boolean prepareFlag = true;
    /**
     * Holds the most recent instance built with the no-argument or enable=true constructor. Every
     * callback reports this instance, not the one that registered the listener.
     */
    private static SkyBjPlayer myMediaPlayer;//播放器实例
    private static int currentPosition = 0;//当前播放时长
    private int speed = 0;  //网络速率
    private String videoPath;//播放文件路径
    private boolean isPlayingFlag;//是否正在播放
    /**
     * Replaced on each enabled construction. Native messages always go to the handler created
     * last.
     */
    private static EventHandler mEventHandler;
    private static final int SCREEN_HEIGHT = 1920;
    private static final int SCREEN_WIDTH = 1080;

    //加载播放器动态库文件
    static {
        // Runs once when the class loads. If a library is missing, UnsatisfiedLinkError makes
        // class initialization fail, and every later use of this class fails too.
        System.loadLibrary("ffmpeg_sky");
        System.loadLibrary("sky_chardet");
        System.loadLibrary("sky_player");
    }


    /**
     * Makes this the shared instance and creates the handler on the main looper. Callbacks
     * therefore run on the main thread, whichever native thread posts them.
     */
    public SkyBjPlayer(){  	
    	myMediaPlayer = this;
    	isPlayingFlag = false;
    	mEventHandler = new EventHandler(Looper.getMainLooper());
    	sky_media_player_init(getAndroidSDKVersion(), SCREEN_HEIGHT, SCREEN_WIDTH);
    	sky_media_player_set_sdk_version(getAndroidSDKVersion());  
    }

    /**
     * With enable=false only the platform is initialized. No handler is created and the shared
     * instance is left untouched, so native messages still reach an earlier handler if one exists.
     */
    public SkyBjPlayer(boolean enable) {
        if(enable) {
    	    myMediaPlayer = this;
    	    isPlayingFlag = false;
    	    mEventHandler = new EventHandler(Looper.getMainLooper());
    	    sky_media_player_init(getAndroidSDKVersion(), SCREEN_HEIGHT, SCREEN_WIDTH);
    	    sky_media_player_set_sdk_version(getAndroidSDKVersion()); 
        }
        else{
        	initPlatform();
        }
    }

    /**
     * Build.VERSION.SDK is a string. If it does not parse as an integer, 0 is passed to the native
     * side.
     */
    private int getAndroidSDKVersion(){
    	int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
    	return version;
    }
    
    //播放器消息回调
    public static void Uim_Player_Message(int msgID, int wParam, int lParam){
    	Message msg = mEventHandler.obtainMessage();
    	msg.what = msgID;
    	msg.arg1 = wParam;
    	msg.arg2 = lParam;
    	mEventHandler.sendMessage(msg);
    }
    
    //回调处理
    private class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            // Only the codes listed below are acted on. Any other message ID is dropped without
            // effect.
            switch (msg.what) {
                case FN_PLAYER_MESSAGE_BUFFERING_PERCENT:
                    if (null != mOnBufferingUpdateListener) {
                    	mOnBufferingUpdateListener.onBufferingUpdate(myMediaPlayer, msg.arg1);
                    }
                    break;
                // Native arg1 == 1 is reported as what=1, extra=1. Any other value is reported as
                // what=2 (this message code) with extra=arg1, e.g. arg1=5 gives onError(mp, 2, 5).
                case FN_PLAYER_MESSAGE_OPEN_FAILED:
                    prepareFlag = true;
                    if (mOnErrorListener != null) {
                    	if(msg.arg1 == 1) mOnErrorListener.onError(myMediaPlayer, 1, 1);
                    	else  mOnErrorListener.onError(myMediaPlayer, msg.what, msg.arg1);
                    }
                    break;
                case FN_PLAYER_MESSAGE_HW_START_ERR:
                    if (mOnErrorListener != null) {
                    	 mOnErrorListener.onError(myMediaPlayer, msg.what, msg.arg1);
                    }
                    break;
                case FN_PLAYER_MESSAGE_BUFFERING_START:
                    if(mOnInfoListener != null){
                    	mOnInfoListener.onInfo(myMediaPlayer, MEDIA_INFO_BUFFERING_START, msg.arg1);
                    }
                	break;
                // The first READY_TO_PLAY after prepare() counts as "prepared" and re-arms
                // prepare(). Later ones count as buffering end. If no prepared listener is set,
                // prepareFlag stays false, every READY_TO_PLAY takes the buffering-end path, and
                // prepare() keeps ignoring calls.
                case FN_PLAYER_MESSAGE_READY_TO_PLAY:
                	if(!prepareFlag && null != mOnPreparedListener){
                		prepareFlag = true;
                		mOnPreparedListener.onPrepared(myMediaPlayer);
                	}else{
                		if(mOnInfoListener != null){
                			// Playback only resumes after buffering when an info listener is set
                			// and start() was requested more recently than pause().
                			speed = 0;
                        	mOnInfoListener.onInfo(myMediaPlayer, MEDIA_INFO_BUFFERING_END, msg.arg1);
                        	if(isPlayingFlag) sky_media_player_play();
                		}
                	}
                	break;
                case FN_PLAYER_MESSAGE_END_OF_FILE:
                	// Cleared so that a later READY_TO_PLAY does not restart playback.
                	isPlayingFlag = false;
                	if (null != mOnCompletionListener) {
	                    mOnCompletionListener.onCompletion(myMediaPlayer);
	                }
                	break;
                case FN_PLAYER_MESSAGE_MEDIA_CURRENT_POS:
                	// The position comes only from these native messages. getCurrentPosition
                	// returns the last value received, not a live query.
                	currentPosition = msg.arg1;
                	break;
                case FN_PLAYER_MESSAGE_NET_SPEED:
                	// Stored raw; getDownloadSpeed divides it by 128.
                	speed = msg.arg1;
                	break;
            }
        }
    }
    public static native boolean sky_media_player_start();

    public native boolean sky_media_player_init_platform();
    public native boolean sky_media_player_init(int i_sdk_version, int i_max_width, int i_max_height);
    public native boolean sky_media_player_set_window(int i_left, int i_top, int i_width, int i_height);
    public native boolean sky_media_player_open(String pch_url, int i_begin_play_time);
    public native boolean sky_media_player_close();
    public native boolean sky_media_player_uninit();
    public native void sky_media_player_set_seek_position(long llPosition);
    public native int sky_media_player_seek_to(int offset);
    public native boolean sky_media_player_play();
    public native boolean sky_media_player_pause();
    public native boolean sky_media_player_stop();
    public native boolean sky_media_player_set_http_cookie(String http_cookie, int i_flag);
    public native int sky_media_player_get_audio_volume();

    public native int sky_media_player_get_buffer_percent();

    public native int sky_media_player_set_audio_volume(int volume);
    public native boolean sky_media_player_set_play_rate(int i_rate);
    public native boolean sky_media_player_set_user_agent(String ch_user_agent, int i_flag);
    public native void sky_media_player_set_surface_view(Object surface);
    public native Object sky_media_player_get_description();
    public native int sky_media_player_get_net_speed();
    public native void sky_media_player_seek_preview_init(int i_seek_preview_count, int i_per_thumbnail_width);
    public native void sky_media_player_seek_preview_uninit();
    public native Object sky_media_player_seek_preview();
    public native Object sky_media_player_get_audio_info(String pch_url);
    public native void sky_media_player_set_sdk_version(int version);
    public native void sky_media_thumbnail_uninit();
    public native void sky_media_thumbnail_init(int maxW, int maxH);
    public native Object sky_media_player_get_thumbnail_from_video(String path, int seekTime, int width, int height, int maxSecond);
    public native void sky_media_player_thumbnail_stop();
    
    /**
     * If the native symbol is missing, the error is printed and the call does nothing.
     */
    public void setSeekPos(int seekTime){
    	try {
    		sky_media_player_set_seek_position(seekTime);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    	
    }
    
    public void initPlatform(){
    	try {
    		sky_media_player_init_platform();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Set before the native play, so that a READY_TO_PLAY after buffering resumes playback.
     */
    public void start(){
    	isPlayingFlag = true;
    	sky_media_player_play();    	
    }
    
    /**
     * Cleared so that the end of buffering does not restart playback.
     */
    public void pause(){
    	isPlayingFlag = false;
    	sky_media_player_pause();
    }
    
    public void stop(){
    	sky_media_player_stop();
    	// getCurrentPosition reads 0 until the next position message.
    	currentPosition = 0;
    	isPlayingFlag = false;
    	
    }

    public void reset()
    {

    }

    /**
     * Returns 0 when the native symbol is missing.
     */
    public int getDownloadSpeedjni() {
    	int speed = 0;
    	try {
    		speed = sky_media_player_get_net_speed();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    	return speed;
    }
    
    /**
     * Returns 0 when the native symbol is missing.
     */
    public int getBufferPercent() {
    	int percent = 0;
    	try {
    		percent = sky_media_player_get_buffer_percent();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    	return percent;
    }
    
    public boolean setCookie(String cookie){
    	// Not wrapped, so an UnsatisfiedLinkError reaches the caller.
    	return sky_media_player_set_http_cookie(cookie, 0);
    }
    
    public void setWindow(int x, int y, int w, int h){
    	try {
    		sky_media_player_set_window(x, y, w, h);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    	
    }
    
    public boolean setUserAgent(String UA){
    	return sky_media_player_set_user_agent(UA, 0);
    }

    public void release(){
    	// Listeners are cleared before the native close. Messages still queued on the handler then
    	// find null listeners and are skipped. Because these listeners are static, this clears
    	// them for every instance.
    	currentPosition = 0;
    	
    	//清除回调监听函数
    	mOnPreparedListener = null;
    	mOnCompletionListener = null;
    	mOnSeekCompleteListener = null;
    	mOnErrorListener = null;
    	mOnInfoListener = null;
    	
    	//关闭与反初始
    	sky_media_player_close();
    	// Close runs first, then uninit.
    	sky_media_player_uninit();
    }
    
    public int getCurrentPosition(){
    	return currentPosition;   
    }
    
    public int getDuration(){
    	// Each call fetches a fresh description from the native player, so the value reflects the
    	// media opened by prepare.
    	TagFoneMediaDesc myPlayerInfo = (TagFoneMediaDesc)sky_media_player_get_description();
    	return myPlayerInfo.m_nMediaDuration;
    }
    
    public int getVideoHeight(){
    	TagFoneMediaDesc myPlayerInfo = (TagFoneMediaDesc)sky_media_player_get_description();
    	return myPlayerInfo.m_nHeight;
    }
    
    public int getVideoWidth(){
    	TagFoneMediaDesc myPlayerInfo = (TagFoneMediaDesc)sky_media_player_get_description();
    	return myPlayerInfo.m_nWidth;
    }
    
    public boolean isPlaying(){
    	return isPlayingFlag;
    }
    
    /**
     * The seek-complete listener is called synchronously on the caller's thread as soon as the
     * native seek returns. The seek result is not checked.
     */
    public void seekTo(int msec){
    	sky_media_player_seek_to(msec);
    	if (mOnSeekCompleteListener!= null) {
    		mOnSeekCompleteListener.onSeekComplete(myMediaPlayer);
        }  
    }
    
    /**
     * Only records the path. Nothing is opened until prepare().
     */
    public void setDataSource(String path){
    	currentPosition = 0;
    	videoPath = path;
    }
    
    public void setDataSource(Context context, Uri uri) {
    	currentPosition = 0;
    	videoPath = uri.toString();
    	SkyLogger.d("ZC", ">ZC<  BJ Player url is = " + videoPath);
	}
    
    /**
     * Opens only when prepareFlag is true. It starts true and is set back to true by the first
     * READY_TO_PLAY that has a prepared listener, or by an open failure, so repeated calls in
     * between are ignored. An
     * empty cookie or UA is skipped; a null one throws.
     */
    public void prepare(int begin_time,String strCookie,String strUA){
    	if(prepareFlag){
    		prepareFlag = false;
        	if(!strCookie.equals("")) setCookie(strCookie);
        	if(!strUA.equals("")) setUserAgent(strUA);
        	sky_media_player_open(videoPath,begin_time);
        	SkyLogger.d("ZC", ">ZC<  BJ Player decoder is = " + begin_time);
    	}
    }
    
    /**
     * Same once-only rule as the three-argument prepare, but without a user agent.
     */
    public void prepare(int begin_time,String strCookie){
    	if(prepareFlag){
    		prepareFlag = false;
        	if(!strCookie.equals("")) setCookie(strCookie);
        	sky_media_player_open(videoPath,begin_time);
        	SkyLogger.d("ZC", ">ZC<  BJ Player decoder is = " + begin_time);
    	}
    }
    
    public void setSurface(Surface sf){
    	sky_media_player_set_surface_view(sf);
    }
    
    public void setDisplay(SurfaceHolder sh){
    	sky_media_player_set_surface_view(sh.getSurface());
    }
    
    /**
     * Register a callback to be invoked when a seek operation has been
     * completed.
     *
     * @param listener the callback that will be run
     */
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener)
    {
    	mOnSeekCompleteListener = listener;
    }
	
	/**
     * Register a callback to be invoked when the end of a media source has been
     * reached during playback.
     *
     * @param listener the callback that will be run
     */
    public void setOnCompletionListener(OnCompletionListener listener)
    {
    	mOnCompletionListener = listener;
    }
    
    /**
     * Registers a callback to be invoked when an error occurs during
     * asynchronous operation (such as preparing the player).
     *
     * @param listener the callback that will be run
     */
    public void setOnErrorListener(OnErrorListener listener)
    {
    	mOnErrorListener = listener;
    }
	
	/**
     * Interface definition for a callback to be invoked when the file is
     * loaded and ready to be start.
     */
    public interface OnPreparedListener
    {
        /**
         * Called when the file is ready to be start.
         *
         * @param mp the player that is ready for playback
         */
        void onPrepared(SkyBjPlayer mp);
    }
  

    /**
     * Register a callback to be invoked when the media source is ready for
     * playback.
     *
     * @param listener the callback that will be run
     */
    public void setOnPreparedListener(OnPreparedListener listener)
    {
    	mOnPreparedListener = listener;
    } 

    public void setOnInfoListener(OnInfoListener listener) {
      	mOnInfoListener = listener;
    }
    
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    	mOnBufferingUpdateListener = listener;
    }
	
   /**
     * Interface definition for a callback to be invoked when a seek
     * operation has been completed.
     */
    public interface OnSeekCompleteListener
    {
        /**
         * Called to indicate the completion of a seek operation.
         */
        void onSeekComplete(SkyBjPlayer mp);
    }

    public interface OnCompletionListener
    {
        /**
         * Called when the end of a media source has been reached
         * during playback.
         *
         * @param mp the player that reached the end of the file
         */
        void onCompletion(SkyBjPlayer mp);
    }
	
	/**
     * Interface definition of a callback to be invoked indicating buffering
     * status of a media resource being streamed over the network.
     */
    public interface OnBufferingUpdateListener
    {
        /**
         * Called to update status in buffering a media stream.
         *
         * @param mp      the player the update pertains to
         * @param percent the buffering percentage
         */
        void onBufferingUpdate(SkyBjPlayer mp, int percent);
    }
     
    /**
     * Interface definition of a callback to be invoked to communicate some
     * info about the media or its playback.
     */
    public interface OnInfoListener
    {
        /**
         * Called to indicate an info.
         *
         * @param mp    the player the info pertains to.
         * @param what  the type of info, such as
         *              {@link SkyBjPlayer#MEDIA_INFO_BUFFERING_START} or
         *              {@link SkyBjPlayer#MEDIA_INFO_BUFFERING_END}
         * @param extra an extra code, specific to the info.
         */
        boolean onInfo(SkyBjPlayer mp, int what, int extra);
    }
     
    /**
     * Interface definition for a callback to be invoked when there has been an
     * error during an asynchronous operation.
     */
    public interface OnErrorListener
    {
        /**
         * Called to indicate an error.
         *
         * @param mp    the player the error pertains to
         * @param what  the type of error that has occurred
         * @param extra an extra code, specific to the error.
         */
        boolean onError(SkyBjPlayer mp, int what, int extra);
    }

    public int getDownloadSpeed(){
    	// Integer division truncates, e.g. 25600 gives 200 and 100 gives 0.
    	return speed/128;
    }
    
    //由底层调用，创建位图缓冲
	public static Object Bitmapbuffer_Create(int width , int height){
      Bitmap InputBitmap = null;

      if (width <= 0 || height <= 0) {
          return null;
      }

      try {
          InputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
      } catch (Throwable ex) {
          ex.printStackTrace();
      }

      return InputBitmap;
      }

    /**
     * Null until an instance has been built with the no-argument or enable=true constructor.
     */
    public static SkyBjPlayer getPlayer()
    {
        return myMediaPlayer;
    }
}
