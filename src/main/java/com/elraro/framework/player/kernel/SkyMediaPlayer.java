/*
 * Facade that builds one playback kernel, either SkyBJPlayer or SkyPlatformPlayer, and wraps its
 * view in a FrameLayout. It then forwards every call with null guards that return 0, false, null
 * or empty data when no kernel exists. The kernel is chosen from the PLAYER_KERNEL property or
 * from an explicit decoder, and kernelType records which family was chosen. Track, subtitle and
 * mute calls only work for the platform kernel. A main-looper handler shares layout, player, TV
 * and the listener: message 0 clears the container on stop, and message 1 attaches the platform
 * view once its plugin reports back. isTV must be called before init to reach the kernel.
 */
package com.elraro.framework.player.kernel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.framework.player.kernel.bj.SkyBJPlayer;
import com.elraro.framework.player.kernel.interfaces.ISkyMediaPlayer;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerDecoder;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerKernelType;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerSoundChannel;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.framework.player.kernel.platform.SkyPlatformPlayer;

import java.util.LinkedList;
import java.util.List;

public class SkyMediaPlayer implements ISkyMediaPlayer{

	/**
	 * Created on first getInstance call, but the public constructor still lets callers make
	 * separate instances.
	 */
	private static SkyMediaPlayer instance = null;
	
	public static SkyMediaPlayer getInstance() {
		if (null == instance) {
			instance = new SkyMediaPlayer();
		}
		return instance;
	}
	
	public SkyMediaPlayer() {
		SkyLogger.d("ZC",">ZC<   this is SkyMediaPlayer");
	}
	
	private SkyAbstractPlayerListener l;
	private FrameLayout layout = null;
	/**
	 * Defaults to the platform family, so getDecoderMode reports HARDMPEG even before init.
	 */
	private SkyPlayerKernelType kernelType = SkyPlayerKernelType.KERNEL_PLATFORM;
	/**
	 * Null until init picks a decoder, and every forwarding method checks it first.
	 */
	private SkyAbstractPlayer player = null;
	/**
	 * Read both during init and when message 1 is handled, so it only takes effect if isTV runs
	 * before init.
	 */
	private boolean TV = false;
	
	
	/**
	 * Maps the property to a decoder: "platform" gives HARDMPEG, "bj_decoder_hard" or
	 * "bj_decoder_soft" give SOFTMPEG, "mediaplayer" and a missing property give MEDIAPLAYER. Any
	 * other value calls no init, so player and layout keep whatever they held before.
	 */
	@Override
	public void init(Context context, SkyAbstractPlayerListener l) {
		SkyLogger.d("ZC",">ZC<  init SkyMediaPlayer " );
		String strValue = SkyGeneralProperties.getProperty("PLAYER_KERNEL");
		if( strValue != null ) {
			if(strValue.equals("platform"))
				init(context, l, SkyPlayerDecoder.HARDMPEG);
			else if(strValue.equals("bj_decoder_hard") || strValue.equals("bj_decoder_soft"))
				init(context, l, SkyPlayerDecoder.SOFTMPEG);
			else if(strValue.equals("mediaplayer"))
				init(context, l, SkyPlayerDecoder.MEDIAPLAYER);
		}else{
			init(context, l, SkyPlayerDecoder.MEDIAPLAYER);
		}
	}
	
	/**
	 * For example, with HARDMPEG the container is built empty and the platform kernel is
	 * initialised. The kernel view only appears later, through message 1.
	 */
	@Override
	public void init(Context context, SkyAbstractPlayerListener l, SkyPlayerDecoder decoder) {
		SkyLogger.d("ZC",">ZC<  init SkyMediaPlayer decoder : "+ decoder);	
		this.l = l;
		// A new container is built on every init and holds the kernel view. getPlayerView returns
		// this container.
		layout = new FrameLayout(context);
		layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT ));
		// The layout is already replaced at this point, so a decoder value outside these three
		// cases leaves an empty container beside the old player.
		switch(decoder) {
			case SOFTMPEG:
				kernelType = SkyPlayerKernelType.KERNEL_BJ;
				// The BJ kernel takes the TV flag in its constructor, not through the IS_TV config
				// string.
				player = new SkyBJPlayer(TV);
				player.init(context, l, decoder);
				// The BJ view exists straight after init, so it is attached at once.
				layout.addView(player.getPlayerView());
				break;
			case HARDMPEG:
				kernelType = SkyPlayerKernelType.KERNEL_PLATFORM;
				player = new SkyPlatformPlayer();
				// the player view is added once the plugin reports back
				((SkyPlatformPlayer)player).setPlayerPluginListener(new SkyPlayerPluginListener() {
					
					@Override
					public void pluginSuccessed(boolean successed) {
						SkyLogger.d("ZC",">ZC<  SkyPlatformPlayer pluginSuccessed =" + successed );
						// Posts the result to the main-looper handler, so the view is attached on
						// the main thread whatever thread the callback arrives on.
						Message msg = new Message();
						msg.what = 1;
						msg.obj = successed;
						
						handler.sendMessage(msg);
					}
				});
				// Runs after the plugin listener is set, so a callback raised during init is not
				// lost.
				player.init(context, l, decoder);
				// Sends "IS_TV#true" or "IS_TV#false". The kernel's player only exists once the
				// plugin reports back, so message 1 sends it again.
				setConfig("IS_TV#"+TV);
				break;
			case MEDIAPLAYER:
				// MEDIAPLAYER uses the same platform class and kernel type, but its view is
				// available straight after init.
				kernelType = SkyPlayerKernelType.KERNEL_PLATFORM;
				player = new SkyPlatformPlayer();
				player.init(context, l, decoder);
				layout.addView(player.getPlayerView());	
				setConfig("IS_TV#"+TV);
				break;
		}
		
	}

	@Override
	public void load(String url) {
		SkyLogger.d("ZC",">ZC<  SkyMediaPlayer load url : "+ url);
		if( player == null )
			return;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			player.load(url, SkyPlayerDecoder.HARDMPEG);
			break;
		case KERNEL_BJ:
			// The property is read again at load time, so "bj_decoder_hard" gives HARDMPEG and any
			// other value or no value gives SOFTMPEG.
			String strValue = SkyGeneralProperties.getProperty("PLAYER_KERNEL");
			if( strValue != null ) {
				if(strValue.equals("bj_decoder_soft"))
					player.load(url, SkyPlayerDecoder.SOFTMPEG);
				else if(strValue.equals("bj_decoder_hard"))
					player.load(url, SkyPlayerDecoder.HARDMPEG);
				else
					player.load(url, SkyPlayerDecoder.SOFTMPEG);
			}else{
				player.load(url, SkyPlayerDecoder.SOFTMPEG);
			}		
			break;
		}
	}

	@Override
	public void start() {
		if( player != null )
			player.start();
	}

	@Override
	public void pause() {
		if( player != null )
			player.pause();
	}

	@Override
	public void seek(int playTime) {
		if( player != null )
			player.seek(playTime);
	}

	@Override
	public boolean isPlaying() {
		if( player != null )
			 return player.isPlaying();
		return false;
	}

	@Override
	public int getCurrentPosition() {
		if( player != null )
			return player.getCurrentPosition();			
		return 0;	
	}

	@Override
	public int getDuration() {
		if( player != null )
			return player.getDuration();
		return 0;
	}

	@Override
	public boolean release() {
		SkyLogger.d("ZC",">ZC<  SkyMediaPlayer release " );
		if( player != null )
			return player.release();
		return false;
	}

	/**
	 * Always returns true, even with no player, and ignores the kernel's own stop result.
	 */
	@Override
	public boolean stop() {	
		SkyLogger.d("ZC",">ZC<  SkyMediaPlayer stop " );
		if( player != null ){
			// Message 0 clears the container later on the main thread, while the kernel is stopped
			// right away on the calling thread.
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
			player.stop();
		}
		return true;
	}

	@Override
	public View getPlayerView() {
		return layout;
	}


	@Override
	public int getBufferPercentage() {
		if( player != null )
			return player.getBufferPercentage();
		return 0;
	}

	@Override
	public void setVideoLayout(int width, int height, int topMargin,
			int leftMargin) {
		if( player != null )
			player.setVideoLayout(width, height, topMargin, leftMargin);
	}

	@Override
	public int getVideoHeight() {
		if( player != null )
			return player.getVideoHeight();
		return 0;
	}

	@Override
	public int getVideoWidth() {
		if( player != null )
			return player.getVideoWidth();
		return 0;
	}

	@Override
	public void setDisplayMode(SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode) {
		if( player != null )
			player.setDisplayMode(mode);
	}

	@Override
	public SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
		if( player != null )
			return player.getDisplayMode();
		return null;
	}

	@Override
	public int getDownloadSpeed() {
		if( player != null )
			return player.getDownloadSpeed();
		return 0;
	}

	@Override
	public SkyPlayerState getPlayerState() {
		if( player != null )
			return player.getPlayerState();
		return null;
	}

	/**
	 * Only the platform kernel supports muting; the BJ kernel and a missing player both give
	 * false.
	 */
	@Override
	public boolean switchVideoMute(boolean on) {
		boolean ret = false;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			if( player != null )
				ret = ((SkyPlatformPlayer) player).switchVideoMute(on);
			break;
		}
		return ret;
	}

	@Override
	public boolean setAudioTrack(int index) {
		boolean ret = false;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			if( player != null )
				ret = ((SkyPlatformPlayer) player).setAudioTrack(index);
			break;
		}	
		return ret;
	}

	@Override
	public List<SkyPlayerAudioData> getAudioTrackList() {
		List<SkyPlayerAudioData> ret = null;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			if( player != null )
				ret = ((SkyPlatformPlayer) player).getAudioTrackList();
			else
				ret = new LinkedList<SkyPlayerAudioData>();
			break;
		case KERNEL_BJ:
			ret = new LinkedList<SkyPlayerAudioData>();
			break;
		default:
			ret = new LinkedList<SkyPlayerAudioData>();
		}
		return ret;
	}

	@Override
	public SkyPlayerAudioData getCurrentAudioTrack() {
		SkyPlayerAudioData ret = null;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			if( player != null )
				ret = ((SkyPlatformPlayer) player).getCurrentAudioTrack();
			else
				ret = new SkyPlayerAudioData();
			break;
		case KERNEL_BJ:
			ret = new SkyPlayerAudioData();
			break;
		default:
			ret = new SkyPlayerAudioData();
		}	
		return ret;
	}

	@Override
	public boolean setSoundChannel(SkyPlayerSoundChannel sound) {
		boolean ret = false;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			if( player != null )
				ret = ((SkyPlatformPlayer) player).setSoundChannel(sound);
			break;
		}
		return ret;
	}

	@Override
	public boolean setExternalSubtitle(String path) {
		boolean ret = false;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			if( player != null )
				ret = ((SkyPlatformPlayer) player).setExternalSubtitle(path);
			break;
		}
		return ret;
	}

	@Override
	public boolean setInternalSubtitle(int index) {
		boolean ret = false;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			if( player != null )
				ret = ((SkyPlatformPlayer) player).setInternalSubtitle(index);
			break;
		}
		return ret;
	}

	@Override
	public SkyPlayerSubtitleData getCurrentInternalSubtitle() {
		SkyPlayerSubtitleData ret = null;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			if( player != null )
				ret = ((SkyPlatformPlayer) player).getCurrentInternalSubtitle();
			else
				ret = new SkyPlayerSubtitleData();
			break;
		case KERNEL_BJ:
			ret = new SkyPlayerSubtitleData();
			break;
		default:
			ret = new SkyPlayerSubtitleData();
		}
		return ret;
	}

	@Override
	public List<SkyPlayerSubtitleData> getInternalSubtitleList() {
		List<SkyPlayerSubtitleData> ret = null;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			if( player != null )
				ret = ((SkyPlatformPlayer) player).getInternalSubtitleList();
			else
				ret = new LinkedList<SkyPlayerSubtitleData>();
			break;
		case KERNEL_BJ:
			ret = new LinkedList<SkyPlayerSubtitleData>();
			break;
		default:
			ret = new LinkedList<SkyPlayerSubtitleData>();
		}
		return ret;
	}

	@Override
	public SkyPlayerDecoder getDecoderMode() {
		SkyPlayerDecoder ret = null;
		switch(kernelType) {
		case KERNEL_PLATFORM:
			ret = SkyPlayerDecoder.HARDMPEG;
			break;
		case KERNEL_BJ:
			ret = SkyPlayerDecoder.SOFTMPEG;
			break;
		default:
			ret = SkyPlayerDecoder.HARDMPEG;
		}
		return ret;
	}

	@Override
	public boolean setDecoderMode(SkyPlayerDecoder decoder) {
		return false;
	}

	@Override
	public void setConfig(String method) {
		if( player != null ) {
			player.setConfig(method);
		}
	}

	@Override
	public byte[] getConfig(String method) {
		if( player != null ) {
			return player.getConfig(method);
		}
		return null;
	}
	
	@Override
	public void setLoadingCache(int value) {
		if( player != null )
			player.setLoadingCache(value);
	}

	/**
	 * Must run before init, because the BJ constructor and the IS_TV config both read the flag at
	 * that time.
	 */
	public void isTV(boolean TV){
		this.TV = TV;
	}

	/**
	 * Called by SkyPlatformPlayer once its plugin has loaded, with the load result.
	 */
	public interface SkyPlayerPluginListener {
		public void pluginSuccessed(boolean successed);
	}

	/**
	 * Runs on the main looper, so both view changes happen on the UI thread in the order they were
	 * posted.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// Empties the container so a stopped kernel's view is no longer shown; the container
			// itself stays for reuse.
			case 0: 
				try{
					if( layout != null )
						layout.removeAllViews();
				}catch(Exception e){
					e.printStackTrace();
				}

				break;
			case 1:
				try{
					// Attaches the kernel view and sends the TV flag again, now that the kernel
					// can accept it.
					if( layout != null && player != null ) {
						layout.addView(player.getPlayerView());
						player.setConfig("IS_TV#" + TV);

						// msg.obj holds the Boolean from pluginSuccessed. On failure the view is
						// still attached, but onInitDone is not raised from here.
						if((Boolean)msg.obj){//PLUGIN_SUCCESSED
							l.onInitDone(true);
						}
					}
				}catch(Exception e){
					// Errors from attaching the view or from the listener are only printed, so the
					// handler keeps running.
					e.printStackTrace();
				}

				break;

			}

			super.handleMessage(msg);

		}
		 
	 };
}
