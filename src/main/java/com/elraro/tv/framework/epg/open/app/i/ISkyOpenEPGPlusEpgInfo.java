package com.elraro.tv.framework.epg.open.app.i;

import com.elraro.tv.define.object.Category;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.TvTime;

import java.util.List;

/**
 * 获取EPG信息接口，用于获取信源下的频道以及频道下节目单中的节目。
 *
 * @see com.elraro.tv.define.object.Source
 * @see com.elraro.tv.define.object.TvTime
 * @see com.elraro.tv.define.object.Channel
 * @see com.elraro.tv.define.object.Category
 * @see com.elraro.tv.define.object.Programme
 */
public interface ISkyOpenEPGPlusEpgInfo {


    /**
     * 获取指定频道下节目单中的节目
     *
     * @param channel  指定频道
     * @param tvTime   指定起始时间
     * @param page     当前请求的页索引
     * @param pageSize 每页显示条目数
     */
    List<Programme> getEpgEvent(Channel channel, TvTime tvTime, int page, int pageSize);

    /**
     * 获取指定频道在指定时间的节目
     */
    List<Programme> getEpgEvent(Channel channel, TvTime tvTime);



    /**
     * 获取当前时间及之后的节目单列表
     */
    List<Programme> getEPGEventFromNow(Channel channel);



    /**
     * 获取所有频道列表
     */
    List<Channel> getAllChannelList();

    /**
     * 获取指定信源下所有频道列表
     */
    List<Channel> getChannelList(Source source);

    /**
     * 获取当前分类下指定页数的频道列表<br>
     * Get channel list of current category of designated page
     */
    List<Channel> getChannelList(Source source, int page_size, Channel channel);

    /**
     * get all the time event of given channel
     */
    List<TvTime> getTimeEvent(Channel channel);

    /**
     * get programme list with given time
     *
     * @return programme list
     */
    List<Programme> getEPGEvent(Channel channel, TvTime time);


    /**
     * 获取当前频道直播EPG<br>
     * get current channel live programme
     */
    Programme getLiveEPG(Channel channel);

    /**
     * The categories returned here are the keys accepted by getChannelListByCategory.
     */
    List<Category> getChannelCategory();

    /**
     * Takes only the category, with no page or page size, unlike the paged category query in
     * SkyEPGUIApi.
     */
    List<Channel> getChannelListByCategory(Category category);

    /**
     * Source of the current signal; getCurrentChannel gives the channel for that same signal.
     */
    Source getCurrentSource();


    // ***************************** Operate *****************************
    boolean switchChannel(Channel channel);

    /**
     * 获取当前信号的对应频道
     */
    Channel getCurrentChannel();

    /**
     * 获取收藏列表可映射的频道
     */
    Channel getBindChannel(Channel channel);

}
