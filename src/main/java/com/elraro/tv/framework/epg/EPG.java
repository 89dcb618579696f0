/*
 * Base class for EPG sources. init stores the context and update listener, and the abstract
 * update(urls) is left to subclasses. The channel-list, time and programme queries have defaults
 * that subclasses can override: the list starts empty apart from a placeholder channel, and the
 * others return null. getLiveEPG builds on getEPGEventFromNow. Each instance gets a random id, and
 * equality compares only that id.
 */
package com.elraro.tv.framework.epg;

import android.content.Context;

import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.epg.i.ICategoryEPG;
import com.elraro.tv.framework.epg.i.IStandardEPG;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class EPG implements IStandardEPG {
    /**
     * Random per instance, so two separately built EPG objects are never equal.
     */
    public String id = UUID.randomUUID().toString();
    protected Context mContext = null;
    protected IEPGUpdate updateListener = null;
    private List<Channel> channelList = null;
    /**
     * Static, so it is shared by all EPG instances. It is added only at the moment it is created,
     * so only the first instance whose channel list is built gets it.
     */
    private static Channel default0Channel = null;

    public static interface IEPGUpdate {
        public void onEPGUpdate(EPG epg, String[] urls);

        public void onEPGUpdate_EpgEvent(EPG epg, Channel channel);

        public void onEPGUpdate_EpgEventFromNow(EPG epg, Channel channel);
    }

    public void init(Context context, IEPGUpdate updateListener) {
        this.mContext = context;
        this.updateListener = updateListener;
    }

    @Override
	public List<Channel> getChannelList() {
    	if (channelList == null) {
    		channelList = new ArrayList<Channel>();
    		
    		if (default0Channel == null) {
    			// Placeholder at index and map index 0, marked to be skipped.
    			default0Channel = new Channel("default0Channel");
    			default0Channel.index = 0;
    			default0Channel.mapindex = 0;
    			default0Channel.bSkip = true;
    			channelList.add(default0Channel);
    		}
    	}
        
    	return channelList;
    }
    
    @Override
    public List<TvTime> getTimeEvent(Channel channel) {
        return null;
    }

    @Override
    public List<Programme> getEPGEvent(Channel channel, TvTime time) {
        return null;
    }

    @Override
    public List<Programme> getEPGEventFromNow(Channel channel) {
        return null;
    }

    @Override
    public Programme getLiveEPG(Channel channel) {
        // Takes the first programme from now on as the live one.
        List<Programme> list = getEPGEventFromNow(channel);

        if (list != null && list.size() > 0)
            return list.get(0);

        // Returns an empty programme instead of null when there is no data.
        return new Programme("", "");
    }

    public ICategoryEPG getCategoryEPG() {
        return null;
    }

    public abstract void update(String[] urls);

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        try {
            // A non-EPG argument throws ClassCastException and a null one throws
            // NullPointerException on other.id. Both are caught, print a stack trace, and give
            // false.
            EPG other = (EPG) o;
            ret = this.id.equals(other.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
