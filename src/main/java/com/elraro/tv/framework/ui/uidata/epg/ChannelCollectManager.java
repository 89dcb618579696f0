/*
 * Front end for favourite channels that passes storage work to ChannelCollectDbHandler and reaches
 * the live channel list through a ChannelCollectListener. init stores the listener and initialises
 * the database handler, and it must run before the other calls. getCollectList swaps stored
 * favourites for the matching live Channel objects of the requested source, drops those no longer
 * present or stored under another source, and sorts the rest by mapindex. playCollectChannel
 * resolves a favourite the same way before asking the listener to switch to it.
 */
package com.elraro.tv.framework.ui.uidata.epg;

import android.content.Context;

import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChannelCollectManager {
	private Context mContext = null;
	private static ChannelCollectManager instance = null;
	private ChannelCollectListener channelCollectListener = null;

	public static ChannelCollectManager getInstance() {
		if (instance == null)
			instance = new ChannelCollectManager();
		return instance;
	}

    /**
     * Supplied by the caller: getChannelList gives the live channels of a source, and
     * switchToChannel plays one of them.
     */
    public static interface ChannelCollectListener {

		boolean switchToChannel(Channel channel);

		List<Channel> getChannelList(Source source);
	}
    
    /**
     * 初始化
     * @param context
     * @param channelCollectListener
     */
	public void init(Context context, ChannelCollectListener channelCollectListener) {
		mContext = context;
		this.channelCollectListener = channelCollectListener;
		ChannelCollectDbHandler.getInstance().init(mContext);
	}
    
	   /**
     * 收藏或取消收藏此频道
     * @param channel 频道
     * @param source 输入源
     * @return 是否成功
     * */
	public boolean collectChannel(Channel channel, Source source){
	    return ChannelCollectDbHandler.getInstance().addCollect(channel, source);
	}
	
	 /**
     * 获取频道的收藏状态
     * @param channel 频道
     * @param source 输入源
     * @return 是否收藏为true, 否则为false
     * */
	public boolean getCollectStatus(Channel channel, Source source){
		return ChannelCollectDbHandler.getInstance().isCollected(channel, source);
	}
	
	/**
     * 根据 Source 获取收藏表中的频道列表
     * @param source 输入源
     * @return 频道列表, source为null时返回null
     * */
	public List<Channel> getCollectList(Source source)
	{
		SkyTVDebug.debug("getCollectList");
		if(source == null)
		{
			SkyTVDebug.debug("getCollectList Source is null");
			return null;
		}
		// Stored entries carry only id, name and source; below they are replaced by live channels,
		// so the caller gets current objects.
		List<Channel> channelList = ChannelCollectDbHandler.getInstance().getCollect(source);
		
		Channel ch = null;
		List<Channel> ret = new ArrayList<Channel>();
		if(channelList == null || channelList.size() == 0)
			return ret;
		SkyTVDebug.debug("getCollectList channelList.size" + channelList.size());
		for(Channel chTmp : channelList)
		{
			ch = getActualChannel(chTmp);
			if(ch != null)
			{
				// Keeps only live channels whose source equals the requested one, because a table
				// can hold channels stored with a different source.
				if(ch.source.equals(source))
				{
				    SkyTVDebug.debug("ch.source:" + ch.source.toString() + "source :"+ source);
				    ret.add(ch);
				}
				else
				{
					SkyTVDebug.debug("ch.source:" + ch.source.toString() + "source :"+ source);
				}
			}
			else
			{
				SkyTVDebug.debug("getCollectList Channel is null");
			}
		}
		sortChannelList(ret);
		return ret;
	}
	/**
     * 清空 ATV、DTMB、DVBC 的收藏表
     * */
	 public void clearAllCollectList()
	 {
	     clearCollectList(Source.ATV());
	     clearCollectList(Source.DTMB());
         clearCollectList(Source.DVBC());
	 }
	
	/**
     * 根据 Source 清空收藏表
     * @param source 输入源
     * */
	 public void clearCollectList(Source source)
    {
        if(source == null)
        {
            return;
        }
        ChannelCollectDbHandler.getInstance().clearCollect(source);
    }
	 
    /**
     * 切换到收藏的频道
     * @param channel 收藏的频道
     * @return true表示在频道列表中找到此频道, false表示此频道已被删除或者没有设置监听
     * */
	public boolean playCollectChannel(Channel channel)
	{
		Channel actualChannel = getActualChannel(channel);
		if(actualChannel == null)
		{
			return false;
		}
		
		if(channelCollectListener != null)
		{
			// The listener's result is ignored; true only means the channel was found in the live
			// list.
			channelCollectListener.switchToChannel(actualChannel);
		}
		return true;
	}
	
	/**
     * 在频道列表中查找与此频道相等的实际频道
     * @param channel 频道
     * @return Channel or null 表示实时表中此频道已被删除
     * */
	private Channel getActualChannel(Channel channel) {
		Channel ret = null;
		List<Channel> list = null;
		if (channelCollectListener != null) {
			// Looks up the list for the channel's own source, which for stored entries is the
			// source read back from the database.
			list = channelCollectListener.getChannelList(channel.source);
		}
		if (list != null) {
			for (Channel ch : list) {
				// Matches by Channel.equals and takes the first live entry found.
				if (ch.equals(channel)) {
					ret = ch;
					break;
				}
			}
		}
		return ret;
	}
	
	/**
     * 频道排序
     * @param channelList 频道列表
     * @return 无
     * */
	 private void sortChannelList(List<Channel> channelList) {
	        if (channelList == null || channelList.size() == 0)
	            return;
	        Collections.sort(channelList, new Comparator<Channel>() {

	            @Override
	            public int compare(Channel arg0, Channel arg1) {
	                // Sorts in ascending mapindex order; for example, 5, 2, 9 becomes 2, 5, 9.
	                return arg0.mapindex - arg1.mapindex;
	            }
	        });
	    }
}
