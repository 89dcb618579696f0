/*
 * Abstract base for players: subclasses supply the view, loading, transport controls, state and
 * play-mode handling, while the base keeps a play list keyed by each item's index. getPlayList
 * creates the map lazily, updatePlayList merges items into it under a lock on the map, and
 * clearPlayList swaps in a new empty map. The three thread fields are left to subclasses, and
 * nothing here starts them.
 */
package com.elraro.framework.player;

import android.content.Context;
import android.view.View;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.elraro.framework.player.api.listener.SkyCommonListener;
import com.elraro.framework.player.data.SkyPlayerItem;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.util.HashMap;
import java.util.List;

public abstract class SkyMPlayer {
	
	/**
	 * Keyed by SkyPlayerItem.index, so the list holds at most one item per index.
	 */
	protected HashMap<Integer, SkyPlayerItem> playList;	//当前有效的列表
	protected SkyPlayerItem playItem;	//当前正在播放的 视频信息
	protected Thread playNextThread;
	protected Thread playLastThread;
	protected Thread playIndexThread;
	
	//必须实现的接口
	public abstract View getPlayerView(); 	//获取播放器控件
	public abstract void init(Context context, SkyCommonListener l);	//初始化
	public abstract SkyPlayerItem getLastPlayerItem();	//获取上一个视频 信息
	public abstract SkyPlayerItem getNextPlayerItem();	//获取下一个视频 信息
	public abstract void playLastPlayerItem();	//播放上一个视频
	public abstract void playNextPlayerItem();	//播放下一个视频
	public abstract void playIndexPlayerItem(int i);//播放指定的下标地址
	public abstract void load(SkyPlayerItem item); 	//加载一个视频进入播放器内
	public abstract void start(); 					//开始播放
	public abstract void pause();					//暂停  
	public abstract void seek(int pos);			//跳转到目标点
	public abstract void run(); 					//自用线程，处理一些非UI操作
	public abstract SkyPlayerParameter.SkyPlayerState getPlayerState(); //获取播放器状态，提供给数据端判断
	public abstract boolean release(boolean isSignal); 			//release 播放器
	public abstract boolean stop(boolean isSignal); 				//停止播放
	public abstract int getCurrentPosition();			//获取当前的时间点
	public abstract int getDuration();					//获取总时间
	public abstract boolean isPlaying();
	public abstract boolean switchPlayerMute(boolean isMute); //设置播放器静音
	public abstract void setPlayMode(SkyPlayerUtils.SkyPlayMode mode); //设置播放模式
	public abstract SkyPlayerUtils.SkyPlayMode getPlayMode(); 			//获取播放模式
	
	
	//可选实现项
		
	public SkyMPlayer(){};
    
    /**
     * Creates the map on first use. updatePlayList calls this too, so the map exists there.
     */
    public  HashMap<Integer, SkyPlayerItem> getPlayList(){
    	if(playList == null){
    		playList = new HashMap<Integer, SkyPlayerItem>();
    	}
    	return playList;
    }
    
    /**
     * 1.检查列表中是否已经有这个项目（用下标判断）
     * 2.有的话替换，没有添加到列表中
     * @param items
     */
    public void updatePlayList(List<SkyPlayerItem> items){
    	for(SkyPlayerItem item : items){
    		// The lock is taken again for each item on the map that getPlayList returns, so other
    		// threads may act between items. For example, {2:A} updated with B at index 2 and C at
    		// index 5 becomes {2:B, 5:C}.
    		synchronized (getPlayList()) {
        		playList.put(item.index, item);
        		SkyLogger.d("ZC", ">ZC<  updatePlayList item name="+item.name);
			}
    		
    	}
    }
    
    /**
     * This replaces the reference instead of emptying the map, so code still holding the old map
     * keeps seeing its items.
     */
    public void clearPlayList(){
    	playList = new HashMap<Integer, SkyPlayerItem>();
    }

}
