/*
 * Exposes EPG queries and controls as commands sent over the SkyApplication IPC connector, issuing
 * every call with the listener handed to the constructor. Each method turns a TV_CMD name into a
 * command string with SkyTvCommand.getCmd and wraps it in a SkyCmdURI. It serializes its argument,
 * or a small params object, with SkyTvUtils.toBytes. Synchronous methods call execCommand and
 * decode the reply with SkyTvUtils.toObject, while the async, stop and booking methods call
 * sendCommand and read nothing back. Every method except searchChannelListByPinYin catches its
 * exceptions and prints them, then returns false, an empty list or null, depending on its return
 * type.
 */
package com.elraro.tv.api.epg;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.elraro.tv.define.SkyTvCommand;
import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.define.object.Category;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.api.SkyTvApi;
import com.elraro.tv.utils.SkyTvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SkyTvEPGApi提供了获取epg信息的功能。
 * 
 */
public class SkyTvEPGApi extends SkyTvApi {
    /**
     * The listener passes to SkyTvApi, and every method below uses the inherited listener field
     * for its command.
     */
    public SkyTvEPGApi(SkyCmdConnectorListener listener) {
        super(listener);
    }

    /**
     * Sends the register command with no body and reads back a Boolean. Unboxing a null reply
     * throws inside the try, so a missing or undecodable reply, like any IPC error, leaves the
     * result false.
     */
    public boolean registerAyncloadListener() {
        boolean ret = false;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_REGISTER_EPG_ASYNCLOADLISTENER.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, null);
            ret = SkyTvUtils.toObject(data, Boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Mirror of registerAyncloadListener under the unregister command, with the same
     * false-on-failure rule.
     */
    public boolean unregisterAyncloadListener() {
        boolean ret = false;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_UNREGISTER_EPG_ASYNCLOADLISTENER.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, null);
            ret = SkyTvUtils.toObject(data, Boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 注册EPG监听，用于接收跟tv相关的解析数据的广播。
     */
    public boolean registerListener() {
        // Stays false unless the reply decodes to Boolean true, so false can mean a refusal, a
        // null reply or an exception.
        boolean ret = false;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_REGISTER_EPG_LISTENER.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, null);
            ret = SkyTvUtils.toObject(data, Boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 注销EPG监听，不再接收相关广播
     */
    public boolean unregisterListener() {
        boolean ret = false;

        try {
            // No local record of registration is kept, so calling this without a prior
            // registerListener still sends the command.
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_UNREGISTER_EPG_LISTENER.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, null);
            ret = SkyTvUtils.toObject(data, Boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 注册EPG预约监听，用于接收预约广播
     */
    public boolean registerBookListener() {
        // Same request shape as registerListener, differing only in the command name; a false
        // result cannot tell a refusal from a transport failure.
        boolean ret = false;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_REGISTER_BOOK_LISTENER.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, null);
            ret = SkyTvUtils.toObject(data, Boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 注销EPG预约监听，不再接收相关广播
     */
    public boolean unregisterBookListener() {
        // Counterpart of registerBookListener. Like every boolean method here, it returns false on
        // any caught exception.
        boolean ret = false;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_UNREGISTER_BOOK_LISTENER.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, null);
            ret = SkyTvUtils.toObject(data, Boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 查询指定Source下是否存在EPG信息
     * 
     * @return true代表获取成功；否则表示获取失败。
     */
    public boolean hasEPG(Source source) {
        boolean ret = false;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_HASEPG.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            // The serialized Source is the whole request body, unlike the paged queries, which
            // wrap their arguments in a params object.
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(source));
            ret = SkyTvUtils.toObject(data, Boolean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取某个Source的频道列表
     * 
     * @param source
     *            指定Source
     * @return 频道列表的对象，具体属性请参阅Channel类
     */
    public List<Channel> getChannelList(Source source) {
        List<Channel> ret = null;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_CHANNELLIST.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(source));
            // The raw List from toObject is unchecked. The enhanced for loop casts each element to
            // Channel, so a wrong element type throws ClassCastException, which the catch handles
            // like any other error.
            ret = SkyTvUtils.toObject(data, List.class);
            // Each Channel gets afterDeserialize before the list is returned. A null decoded list
            // makes this loop throw, which also falls into the catch.
            for (Channel ch : ret) {
                ch.afterDeserialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers never get null from this method: any failure yields a new empty ArrayList,
            // so an empty result cannot be told apart from an error.
            ret = new ArrayList<Channel>();
        }

        return ret;
    }

    /**
     * 根据频道,获取指定个数的频道
     *
     * @param page_size 需要获取频道的总个数
     * @param channel    频道
     * @return 频道的列表
     */
    public EPGApiParamsGetChannelListByChannelRet getChannelList(Source source,int page_size, Channel channel) {
        // Overload chosen when the third argument is a Channel; here the int is page_size, while
        // in the int-int overload below the first int is the page.
        EPGApiParamsGetChannelListByChannelRet ret = null;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_CHANNELLIST_BY_CHANNEL.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            // Source, count and channel go together in one params object because the command
            // carries a single body.
            EPGApiParamsGetChannelListByChannel params = new EPGApiParamsGetChannelListByChannel(source,page_size, channel);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(params));
            ret = SkyTvUtils.toObject(data, EPGApiParamsGetChannelListByChannelRet.class);
            // Only the channels inside the reply's list get afterDeserialize. A null reply or a
            // null list throws here and lands in the catch.
            for (Channel ch : ret.list) {
                ch.afterDeserialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback holds an empty list and 0 as its second constructor argument, so
            // callers can iterate ret.list without a null check.
            ret = new EPGApiParamsGetChannelListByChannelRet(new ArrayList<Channel>(),0);
        }

        return ret;
    }

    /**
     * 根据页码和每页需要有多少条数据来获取频道列表
     *
     * @param page       起始页码
     * @param page_size 每页需要有多少条数据
     * @return 频道的列表
     */
    public List<Channel> getChannelList(Source source,int page, int page_size) {
        // Overload chosen when the third argument is an int. For example, getChannelList(src, 0,
        // 20) sends page = 0 and page_size = 20 inside one EPGApiParamsGetChannelListByPage.
        List<Channel> ret = null;
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_CHANNELLIST_BY_PAGE.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            EPGApiParamsGetChannelListByPage params = new EPGApiParamsGetChannelListByPage(source,page, page_size);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(params));
            ret = SkyTvUtils.toObject(data, List.class);
            for (Channel ch : ret) {
                ch.afterDeserialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<Channel>();
        }

        return ret;
    }

    /**
     * 获取某个频道的时间事件
     * 
     * @return 时间事件的对象，具体属性请参阅TvTime类
     */
    public List<TvTime> getTimeEvent(Channel channel) {
        // Uses the same decode-then-afterDeserialize pattern as getChannelList, with the Channel
        // as the whole body and TvTime elements in the result.
        List<TvTime> ret = null;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_TIMEEVENT.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(channel));
            ret = SkyTvUtils.toObject(data, List.class);
            for (TvTime ti : ret) {
                ti.afterDeserialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<TvTime>();
        }

        return ret;
    }

    /**
     * 获取某个频道、某个时间的节目列表
     * 
     * @param channel
     *            频道
     * @param time
     *            时间
     * @return 节目的列表，具体属性请参阅Programme类
     */
    public List<Programme> getEpgEvent(Channel channel, TvTime time) {
        List<Programme> ret = null;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_EPGEVENT.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            // Channel and time are paired in EPGApiParamsGetEpgEvent. getEpgEventAsync and
            // stopGetEPGEventAsync build the same params type for their commands.
            EPGApiParamsGetEpgEvent params = new EPGApiParamsGetEpgEvent(channel, time);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(params));
            ret = SkyTvUtils.toObject(data, List.class);
            for (Programme pro : ret) {
                pro.afterDeserialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<Programme>();
        }

        return ret;
    }

    /**
     * Paged form of getEpgEvent: it sends the same channel and time plus page and page_size under
     * the BY_PAGE command, and also gives an empty list on failure.
     */
    public List<Programme> getEpgEvent(Channel channel, TvTime time, int page, int page_size) {
        List<Programme> ret = null;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_EPGEVENT_BY_PAGE.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            EPGApiParamsGetEpgEventByPage params = new EPGApiParamsGetEpgEventByPage(channel, time, page, page_size);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(params));
            ret = SkyTvUtils.toObject(data, List.class);
            for (Programme pro : ret) {
                pro.afterDeserialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<Programme>();
        }

        return ret;
    }

    /**
     * 获取某个频道从现在开始的节目列表
     * 
     * @return 节目的列表，具体属性请参阅Programme类
     */
    public List<Programme> getEpgEventFromNow(Channel channel) {
        List<Programme> ret = null;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_EPGEVENTFROMNOW.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            // No time argument is sent; only the serialized Channel travels in the body.
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(channel));
            ret = SkyTvUtils.toObject(data, List.class);
            for (Programme pro : ret) {
                pro.afterDeserialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<Programme>();
        }

        return ret;
    }

    /**
     * No channel list comes back from this method. SkyTvEPGAsyncLoadListener handles the
     * TV_CMD_EPG_ON_ASYNC_GET_CHANNELLIST command, whose body it decodes into a Source and a
     * channel list.
     */
    public void getChannelListAsync(Source source) {
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_ASYNC_GET_CHANNELLIST.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            SkyApplication.getApplication().sendCommand(listener, uri, SkyTvUtils.toBytes(source));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SkyTvEPGAsyncLoadListener handles TV_CMD_EPG_ON_ASYNC_GET_TIMEEVENT, decoding its body into
     * a channel and a TvTime list for onGetTimeEvent.
     */
    public void getTimeEventAsync(Channel channel) {
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_ASYNC_GET_TIMEEVENT.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            SkyApplication.getApplication().sendCommand(listener, uri, SkyTvUtils.toBytes(channel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop counterpart of getTimeEventAsync, sent with the same serialized-Channel body. Errors
     * are only printed, so the caller gets no sign that the stop was not sent.
     */
    public void stopGetTimeEventAsync(Channel channel) {
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_STOP_ASYNC_GET_TIMEEVENT.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            SkyApplication.getApplication().sendCommand(listener, uri, SkyTvUtils.toBytes(channel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results for this command are handled by SkyTvEPGAsyncLoadListener under
     * TV_CMD_EPG_ON_ASYNC_GET_EPGEVENT, whose body carries channel, time and programme list.
     */
    public void getEpgEventAsync(Channel channel, TvTime time) {
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_ASYNC_GET_EPGEVENT.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            EPGApiParamsGetEpgEvent params = new EPGApiParamsGetEpgEvent(channel, time);
            SkyApplication.getApplication().sendCommand(listener, uri, SkyTvUtils.toBytes(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopGetEPGEventAsync(Channel channel, TvTime time) {
        try {
            // Builds the same params type as getEpgEventAsync from a channel and a time. Here it
            // is built before the command string, but neither step depends on the other.
            EPGApiParamsGetEpgEvent params = new EPGApiParamsGetEpgEvent(channel, time);
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_STOP_ASYNC_GET_EPGEVENT.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            SkyApplication.getApplication().sendCommand(listener, uri, SkyTvUtils.toBytes(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SkyTvEPGAsyncLoadListener decodes the matching TV_CMD_EPG_ON_ASYNC_GET_EPGEVENTFROMNOW
     * command into a channel and a programme list.
     */
    public void getEpgEventFromNowAsync(Channel channel) {
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_ASYNC_GET_EPGEVENTFROMNOW.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            SkyApplication.getApplication().sendCommand(listener, uri, SkyTvUtils.toBytes(channel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop counterpart of getEpgEventFromNowAsync, sent with the same Channel body; failures are
     * only printed.
     */
    public void stopGetEPGEventFromNowAsync(Channel channel) {
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_STOP_ASYNC_GET_EPGEVENTFROMNOW.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            SkyApplication.getApplication().sendCommand(listener, uri, SkyTvUtils.toBytes(channel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No reply is read, so this method cannot report whether the booking was accepted.
     * EpgBookProgrammerListener decodes lists of EPGApiParamsEpgBookProgramme under the booking
     * callback command.
     */
    public void addBookProgramme(EPGApiParamsEpgBookProgramme param) {
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_ADD_BOOKPROGRAMMER.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            SkyApplication.getApplication().sendCommand(listener, uri, SkyTvUtils.toBytes(param));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same EPGApiParamsEpgBookProgramme type as addBookProgramme, serialized as the
     * whole body, and likewise reads no reply.
     */
    public void delBookProgramme(EPGApiParamsEpgBookProgramme param) {
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_DEL_BOOKPROGRAMMER.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            SkyApplication.getApplication().sendCommand(listener, uri, SkyTvUtils.toBytes(param));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This filters the whole channel list of the source with a case-sensitive substring match. An
     * empty py matches every channel. Each channel's search_key_word is made from its name (see
     * Channel). A null py throws a NullPointerException that is not caught here. If
     * getChannelList fails, the result is simply empty.
     */
    public List<Channel> searchChannelListByPinYin(Source source, String py) {
        // Each search runs a full synchronous getChannelList over IPC; only the filtering happens
        // locally.
        List<Channel> list = getChannelList(source);
        List<Channel> ret = new ArrayList<Channel>();
        for (Channel ch : list) {
            if (ch.search_key_word.contains(py)) {
                ret.add(ch);
            }
        }
        return ret;
    }

    /**
     * 关注指定节目，如果预约成功则返回被预约的节目信息，否则返回null。
     */
    public Programme attentionProgramme(Programme pro) {
        // Any exception while building, sending or decoding also leaves null, so null covers both
        // a refused request and a transport error.
        Programme ret = null;
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_ATTENTION_PROGRAMME.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(pro));
            ret = SkyTvUtils.toObject(data, Programme.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取某个频道的当前播放的节目。
     */
    public Programme getLiveEPG(Channel channel) {
        // Returns null on any error or when the reply decodes to null; the Channel alone is the
        // request body.
        Programme ret = null;
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_LIVEEPG.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(channel));
            ret = SkyTvUtils.toObject(data, Programme.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取频道分类
     *
     * @return 频道分类List
     */
    public List<Category> getChannelCategory() {
        List<Category> ret = null;
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_CHANNEL_CATEGORY.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            // The query takes no input, so the command goes out with a null body. Each Category
            // then gets afterDeserialize, and any failure yields an empty list.
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, null);
            ret = SkyTvUtils.toObject(data, List.class);
            for (Category cat : ret) {
                cat.afterDeserialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<Category>();
        }

        return ret;
    }

    /**
     * 根据分类来获取频道列表
     *
     * @param category  分类的Category对象
     * @param page      起始页码
     * @param page_size 每页需要有多少条数据
     * @return 频道的列表
     */
    public List<Channel> getChannelListByCategory(Category category, int page, int page_size) {
        List<Channel> ret = null;
        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_CHANNELLIST_BY_CATEGORY.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            // Category, page and page_size travel together in one
            // EPGApiParamsGetChannelListByCategoryByPage body.
            EPGApiParamsGetChannelListByCategoryByPage params = new EPGApiParamsGetChannelListByCategoryByPage(category, page, page_size);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(params));
            ret = SkyTvUtils.toObject(data, List.class);
            for (Channel channel : ret) {
                channel.afterDeserialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = new ArrayList<Channel>();
        }

        return ret;
    }

    /**
     * 获取另一个频道List中与该频道相同的频道
     *
     * @param ch 要获取的频道
     * @return 另一个频道List中与该频道相同的频道
     */
    public Channel getBindChannel(Channel ch) {
        // Returns null when any step throws, and also when the reply itself decodes to null.
        Channel channel = null;

        try {
            String cmd = SkyTvCommand.getCmd(TV_CMD.TV_CMD_EPG_GET_BINDCHANNEL.toString());
            SkyCmdURI uri = new SkyCmdURI(cmd);
            byte[] data = SkyApplication.getApplication().execCommand(listener, uri, SkyTvUtils.toBytes(ch));
            channel = SkyTvUtils.toObject(data, Channel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channel;
    }
}
