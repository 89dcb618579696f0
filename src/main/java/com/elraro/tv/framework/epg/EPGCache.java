/*
 * Keeps channels, each channel's time slots, programme lists per channel and time slot,
 * categories, and per-category channel lists in five keyed caches guarded by one ReentrantLock.
 * Setters replace cache contents. Getters return a new ArrayList filled from the cached list, so
 * callers can iterate or change it without the lock, though the elements are shared. Programme
 * lists are keyed by channel id joined with time slot id, and removeEPGEvent(Channel) finds those
 * keys through the channel's stored time slots. So a channel's slots must be added with
 * addTimeEvent for that removal to reach its programmes.
 */
package com.elraro.tv.framework.epg;

import com.elraro.tv.define.object.Category;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.utils.SkyTVDebug;
import com.elraro.tv.utils.SkyTvCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class EPGCache {
    private SkyTvCache<String, Channel> channelCache;
    private SkyTvCache<String, List<TvTime>> channelTimeEventCache;
    private SkyTvCache<String, List<Programme>> channelEPGCache;
    private SkyTvCache<String, Category> categoryCache;
    private SkyTvCache<String, List<Channel>> categoryChannelCache;
    /**
     * One lock serializes every method across all five caches.
     */
    private ReentrantLock lock = new ReentrantLock();

    public EPGCache() {
        channelCache = new SkyTvCache<String, Channel>();
        channelTimeEventCache = new SkyTvCache<String, List<TvTime>>();
        channelEPGCache = new SkyTvCache<String, List<Programme>>();
        categoryCache = new SkyTvCache<String, Category>();
        categoryChannelCache = new SkyTvCache<String, List<Channel>>();
    }

    public void setChannelList(List<Channel> channelList) {
        lock.lock();

        // Clears first, so channels missing from the new list are dropped. Time slot and programme
        // caches are left untouched.
        channelCache.clear();
        Iterator<Channel> iterator = channelList.iterator();
        while (iterator.hasNext()) {
            Channel channel = iterator.next();

            channelCache.add(channel.id, channel);
        }

        lock.unlock();
    }

    public List<Channel> getChannelList() {
        lock.lock();

        List<Channel> ret = new ArrayList<Channel>();
        // A null list from the cache is treated as empty.
        List<Channel> tmp = channelCache.getList();
        if (tmp != null) {
            Iterator<Channel> iterator = tmp.iterator();
            while (iterator.hasNext()) {
                Channel channel = iterator.next();
                ret.add(channel);
            }
        }

        lock.unlock();

        return ret;
    }

    public Channel getChannel(String channelId) {
        lock.lock();

        Channel channel = channelCache.get(channelId);

        lock.unlock();

        return channel;
    }

    public void addTimeEvent(Channel channel, List<TvTime> tvTimeList) {
        lock.lock();

        channelTimeEventCache.add(channel.id, tvTimeList);

        lock.unlock();
    }


    public List<TvTime> getTimeEvent(Channel channel) {
        lock.lock();

        List<TvTime> ret = new ArrayList<TvTime>();
        List<TvTime> tmp = channelTimeEventCache.get(channel.id);
        if (tmp != null) {
            Iterator<TvTime> iterator = tmp.iterator();
            while (iterator.hasNext()) {
                TvTime tvTime = iterator.next();
                ret.add(tvTime);
            }
        }

        lock.unlock();

        return ret;
    }


    public void addEPGEvent(Channel channel, TvTime tvTime, List<Programme> programmeList) {
        lock.lock();

        // The key is the two ids joined as strings, for example "ch1" and "t0" give "ch1t0".
        // getEPGEvent and both removeEPGEvent methods build it the same way.
        String key = channel.id + tvTime.id;
        channelEPGCache.add(key, programmeList);

        lock.unlock();
    }


    public List<Programme> getEPGEvent(Channel channel, TvTime tvTime) {
        lock.lock();

        String key = channel.id + tvTime.id;

        // Returns an empty list, not null, when nothing is stored under the key.
        List<Programme> ret = new ArrayList<Programme>();
        List<Programme> tmp = channelEPGCache.get(key);
        if (tmp != null) {
            Iterator<Programme> iterator = tmp.iterator();
            while (iterator.hasNext()) {
                Programme programme = iterator.next();
                ret.add(programme);
            }
        }

        lock.unlock();

        return ret;
    }
    
    public void removeEPGEvent(Channel channel, TvTime time){
        lock.lock();

        String key = channel.id + time.id;
        channelEPGCache.remove(key);

        lock.unlock();
    }
    
    public void removeEPGEvent(Channel channel){
        lock.lock();
        try{
            SkyTVDebug.debug("removeEPGEvent channel:"+channel.index);
            //移除本频道所有时间段的节目缓存
            List<TvTime> timeEvent = new ArrayList<TvTime>();
            List<TvTime> tmp = channelTimeEventCache.get(channel.id);
            if (tmp != null) {
                Iterator<TvTime> iterator = tmp.iterator();
                while (iterator.hasNext()) {
                    TvTime tvTime = iterator.next();
                    timeEvent.add(tvTime);
                }
            }
             
            if(timeEvent != null){
                for(TvTime timeTemp:timeEvent){
                    String key = channel.id + timeTemp.id;
                    SkyTVDebug.debug("removeEPGEvent key:"+key);
                    channelEPGCache.remove(key);
                }
            }
        }catch(Exception ex){
            //do nothing
        }finally{
            lock.unlock();
        }
    }

    public void setCategoryList(List<Category> list) {
        lock.lock();

        categoryCache.clear();
        // Also drops every per-category channel list, so setCategoryChannelList has to run after
        // this to repopulate them.
        categoryChannelCache.clear();

        Iterator<Category> iterator = list.iterator();
        while (iterator.hasNext()) {
            Category category = iterator.next();

            categoryCache.add(category.id, category);
        }

        lock.unlock();
    }

    public List<Category> getCategoryList() {
        lock.lock();

        List<Category> ret = new ArrayList<Category>();
        List<Category> tmp = categoryCache.getList();
        if (tmp != null) {
            Iterator<Category> iterator = tmp.iterator();
            while (iterator.hasNext()) {
                Category category = iterator.next();

                ret.add(category);
            }
        }

        lock.unlock();

        return ret;
    }

    public void setCategoryChannelList(Category category, List<Channel> channelList) {
        lock.lock();

        // Removing first means channelList ends up stored under the id whatever add does with an
        // existing key.
        categoryChannelCache.remove(category.id);
        categoryChannelCache.add(category.id, channelList);

        lock.unlock();
    }

    public List<Channel> getCategoryChannelList(Category category) {
        lock.lock();

        List<Channel> ret = new ArrayList<Channel>();
        // Gives an empty list for a category with no stored channels.
        List<Channel> tmp = categoryChannelCache.get(category.id);
        if (tmp != null) {
            Iterator<Channel> iterator = tmp.iterator();
            while (iterator.hasNext()) {
                Channel channel = iterator.next();
                ret.add(channel);
            }
        }

        lock.unlock();

        return ret;
    }

    public void clear() {
        lock.lock();

        // Empties all five caches under one lock hold, so no reader sees a partly cleared state.
        channelCache.clear();
        channelTimeEventCache.clear();
        channelEPGCache.clear();
        categoryCache.clear();
        categoryChannelCache.clear();

        lock.unlock();
    }
}
