/*
 * Serves channel lists, time slots and programme lists for one source. It reads them from an
 * optional LocalEPG through an EPGCache, and returns empty lists when there is no local EPG or
 * when a read throws. Channel lists are then mapped to user order: when channel editing is on, the
 * per-source edit table from ChannelEditManager supplies mapindex and isDeleted, and a newly seen
 * channel makes the table get rebuilt and saved on the EpgThread. LocalEPG reports changes through
 * the EPG.IEPGUpdate callbacks, which drop cache entries and forward to the IEPGManager listener,
 * so init must have set that listener before updates arrive. The Async methods run the same
 * lookups through EPGManagerAsyncLoader under string keys and pass the results to the
 * IEPGAsyncLoadListener.
 */
package com.elraro.tv.framework.epg;

import android.content.Context;

import com.elraro.tv.define.object.Category;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.epg.i.ICategoryEPG;
import com.elraro.tv.framework.epg.i.IStandardEPG;
import com.elraro.tv.framework.ui.util.EpgRunnable;
import com.elraro.tv.framework.ui.util.EpgThread;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* 节目单管理，管理本地节目单、本地缓存以及频道编辑后的映射 */
public class EPGManager implements IStandardEPG, EPG.IEPGUpdate, ICategoryEPG {

    /**
     * Upper-layer change callbacks: onEPGManagerUpdate follows a whole-EPG update, and
     * onEPGUpdate_EpgEvent follows an update of one channel's events.
     */
    public interface IEPGManager {
        public void onEPGManagerUpdate(final EPGManager manager);

        public void onEPGUpdate_EpgEvent(final EPGManager manager, final Channel channel);

        public void onEPGUpdate_EpgEventFromNow(final EPGManager manager, final Channel channel);
    }

    /**
     * Receives the results of the Async methods; each call is made inside the loader task, after
     * the matching synchronous lookup has returned.
     */
    public interface IEPGAsyncLoadListener {
        public void onGetChannelList(final EPGManager manager, final List<Channel> ret);

        public void onGetTimeEvent(final EPGManager manager, final Channel channel, final List<TvTime> ret);

        public void onGetEPGEvent(final EPGManager manager, final Channel channel, final TvTime time, final List<Programme> ret);

        public void onGetEPGEventFromNow(final EPGManager manager, final Channel channel, final List<Programme> ret);
    }

    private LocalEPG localEPG = null; // 本地节目单对象
    private IEPGManager listener = null; // 节目单更新监听器
    private IEPGAsyncLoadListener asyncloadListener = null; // 异步加载监听器
    private Source source = null; // 当前节目单的频道类型
    private boolean bInited = false; // init调用标识
    /**
     * Created together with localEPG in the two-argument constructor, so it is non-null exactly
     * when localEPG is; the methods below test localEPG before touching it.
     */
    private EPGCache localCache = null; // 局部缓存（针对不同的频道类型）
    /**
     * When false, mapindex is set equal to index and the edit table is ignored; when true, the
     * per-source ChannelEditManager table decides order and hiding.
     */
    private boolean channelEditFlag = false;

    /* 创建不带本地节目单的管理对象 */
    public EPGManager(Source in_source) {
        source = in_source;
    }

    /* 创建带本地节目单的管理对象 */
    public EPGManager(Source in_source, LocalEPG in_localEPG) {
        source = in_source;
        // A null LocalEPG leaves both localEPG and localCache null, which behaves like the
        // one-argument constructor.
        if (in_localEPG != null) {
            localEPG = in_localEPG;
            localCache = new EPGCache();
        }
    }

    /**
     * Read on every channel-list and channel-mapping call, so a change applies from the next call.
     */
    public void setChannelEditFlag(boolean inChannelEditFlag){
        channelEditFlag = inChannelEditFlag;
    }

    /* 初始化节目单管理（只能调用一次） */
    synchronized
    public void init(Context context, IEPGManager in_listener) {
        // Later calls return at once and keep the first listener; synchronized so that two
        // concurrent calls cannot both initialise.
        if (bInited == true) {
            return;
        } // if
        bInited = true;

        /* 注册回调监听器 */
        listener = in_listener;

        /* 初始化各级节目单 */
        if (localEPG != null) {
            // LocalEPG gets this manager as its update callback, which is how onEPGUpdate and
            // onEPGUpdate_EpgEvent are reached.
            localEPG.init(context, this);
        }
    }

    public void setAsyncLoadListener(IEPGAsyncLoadListener in_asyncListener) {
        // May be null; every async task checks for null at the moment it finishes before calling.
        asyncloadListener = in_asyncListener;
    }

    public Source getSource() {
        return source;
    }

    public void update(final String[] extra) {
        if (localEPG != null) {
            // Forwards extra to LocalEPG and then drops the whole cache, so the next reads go back
            // to LocalEPG; without a local EPG nothing happens.
            localEPG.update(extra);
            localCache.clear();
        } // if
    }

    @Override
    public void onEPGUpdate(EPG in_epg, final String[] extra) {
        // The whole cache is cleared before the listener is told, so a listener that reads
        // straight away gets fresh data.
        if (localEPG != null) {
            localCache.clear();
        }
        /* 通知上层节目单已更新 */
        listener.onEPGManagerUpdate(this);
    }

    @Override
    public void onEPGUpdate_EpgEvent(EPG in_epg, Channel in_channel) {
        if (localEPG != null) {
            if (localCache != null) {
                // Only this channel's cached events are dropped; a failure is logged and swallowed
                // so the listener is still notified.
                try {
                    localCache.removeEPGEvent(in_channel);
                } catch (Exception e) {
                    SkyTVDebug.error("onEPGUpdate_EpgEvent exception");
                    e.printStackTrace();
                }

            }
        }
        /* 通知上层节目单已更新 */
        listener.onEPGUpdate_EpgEvent(this, in_channel);
    }

    /**
     * Does nothing: no cache entry is dropped and the listener is not told.
     */
    @Override
    public void onEPGUpdate_EpgEventFromNow(EPG in_epg, Channel in_channel) {
    }

    synchronized
    @Override
    public List<Channel> getChannelList() {
        // 从本地局部获取频道列表
        List<Channel> ret = new ArrayList<Channel>();

        // Raw channel list before invalid channels are filtered and user mapping is applied.
        List<Channel> tmp = null;
        try {
            if (localEPG == null) {
                tmp = new ArrayList<Channel>();
            } else {
                // An empty cached list counts as not loaded, so it is filled from LocalEPG and
                // copied into a fresh list before caching.
                tmp = localCache.getChannelList();
                if (tmp.size() == 0) {

                    tmp = new ArrayList<Channel>();
                    List<Channel> _tmp = localEPG.getChannelList();
                    for (Channel ch : _tmp) {
                        tmp.add(ch);
                    } // for

                    localCache.setChannelList(tmp);
                } // if
            } // if
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading yields an empty list, which skips all mapping below.
            tmp = new ArrayList<Channel>();
        } // try
        // 删除无效频道
        for (Channel channel : tmp) {
            if (channel.invalid == false) {
                ret.add(channel);
            }
        }

        if (ret == null || ret.size() == 0) {
            SkyTVDebug.debug("getChannelList ret null");
        } else {


            if (!channelEditFlag) {
                SkyTVDebug.debug("getChannelList not allow channelEdit");
                // Editing off: each channel gets mapindex = index, and the list keeps LocalEPG
                // order.
                getDefaultMapIndexList(ret);
            } else {

                HashMap<String, Channel> channelEditList = ChannelEditManager
                        .getInstance().getDBTableList(source);

                // No edit table yet for this source: the table is built from the current list with
                // default mapping, then written to the database on the EpgThread.
                if (channelEditList == null || channelEditList.size() == 0) {
                    SkyTVDebug.debug("getChannelList begin createChannelEditTabt");
                    getDefaultMapIndexList(ret);
                    ChannelEditManager.getInstance().createChannelEditTabCache(
                            ret, source);
                    saveChannelList(new SAVE_CHANNELLIST_PARAM(ret, source));
                } else {
                    List<Channel> retByChannelEditDb = new ArrayList<Channel>();
                    boolean isNewChannelFinded = false;

                    // Each channel is matched by id; a match copies mapindex and isDeleted and
                    // hides deleted ones, while a miss marks a new channel shown at its own index.
                    for (Channel underChannelTmp : ret) {
                        Channel channelEditTmp = channelEditList

                                .get(underChannelTmp.id);

                        if (channelEditTmp != null) {
                            underChannelTmp.mapindex = channelEditTmp.mapindex;
                            underChannelTmp.isDeleted = channelEditTmp.isDeleted;
                            if (channelEditTmp.isDeleted == false) {
                                retByChannelEditDb.add(underChannelTmp);
                            }
                        } else {
                            isNewChannelFinded = true;
                            SkyTVDebug.error("isNewChannelFinded");
                            underChannelTmp.mapindex = underChannelTmp.index;
                            underChannelTmp.isDeleted = false;
                            retByChannelEditDb.add(underChannelTmp);
                        }
                    }
                    // A new channel resets the whole table: for example, with A stored as deleted
                    // and B kept, a new C makes A, B and C all visible with mapindex = index. With
                    // a null source the new channel is only appended, keeping the stored edits.
                    if (isNewChannelFinded && source != null) {
                        ChannelEditManager.getInstance().cleanChannelEditValues(
                                source);
                        getDefualtMapIndexAndIsDeletedList(ret);
                        ChannelEditManager.getInstance()
                                .createChannelEditTabCache(ret, source);
                        saveChannelList(new SAVE_CHANNELLIST_PARAM(ret, source));
                        ret = ChannelEditManager.getInstance().sortByMapindexAndType(ret);
                    } else {
                        ret = ChannelEditManager.getInstance().sortByMapindexAndType(retByChannelEditDb);
                    }
                }
            }

        }
        return ret;
    }

    synchronized
    public void getChannelListAsync() {
        EPGManagerAsyncLoader.getInstance().startAsyncLoader("",
                new EPGManagerAsyncLoader.IAsyncLoader() {
                    @Override
                    public void onAsyncLoading() throws Exception {
                        final List<Channel> ret = getChannelList();
                        if (asyncloadListener != null) {
                            asyncloadListener.onGetChannelList(EPGManager.this, ret);
                        } // if
                    }
                });
    }

    @Override
    public List<TvTime> getTimeEvent(Channel in_channel) {
        // 取本地节目列表
        SkyTVDebug.debug("getTimeEvent", "get local channel_id:" + in_channel.id);
        List<TvTime> ret;

        try {
            if (localEPG == null) {
                ret = new ArrayList<TvTime>();
            } else {
                ret = localCache.getTimeEvent(in_channel);
                if (ret == null || ret.size() == 0) {
                    SkyTVDebug.debug("TTT", "getTimeEvent no online data so use localepg!! channel:" + in_channel);
                    if (in_channel != null) {
                        ret = localEPG.getTimeEvent(in_channel);
                    } // if
                    if (ret == null || ret.size() == 0) {
                        ret = new ArrayList<TvTime>();
                    } // if
                    localCache.addTimeEvent(in_channel, ret);
                } // if
            } // if
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<TvTime>();
        } // try

        return ret;
    }

    synchronized
    public void getTimeEventAsync(final Channel in_channel) {
        EPGManagerAsyncLoader.getInstance().startAsyncLoader("time:" + in_channel.id,
                new EPGManagerAsyncLoader.IAsyncLoader() {
                    @Override
                    public void onAsyncLoading() throws Exception {
                        final List<TvTime> ret = getTimeEvent(in_channel);
                        if (asyncloadListener != null) {
                            asyncloadListener.onGetTimeEvent(EPGManager.this, in_channel, ret);
                        } // if
                    }
                }, 1500);
    }

    synchronized
    public void stopGetTimeEventAsync(final Channel in_channel) {
        EPGManagerAsyncLoader.getInstance().stopAsyncLoader("time:" + in_channel.id);
    }

    @Override
    public List<Programme> getEPGEvent(Channel in_channel, TvTime in_time) {
        List<Programme> ret = null;

        try {
            if (localEPG == null) {
                ret = new ArrayList<Programme>();
            } else {
                ret = localCache.getEPGEvent(in_channel, in_time);
                if (ret == null || ret.size() == 0) {
                    SkyTVDebug.debug("TTT", "getEPGEvent no online data so use localepg!! channel:" + in_channel);
                    if (in_channel != null) {
                        ret = localEPG.getEPGEvent(in_channel, in_time);
                    } // if
                    if (ret == null) {
                        ret = new ArrayList<Programme>();
                    }

                    localCache.addEPGEvent(in_channel, in_time, ret);
                } // if
            } // if
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<Programme>();
        }

        return ret;
    }

    /**
     * Returns a copy of one page of getEPGEvent: start = page * page_size and end = start +
     * page_size, clamped to the list size. For example, page 2, size 10 and 25 items gives start
     * 20 and end 30, so items 20 to 24 are returned; start at or past the size gives an empty
     * list.
     */
    public List<Programme> getEPGEvent(Channel in_channel, TvTime in_time, int page, int page_size) {
        List<Programme> ret = new ArrayList<Programme>();
        List<Programme> list = getEPGEvent(in_channel, in_time);
        int start = page * page_size;
        int end = page * page_size + page_size;

        SkyTVDebug.debug("epg_manager",
                "getEPGEvent  channel:" + in_channel.getDisplayName()
                        + "start:" + start + "  end:" + end + "  list.size:" + list.size());

        if (start < list.size()) {
            if (end < list.size()) {
                ret.addAll(list.subList(start, end));
            } else {
                ret.addAll(list.subList(start, list.size()));
            }
        }

        return ret;
    }


    synchronized
    public void getEPGEventAsync(final Channel in_channel, final TvTime in_time) {
        EPGManagerAsyncLoader.getInstance().startAsyncLoader(
                in_channel.id + in_time.id, new EPGManagerAsyncLoader.IAsyncLoader() {
                    @Override
                    public void onAsyncLoading() throws Exception {
                        final List<Programme> ret = getEPGEvent(in_channel,
                                in_time);
                        if (asyncloadListener != null) {
                            asyncloadListener.onGetEPGEvent(EPGManager.this, in_channel, in_time,
                                    ret);
                        } // if
                    }
                }, 1500);
    }

    synchronized
    public void stopGetEPGEventAsync(final Channel in_channel,
                                     final TvTime in_time) {
        EPGManagerAsyncLoader.getInstance().stopAsyncLoader(
                in_channel.id + in_time.id);
    }

    @Override
    public List<Programme> getEPGEventFromNow(Channel in_channel) {
        List<Programme> ret = null;

        try {
            if (localEPG == null) {
                ret = new ArrayList<Programme>();
            } else {
                // 取本地节目单
                if (ret == null || ret.size() == 0) {
                    if (in_channel != null) {
                        ret = localEPG.getEPGEventFromNow(in_channel);
                    } // if
                } // if

                // 最后检查返回结果
                if (ret == null) {
                    ret = new ArrayList<Programme>();
                } // if
            } // if
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<Programme>();
        } // try

        return ret;
    }

    synchronized
    public void getEPGEventFromNowAsync(final Channel in_channel) {
        EPGManagerAsyncLoader.getInstance().startAsyncLoader("now:" + in_channel.id,
                new EPGManagerAsyncLoader.IAsyncLoader() {
                    @Override
                    public void onAsyncLoading() throws Exception {
                        final List<Programme> ret = getEPGEventFromNow(in_channel);
                        if (asyncloadListener != null) {
                            asyncloadListener.onGetEPGEventFromNow(EPGManager.this, in_channel,
                                    ret);
                        } // if
                    }
                }, 1500);
    }

    synchronized
    public void stopGetEPGEventFromNowAsync(final Channel in_channel) {
        EPGManagerAsyncLoader.getInstance().stopAsyncLoader("now:" + in_channel.id);
    }

    public boolean isReady() {
        return true;
    }

    public LocalEPG getLocalEPG() {
        return localEPG;
    }

    @Override
    public Programme getLiveEPG(Channel channel) {
        Programme prog = null;
        try {
            if (localEPG != null) {
                prog = localEPG.getLiveEPG(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prog;
    }

    @Override
    public List<Category> getChannelCategory(Source source, List<Channel> channelList) {
        List<Category> ret = new ArrayList<Category>();

        try {

            if (localEPG != null) {

                List<Category> ll = localEPG.getCategoryEPG().getChannelCategory(source, channelList);
                for (Category cat : ll) {

                    SkyTVDebug.debug("langlang " + cat.id + " " + cat.child_count);

                    if (cat.child_count > 0) {
                        ret.add(cat);
                    }
                }
            } else {
                List<Category> ll = DefaultCategoryEPG.getInstance().getChannelCategory(source, channelList);

                for (Category cat : ll) {
                    if (cat.child_count > 0) {
                        ret.add(cat);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return ret;
    }

    @Override
    public List<Channel> getChannelListByCategory(Source source, Category category, int page, int page_size) {
        List<Channel> ret;
        if (localEPG != null) {
            ret = localEPG.getCategoryEPG().getChannelListByCategory(source, category, page, page_size);
        } else {
            ret = DefaultCategoryEPG.getInstance().getChannelListByCategory(source, category, page, page_size);
        }

        if (ret == null) {
            ret = new ArrayList<Channel>();
        }
        return changeToUserChannelList(ret);
    }

    @Override
    public List<Channel> getChannelListByCategory(Source source, Category category) {
        List<Channel> ret;
        if (localEPG != null) {
            ret = localEPG.getCategoryEPG().getChannelListByCategory(source, category);
        } else {
            ret = DefaultCategoryEPG.getInstance().getChannelListByCategory(source, category);
        }

        if (ret == null) {
            ret = new ArrayList<Channel>();
        }
        return changeToUserChannelList(ret);
    }

    @Override
    public String toString() {
        return "EPGManager@" + source.getDisplayName();
    }

    /**
     * Updates and returns the same Channel object; null returns null. With editing on and no table
     * yet, it calls getChannelList to build one. Unlike the list version, a deleted channel is
     * still returned, with isDeleted set, and a channel missing from the table keeps its previous
     * isDeleted.
     */
    public Channel changeToUserChannel(Channel underChannel){

        Channel channelRet = null;
        if (underChannel == null) {
        } else {
            if (!channelEditFlag) {
                underChannel.mapindex = underChannel.index;
            } else {

                HashMap<String, Channel> channelEditList = ChannelEditManager
                        .getInstance().getDBTableList(source);

                if (channelEditList == null||channelEditList.size() == 0) {
                    getChannelList();
                    channelEditList = ChannelEditManager
                            .getInstance().getDBTableList(source);
                }

                if (channelEditList == null || channelEditList.size() == 0) {
                    underChannel.mapindex = underChannel.index;
                }else{
                    Channel channelTmp = channelEditList
                            .get(underChannel.id);

                    if(channelTmp != null) {
                        underChannel.mapindex = channelTmp.mapindex;
                        underChannel.isDeleted = channelTmp.isDeleted;
                        SkyTVDebug.debug("changeTounderChannel,find  channel in  channelEditList");
                    } else {
                        SkyTVDebug.error("changeTounderChannel,not find channel:"+underChannel.id+" mapindex:"+underChannel.mapindex);
                        underChannel.mapindex = underChannel.index;
                    }
                }

            }
            channelRet = underChannel;

        }
        return channelRet;
    }

    /**
     * A null or empty input becomes a new empty list. Without an edit table, the input list itself
     * is returned with mapindex = index and no re-sorting. With a table, a new list of kept
     * channels sorted by ChannelEditManager is returned.
     */
    private List<Channel> changeToUserChannelList(List<Channel> underChannelList){

        if(underChannelList!=null&&underChannelList.size()!=0){
            if (!channelEditFlag) {
                getDefaultMapIndexList(underChannelList);
            } else {

                HashMap<String, Channel> channelEditList = ChannelEditManager
                        .getInstance().getDBTableList(source);

                if (channelEditList == null || channelEditList.size() == 0) {
                    getDefaultMapIndexList(underChannelList);
                } else {
                    List<Channel> ret1  = new ArrayList<Channel>();
                    for (Channel underchannelTmp : underChannelList) {
                        Channel channelEditTmp = channelEditList

                                .get(underchannelTmp.id);

                        if(channelEditTmp!=null){
                            underchannelTmp.mapindex = channelEditTmp.mapindex;
                            underchannelTmp.isDeleted = channelEditTmp.isDeleted;
                            if(channelEditTmp.isDeleted==false){
                                ret1.add(underchannelTmp);
                            }
                        }
                        else{
                            // 频道编辑表中没有的频道不加入返回列表
                            SkyTVDebug.error("changeToUserChannelList channelEditTmp null");
                            underchannelTmp.mapindex = underchannelTmp.index;
                        }
                    }
                    ret1 = ChannelEditManager.getInstance().sortByMapindexAndType(ret1);
                    underChannelList=ret1;
                }
            }
        }else{
            underChannelList = new ArrayList<Channel>();
        }
        return underChannelList;
    }

    /**
     * Sets mapindex to index in place; isDeleted is left untouched.
     */
    private void getDefaultMapIndexList(List<Channel> underChannelList){
        if(underChannelList != null && underChannelList.size() > 0){
            for(Channel channelTmp : underChannelList){
                channelTmp.mapindex = channelTmp.index;
            }
        }
    }

    /**
     * Like getDefaultMapIndexList but also clears isDeleted, used when the edit table is being
     * reset.
     */
    private void getDefualtMapIndexAndIsDeletedList(List<Channel> channelList){
        if(channelList!=null && channelList.size()>0){
            for(Channel channelTmp : channelList){
                channelTmp.mapindex = channelTmp.index;
                channelTmp.isDeleted = false;
            }
        }
    }

    /**
     * Carries the list and source to saveChannelListRunnable through EpgRunnable's obj field.
     */
    private class SAVE_CHANNELLIST_PARAM {
        public List<Channel> saveChannelList;
        public Source sourceIn;

        public SAVE_CHANNELLIST_PARAM(List<Channel> saveChannelList,
                                      Source sourceIn) {
            this.saveChannelList = saveChannelList;
            this.sourceIn = sourceIn;
        }
    }

    ;

    /**
     * Writes the edit table for the carried source to the database when run on the EpgThread.
     */
    private class saveChannelListRunnable extends EpgRunnable {
        public saveChannelListRunnable(SAVE_CHANNELLIST_PARAM para) {
            obj = para;
        }

        @Override
        public void run() {
            SAVE_CHANNELLIST_PARAM paramsGet = (SAVE_CHANNELLIST_PARAM) obj;
            ChannelEditManager.getInstance().createChannelEditTabDb(paramsGet.saveChannelList, paramsGet.sourceIn);
        }
    }


    private void saveChannelList(SAVE_CHANNELLIST_PARAM para) {
        // Nothing is saved for a null or empty list or a null source.
        if (para == null || para.saveChannelList == null || para.saveChannelList.size() == 0 || para.sourceIn == null)
            return;
        // Polls up to three times at 100 ms, about 300 ms at most; an interrupt is logged and
        // counts as an attempt. Called from synchronized getChannelList, so this wait holds the
        // manager's lock.
        int count = 0;// 等待节目单线程启动，最多重试3次
        while (EpgThread.getInstance().isEpgThreadIng == false) {
            SkyTVDebug.error("saveChannelList EpgThread.getInstance() not isEpgThread.getInstance()Ing");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (++count >= 3) {
                break;
            }
        }
        // Still no handler after the wait means the save is dropped.
        if (EpgThread.getInstance().tHandler == null) {
            SkyTVDebug.error("saveChannelList EpgThread.getInstance() not isEpgThread.getInstance()Ing");
            return;
        }
        // Pending handler messages with code 5, the same code passed to runOnThread, are removed
        // before the new save is queued.
        if (EpgThread.getInstance().tHandler.hasMessages(5)) {
            EpgThread.getInstance().tHandler.removeMessages(5);
        }
        EpgThread.getInstance().runOnThread(new saveChannelListRunnable(para), 5);
    }
}
