/*
 * Declares the contract for a media player that hosts its output in an Android View. A caller
 * initialises it with a Context and a SkyAbstractPlayerListener, optionally choosing hardware or
 * software decoding, then loads a URL without blocking and drives playback with start, pause, seek
 * and stop. The remaining methods query or adjust audio tracks, subtitles, sound channel, display
 * mode, layout and buffering.
 */
package com.elraro.framework.player.kernel.interfaces;

import android.content.Context;
import android.view.View;

import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;

import java.util.List;

/**
 * 播放器的接口
 */
abstract public interface ISkyMediaPlayer {
	
    /**
     * 获取播放器视图
     * @return 播放器视图
     */
    public View getPlayerView();
    
    /**
     * 播放器解码方式
     * @param decoder: 播放器解码方式，硬解/软解
     * @return true 成功
     */
    public boolean setDecoderMode(SkyPlayerParameter.SkyPlayerDecoder decoder);
    
    /**
     * 获取播放器解码方式
     */
    public SkyPlayerParameter.SkyPlayerDecoder getDecoderMode();
    
    /**
     * Initialises without naming a decoder, unlike the overload below; setDecoderMode can choose
     * one separately.
     */
    public void init(Context context, SkyAbstractPlayerListener listener);
    
    /**
     * Same as the two-argument init, but also passes the hardware or software decoder mode up
     * front.
     */
    public void init(Context context, SkyAbstractPlayerListener listener, SkyPlayerParameter.SkyPlayerDecoder decoder);
    
    /**
     * 提片(异步，非阻塞)
     * @param url: 提片的地址
     */
    public void load(String url);
    
    /**
     * 播放
     */
    public void start();
    
    /**
     * 暂停
     */
    public void pause();
    
    /**
     * 停止
     * @return true 成功
     */
    public boolean stop();
    
    /**
     * 释放播放器
     */
    public boolean release();
    
    /**
     * 设置起播位置参数
     * @param offset: 位置
     */
    public void seek(int offset);

    /**
     * Returns whether media is currently playing; getPlayerState gives the finer-grained state.
     */
    public boolean isPlaying();
    
    /**
     * 获取当前播放位置（msec）
     */
    public int getCurrentPosition();
    
    /**
     * 获取当前播放的音轨信息
     */
    public SkyPlayerAudioData getCurrentAudioTrack();
    
    /**
     * 获取可以选择的音轨信息
     */
    public List<SkyPlayerAudioData> getAudioTrackList();
    
    /**
     * 选择播放的音轨
     */
    public boolean setAudioTrack(int id);
    
    /**
     * 获取当前使用的字幕
     */
    public SkyPlayerSubtitleData getCurrentInternalSubtitle();
    
    /**
     * 获取可以选择的字幕列表
     */
    public List<SkyPlayerSubtitleData> getInternalSubtitleList();
    
    /**
     * 选择使用的字幕
     */
    public boolean setInternalSubtitle(int id);
    
    /**
     * 设置外部字幕地址
     * @param subtitle： 字幕地址
     */
    public boolean setExternalSubtitle(String subtitle);
    
    /**
     * @hide
     * 设置配置参数
     * @param config 配置参数
     */
    public void setConfig(String config); 
    
    /**
     * @hide
     * 获得相应类型的配置
     * @param config 配置类型
     */
    public byte[] getConfig(String config);
    
    /**
     * 停止画面输出
     * @param mute , true表示停止画面
     */
    public boolean switchVideoMute(boolean mute);
  
    /**
     * 设置播放器的布局
     */
    public void setVideoLayout(int x, int y, int width, int height);
    
    /**
     * Height of the loaded video itself, separate from the on-screen rectangle passed to
     * setVideoLayout.
     */
    public int getVideoHeight();
    
    /**
     * Width of the loaded video itself, separate from the on-screen rectangle passed to
     * setVideoLayout.
     */
    public int getVideoWidth();
    
    /**
     * Total length of the loaded media, the counterpart of getCurrentPosition when showing
     * progress.
     */
    public int getDuration();
    
    /**
     * 设置声道
     */
    public boolean setSoundChannel(SkyPlayerParameter.SkyPlayerSoundChannel soundChannel);
    
    /**
     * 设置显示模式
     * @param mode: 显示模式，包括填满或者原始大小等。
     */
    public void setDisplayMode(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode);
    
    /**
     * 获取显示模式
     * @return : 显示模式，填满，原始大小等
     */
    public SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode();
    
    /**
     * Reports how much of the media has been buffered, as a percentage.
     */
    public int getBufferPercentage();

    /**
     * Returns the player's current state as a SkyPlayerParameter.SkyPlayerState value.
     */
    public SkyPlayerParameter.SkyPlayerState getPlayerState();
    
    /**
     * Sets the amount of loading cache, expressed as a time.
     */
    public void setLoadingCache(int time);
    
    /**
     * Returns the current download speed of the stream being played.
     */
    public int getDownloadSpeed();
}
