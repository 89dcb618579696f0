/*
 * Base for local EPG sources. It forwards channel-list changes and per-channel event changes to
 * the inherited updateListener, and gives default category lookup and channel-binding behaviour
 * that subclasses may override.
 */
package com.elraro.tv.framework.epg;

import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.epg.i.ICategoryEPG;

import java.util.List;

/**
 * Base class for local EPG sources.
 */
public abstract class LocalEPG extends EPG
{
    /**
     * One DefaultCategoryEPG per source instance, returned by getCategoryEPG.
     */
    private ICategoryEPG categoryEPG = new DefaultCategoryEPG(); 
	
	protected void onChannelListUpdate()
	{
		try
		{
			// Any exception from the listener, including a null updateListener, is printed and
			// swallowed, so the notify methods never throw to their caller.
			this.updateListener.onEPGUpdate(this, new String[] { "LocalEPG", "update" });
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void onEpgeventUpdate(Channel channel) {
		
		try {
			this.updateListener.onEPGUpdate_EpgEvent(this, channel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	protected void onEpgEventFromNowUpdate(Channel channel) {
		try {
			this.updateListener.onEPGUpdate_EpgEventFromNow(this, channel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

    @Override
    public ICategoryEPG getCategoryEPG()
    {
        return categoryEPG;
    }
   
	
	public boolean enableBindChannel()
	{
		return true;
	}


	public List<TvTime> getModifiedTimeEvent(List<TvTime> timeList,
			Channel channel) {
		// The default changes nothing and returns the same list it was given.
		return timeList;
	}

	public boolean enableBindChannelCategory() {
		return true;
	}

}
