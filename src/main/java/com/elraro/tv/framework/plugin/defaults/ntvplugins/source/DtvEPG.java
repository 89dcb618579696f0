/*
 * Supplies programme-guide data for one digital TV source, DVB-C when the constructor gets "DVBC"
 * and DTMB otherwise, by loading channels and events from TvPlatformPlugin.tcTvDTMB. Events are
 * cached as Programme lists per channel id in two maps: present/following (PF) and daily schedule
 * (SCHDL). Query methods first refresh a channel's entry through updatePfChannelInfo or
 * updateSchdlChannelInfo. Those methods find the channel in mChannelList, fetch its events and
 * replace the map entry under pfLock or schdlLock, and the query methods then read copies back.
 * Per-channel skip flags are kept in SkyTvConfig under a source-specific key prefix plus the
 * channel index.
 */
package com.elraro.tv.framework.plugin.defaults.ntvplugins.source;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.EventHeaderEntity;
import com.elraro.plugins.platform.tv.defines.OnEpgListener;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.epg.EPG;
import com.elraro.tv.framework.epg.LocalEPG;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.TvPlatformPlugin;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.TvPlatformPluginUtils;
import com.elraro.tv.utils.SkyTVDebug;
import com.elraro.tv.utils.SkyTvConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DtvEPG extends LocalEPG implements OnEpgListener {

	/**
	 * Chooses which cache a helper reads or clears: PF for the present/following pair, SCHDL for
	 * one day's schedule.
	 */
	public enum Datatype {
		PF,
		SCHDL
	}
	
	/**
	 * Because this is false, the condition in getEPGEventFromNow is always true, so the PF entry
	 * is fetched again from the platform on every call.
	 */
	private static final boolean USE_CACHE = false;

	// epg update
	private EpgHandler mEpgHandler = null;
	private static final int UPDATE_EVENT_PF = 1;
	private static final int UPDATE_EVENT_SCHDL = 2;
	private List<Channel> mChannelList = new ArrayList<Channel>();
    /**
     * Channel id string to present/following Programmes; compound check-then-update steps also
     * hold pfLock, because ConcurrentHashMap alone does not make them atomic.
     */
    private ConcurrentHashMap<String, List<Programme>> mPfProgrammeMap = null;
    /**
     * Channel id string to the Programmes of the single day last requested for that channel; each
     * updateSchdlChannelInfo call replaces the whole entry, under schdlLock.
     */
    private ConcurrentHashMap<String, List<Programme>> mSchdlProgrammeMap = null;
    /**
     * Number of consecutive days in every list from getTimeEvent and getEarlyTime; 7 gives indexes
     * 0 to 6.
     */
    private static final int MAX_EVENT_DAY = 7;

	/**
	 * Skip keys are this prefix followed by the channel index, so channel index 12 uses
	 * "DVBC_SKIP_LIST12".
	 */
	private static final String DVBC_SKIP_LIST = "DVBC_SKIP_LIST";
	private static final String DTMB_SKIP_LIST = "DTMB_SKIP_LIST";
	
	/**
	 * Only the exact value "DVBC" selects the DVB-C source and prefix; any other value, including
	 * empty, falls to DTMB.
	 */
	private String dtvTypeString= "";
	
	private Object pfLock = new Object();
	private Object schdlLock = new Object();

	/**
	 * Registers this object as the platform's EPG listener so onEpgUpdate receives callbacks; the
	 * Handler binds to the Looper of the thread running this constructor.
	 */
	public DtvEPG(Context context, String dtvType) {
		mContext = context;
		SkyTVDebug.debug("epg init ");
		dtvTypeString = dtvType;
		TvPlatformPlugin.tcTvDTMB.setOnEpgListener(this);
		mEpgHandler = new EpgHandler();
		mPfProgrammeMap = new ConcurrentHashMap<String, List<Programme>>();
		mSchdlProgrammeMap = new ConcurrentHashMap<String, List<Programme>>();
	}
	

	class EpgHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			
			case UPDATE_EVENT_PF:
				
				break;
			case UPDATE_EVENT_SCHDL:
				
				break;
				default:
					break;
			}
		}
	}
	

	@Override
	public void init(Context context, EPG.IEPGUpdate updateListener) {
		super.init(context, updateListener);
		SkyTVDebug.debug("epg init ");
	}

	@Override
	public void update(String[] args) {
		synchronized (this) {
			if (mChannelList != null) {
				mChannelList.clear();
			}
			getChannelList();
		}
		synchronized (pfLock) {
		    if (mPfProgrammeMap != null) {
		    	mPfProgrammeMap.clear();
		    }
		}
		synchronized (schdlLock) {
		    if (mSchdlProgrammeMap != null) {
		    	mSchdlProgrammeMap.clear();
		    }
		}
		updateListener.onEPGUpdate(this, new String[] { "LocalEPG", "update" });
	}

	@Override
	public List<Channel> getChannelList() {
		if (mChannelList.size() == 0) {
			List<Channelp> tempListp = TvPlatformPlugin.tcTvDTMB
					.loadChannelList();
			if (tempListp != null && tempListp.size() > 0) {
				for (Channelp tempChannelp : tempListp) {
					Channel temp;
					if (dtvTypeString.equals("DVBC")) {
						temp = TvPlatformPluginUtils.getChannel(tempChannelp,
								Source.DVBC());
					} else {
						temp = TvPlatformPluginUtils.getChannel(tempChannelp,
								Source.DTMB());
					}
					// judge skipped channel
					temp.bSkip = getSkipChannel(temp);
					mChannelList.add(temp);
					SkyTVDebug.debug("getChannelList name:"+tempChannelp.name+"  index:"+tempChannelp.index+"  bSkip:"+tempChannelp.bSkip+"  invalid:"+tempChannelp.invalid + " bSkip:"+temp.bSkip);

				}
			} else {
				SkyTVDebug.debug("getChannelList size0");
			}
		}
		SkyTVDebug.debug("getChannelList size:"+mChannelList.size());
		return mChannelList;

	}
	/**
	 * True stores "true" under prefix plus index and false deletes that key. A null channel
	 * returns false without writing; otherwise the result is true. Channels already in
	 * mChannelList keep their old bSkip until the list is reloaded.
	 */
	public boolean setSkipChannel(Channel channel, boolean value) {
		SkyTVDebug.debug("skipdbg setSkipChannel "+ value +" " + dtvTypeString +" " + channel);
		if (channel == null) {
			return false;
		}
		String tvConfigkey = "";
		if (dtvTypeString.equals("DVBC")) {
			tvConfigkey = DVBC_SKIP_LIST;
		} else {
			tvConfigkey = DTMB_SKIP_LIST;
		}
		if (value) {
			SkyTvConfig.getInstance().addValue(tvConfigkey + channel.index, "true");
		} else {
			SkyTvConfig.getInstance().delValue(tvConfigkey + channel.index);
		}
		return true;
	}

	/**
	 * Only a stored value exactly equal to "true" counts; a missing key or any other text gives
	 * false.
	 */
	public boolean getSkipChannel(Channel channel) {
		boolean value = false;
		SkyTVDebug.debug("skipdbg " + dtvTypeString +" " + channel);
		if (channel == null) {
			return false;
		}
		String tvConfigkey = "";
		if (dtvTypeString.equals("DVBC")) {
			tvConfigkey = DVBC_SKIP_LIST;
		} else {
			tvConfigkey = DTMB_SKIP_LIST;
		}
		String valueTmp = SkyTvConfig.getInstance().getValue(tvConfigkey + channel.index);
		if (valueTmp != null && valueTmp.equals("true")) {
			value = true;
		}
		return value;
	}
	/**
	 * Removes the stored skip keys that SkyTvConfig.delValueLike matches against this source's
	 * prefix, so the other source's flags are left alone.
	 */
	public boolean delAllSkipChannel() {
		String tvConfigkey = "";
		if (dtvTypeString.equals("DVBC")) {
			tvConfigkey = DVBC_SKIP_LIST;
		} else {
			tvConfigkey = DTMB_SKIP_LIST;
		}
		SkyTvConfig.getInstance().delValueLike(tvConfigkey);
		return true;
	}
	
	@Override
	// if not find, blank list.
	public List<TvTime> getTimeEvent(Channel channel) {

		List<Programme> pmList = getChProgramme(channel.id, Datatype.PF);
		List<TvTime> list = getEarlyTime(pmList, channel.id);
		if (list != null) {
			for (TvTime tmpTime : list) {
				SkyTVDebug.debug("getTimeEvent fromPF TIME:" + tmpTime.getDay());
			}
		}
		if ((list != null && list.size() == 0) || list == null) {
			pmList = getChProgramme(channel.id, Datatype.SCHDL);
			list = getEarlyTime(pmList, channel.id);
			if (list != null) {
				for (TvTime tmpTime : list) {
					SkyTVDebug.debug("getTimeEvent fromSCHL TIME:" + tmpTime.getDay());
				}
			}
		}
		if ((list != null && list.size() == 0) || list == null) {
			SkyTVDebug.debug("can't get tv time from dtv,will return blank time list");
			TvTime tmp = new TvTime();
			list = new ArrayList<TvTime>();
			tmp.index = 0;
			list.add(tmp);
			// Each later day comes from the previous one's nextDay, and index i matches the list
			// position.
			for (int i = 1; i < MAX_EVENT_DAY; i++) {
				tmp = tmp.nextDay();
				tmp.index = i;
				list.add(tmp);
			}
			for (TvTime tmpTime : list) {
				SkyTVDebug.debug("getTimeEvent blank time list:" + tmpTime.getDay());
			}
		}
		return list;
	}

	@Override
	// if not find, blank list
    public List<Programme> getEPGEvent(final Channel channel, TvTime time) {
	    
		TvTime timeCurrentTime = new TvTime(System.currentTimeMillis());
		SkyTVDebug.debug("getEPGEvent time Year:"+time.getYear()+"  Month:"+time.getMonth()+"  Day:"+time.getDay()+"TimeCurrent Day:"+timeCurrentTime.getDay());
		List<Programme> tmp = new ArrayList<Programme>();
		
		if (tmp == null || tmp.size() == 0) {
			updateSchdlChannelInfo(channel.id, time);
			
			tmp = getChProgrammeInDay(channel.id, time, Datatype.SCHDL);
		    if ((tmp != null && tmp.size() == 0) || tmp == null) {
			   SkyTVDebug.debug("getEPGEvent getChProgrammeInDay PF");
			   tmp = getChProgrammeInDay(channel.id, time, Datatype.PF);
		    }
			// getChProgrammeInDay copies references only, so these index writes change the cached
			// Programme objects. SCHDL entries are already in start-time order from
			// getEventListFromEpgManager.
			if (tmp != null) {
				for (int i = 0 ; i < tmp.size(); i++) {
					 tmp.get(i).index = i;
				}
			}
		} else {
			for (int i = 0; i < tmp.size(); i++) {
				tmp.get(i).index = i;
			}
		}
		
		if (tmp != null) {
			boolean bFirst = true;
			for (Programme prog : tmp) {
				if (bFirst) {
					SkyTVDebug.debug("getEPGEvent Time:"+time.formatToString("yyyy-MM-dd HH:mm:ss E")+"  progtime:" + prog.startTime.formatToString("yyyy-MM-dd HH:mm:ss E") + " name:"+prog.name +" index:"+prog.index+"  channelID" +channel.id +"  channelName:"+channel.name);
					bFirst = false;		
				}
			}
			// sort event
			Collections.sort(tmp, new Comparator<Programme>() {
				@Override
				public int compare(Programme o1, Programme o2) {
					int result = 0;
					if (o1 == null ||  o2 == null) {
						return result;
					}
					if (o1.startTime.before(o2.startTime)) {
						result = -1;
			        } else {
	                    result = 1;
			        }
					return result;
				}
		
			});
		} else {
			SkyTVDebug.debug("getEPGEvent Time:"+time.formatToString("yyyy-MM-dd HH:mm:ss E")+channel.id +"  channelName:"+channel.name+ "NULL");
		}
		
		return tmp;
	}

	@Override
	// never returns null
	public synchronized List<Programme> getEPGEventFromNow(final Channel channel) {
		SkyTVDebug.debug("getEPGEventFromNowTimeCurrent Day:" + new TvTime(System.currentTimeMillis()).getDay()  + "  channelID:"+channel.id);
		List<Programme> list = null;
			
		if (!USE_CACHE || (!USE_CACHE && list != null && list.size() == 0)
				|| !USE_CACHE) {
			updatePfChannelInfo(channel.id);
			SkyTVDebug.debug("getChProgramme");
			list = getChProgramme(channel.id, Datatype.PF);
		}

		if (list == null) {
			SkyTVDebug.debug("getEPGEventFromNow list == null");
			list = new ArrayList<Programme>();
		}
		if (list.size() == 0) {
			SkyTVDebug.debug("getEPGEventFromNow list szie0");
			list = new ArrayList<Programme>();
		}
		
		for (Programme prog : list) {
			SkyTVDebug.debug("getEPGEventFromNow prog: startTime:" + prog.startTime + " name:"+prog.name + " index:" + prog.index+"  channelID:"+prog.channelID);
		}
		return list;
	}
	/**
	 * Refreshes both caches for one channel, fetching the schedule of the current day.
	 */
	public void updateEpgFromPlatform(String  chId) {
		SkyTVDebug.debug("updateEpgFromPlatform CHid:"+chId);
		updatePfChannelInfo(chId);
		TvTime currentTime = new TvTime(System.currentTimeMillis());
		updateSchdlChannelInfo(chId, currentTime);
		return;
	}
	@Override
	public void onEpgUpdate(EPGUPDATE_TYPE type, Channelp channelp) {
		if (type == null) {
			return;
		}
		switch (type) {
		case UPDATE_EVENT_PF_TYPE:
			Message message1 = new Message();
			message1.what = UPDATE_EVENT_PF;
			message1.obj = TvPlatformPluginUtils.getChannel(channelp, Source.DTMB());

			mEpgHandler.sendMessage(message1);
			break;
		case UPDATE_EVENT_SCHDL_TYPE:
			Message message2 = new Message();
			message2.what = UPDATE_EVENT_SCHDL;
			message2.obj =  TvPlatformPluginUtils.getChannel(channelp, Source.DTMB());

			mEpgHandler.sendMessage(message2);
			break;
		default:
		    break;
		}
	}

	/**
	 * Integer.valueOf throws NumberFormatException for a non-numeric chId, before any lookup.
	 * Matching is numeric, so chId "5" finds a channel whose id is "005".
	 */
	public synchronized void updatePfChannelInfo(String chId) {
		SkyTVDebug.debug("updatePfChannelInfo"+" CHid:"+chId + "  currentDay:"+new TvTime(System.currentTimeMillis()).getDay());
		getChannelList();
		Channel ch = null;
		boolean bMatch = false;
		int inputchId = Integer.valueOf(chId);
		for (int i = 0; i < mChannelList.size(); i++) {
			ch = mChannelList.get(i);
			// Radio channels are passed over, so asking for a radio channel's id finds no match
			// and returns early.
			if (ch != null && ch.type == Channel.CHANNEL_TYPE.RADIO) {
				// don't need AR
				continue;
			}
			int tmpChid = -1;
			try {
				// A channel id that does not parse is treated as -1, which a parsed chId of -1
				// would match.
				tmpChid = Integer.valueOf(ch.id);
			} catch (Exception e) {
				
			}
			
			if (inputchId == tmpChid) {
				bMatch = true;
				break;
			}
		}
		// ch is the last entry examined, so bMatch is what shows the loop stopped on the requested
		// channel.
		if (ch == null || !bMatch) {
			SkyTVDebug
			.debug("new epg info overtack the channel list");
			return;
		}
		try {
            EventHeaderEntity nowEvent = TvPlatformPlugin.tcTvDTMB
                            .getCurrentShortEventDescriptorEntity(TvPlatformPluginUtils.getChannelPlugin(ch));
            EventHeaderEntity nextEvent = TvPlatformPlugin.tcTvDTMB
                            .getFollowShortEventDescriptorEntity(TvPlatformPluginUtils.getChannelPlugin(ch));
			   // These Programme objects are built only for logging; setPfChannelInfo creates the
			   // cached ones from the same events.
			   if (nowEvent != null) {
					Programme pm = new Programme(String.valueOf(nowEvent.id), nowEvent.event_name);
					pm.startTime = convertTime(nowEvent.start_time);
					pm.endTime= convertTime(nowEvent.end_time);
					pm.channelID = chId;
					SkyTVDebug.debug("getCurrentShortEventDescriptorEntity pm.startTime:"+pm.startTime.getDay()+"  pm.endTime:"+pm.endTime.getDay() +"  pm.channelID:"+pm.channelID);
				}else {
					SkyTVDebug.debug("getCurrentShortEventDescriptorEntity null");
				}
			   if (nextEvent != null) {
					Programme pm = new Programme(String.valueOf(nextEvent.id), nextEvent.event_name);
					pm.startTime = convertTime(nextEvent.start_time);
					pm.endTime= convertTime(nextEvent.end_time);
					pm.channelID = chId;
					SkyTVDebug.debug("getFollowShortEventDescriptorEntity pm.startTime:"+pm.startTime.getDay()+"  pm.endTime:"+pm.endTime.getDay() +"  pm.channelID:"+pm.channelID);
			    }else {
					SkyTVDebug.debug("getFollowShortEventDescriptorEntity null");
			    }
			   setPfChannelInfo(nowEvent, nextEvent, chId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The entry is replaced only when at least one event arrived; if both are null, the previous
	 * present/following data stays.
	 */
	private void setPfChannelInfo(EventHeaderEntity nowEvent, EventHeaderEntity nextEvent, String chId) {
		synchronized (pfLock) {
			if (nowEvent != null ||  nextEvent != null) {
			    cleanChProgramme(chId, Datatype.PF);
			}
			if (nowEvent != null) {
				setProgramme(nowEvent, chId, true);
			}
			if (nextEvent != null) {
				setProgramme(nextEvent, chId, true);
			}
		}
	}
	
    /**
     * Uses the same channel lookup as updatePfChannelInfo, then fetches and stores the events of
     * time's calendar day.
     */
    public synchronized void updateSchdlChannelInfo(String  chId, TvTime time) {
		SkyTVDebug.debug("updateSchdlChannelInfo chid:"+chId + " Day:"+time.getDay());
		getChannelList();
		Channel ch = null;
		boolean bMatch = false;
		int inputchId = Integer.valueOf(chId);
		for (int i = 0; i < mChannelList.size(); i++) {
			ch = mChannelList.get(i);
			if (ch != null && ch.type == Channel.CHANNEL_TYPE.RADIO) {
				// don't need AR
				continue;
			}
		
			int tmpChid = -1;
			try {
				tmpChid = Integer.valueOf(ch.id);
			} catch (Exception e) {
				
			}
			
			if(inputchId == tmpChid) {
				bMatch = true;
				break;
			}
		}
		if (ch == null || !bMatch) {
			SkyTVDebug.debug("new epg info overtack the channel list");
			return;
		}
        ArrayList<EventHeaderEntity> eventList = getEventListFromEpgManager(ch, time);
        setSchdlChannelInfo(chId, eventList);
    }

	/**
	 * The entry is cleared even when no events arrive, so a day without events leaves the channel
	 * with no SCHDL entry at all.
	 */
	private void setSchdlChannelInfo(String  chId, ArrayList<EventHeaderEntity> eventList) {
		SkyTVDebug.debug("start setSchdlChannelInfo");
		synchronized (schdlLock) {
			cleanChProgramme(chId, Datatype.SCHDL);
			if (eventList != null) {
				int totalNum = eventList.size();
				for (int i = 0; i < totalNum; i++) {
					setProgramme(eventList.get(i), chId, false);
				}
			}
		}
		SkyTVDebug.debug("end setSchdlChannelInfo");
	}

	/**
	 * Returns a new list holding the same Programme objects, built under the lock so callers can
	 * iterate it without holding the lock; it is empty, never null, when nothing is cached.
	 */
	private List<Programme> getChProgramme(String chId, Datatype dataType) {
		List<Programme> listResult = new ArrayList<Programme>();
		List<Programme> listTmp = new ArrayList<Programme>();
		switch (dataType) {
		case PF:	
			synchronized (pfLock) {
				if (mPfProgrammeMap != null) {
					listTmp = mPfProgrammeMap.get(chId);
				}
				if (listTmp != null && listTmp.size() != 0) {
					for (int i = 0; i < listTmp.size(); i ++) {
						Programme pm = listTmp.get(i);
						listResult.add(pm);
					}
				}
			}
			break;
		case SCHDL:
			synchronized (schdlLock)  {
				if (mSchdlProgrammeMap != null) {
					listTmp = mSchdlProgrammeMap.get(chId);
				}
				if (listTmp != null && listTmp.size() != 0) {
					for (int i = 0; i < listTmp.size(); i ++) {
						Programme pm = listTmp.get(i);
						listResult.add(pm);
					}
				}
			}
			break;
		default:
			break;
			
		}
		return listResult;
    }

	/**
	 * Keeps only events whose startTime falls on the same day as time; an empty map or a missing
	 * or empty channel entry returns an empty list at once.
	 */
	private List<Programme> getChProgrammeInDay(String chId, TvTime time, Datatype dataType) {
		List<Programme> listResult = new ArrayList<Programme>();
		List<Programme> listTmp = new ArrayList<Programme>();
		switch (dataType) {
		case PF:
			synchronized (pfLock) {
				if (mPfProgrammeMap == null ||mPfProgrammeMap.size() == 0) {
					return listResult;
				}
				listTmp = mPfProgrammeMap.get(chId);
				if (listTmp == null || listTmp.size() == 0) {
					return listResult;
				}
				for (int i = 0; i < listTmp.size(); i ++) {
					Programme pm = listTmp.get(i);
					 if (time.sameday(pm.startTime) == true) {
						listResult.add(pm);
					}
				}
			}
			break;
		case SCHDL:
			synchronized (schdlLock) {
				if (mSchdlProgrammeMap == null ||mSchdlProgrammeMap.size() == 0) {
					return listResult;
				}
				listTmp = mSchdlProgrammeMap.get(chId);
				if (listTmp == null || listTmp.size() == 0) {
					return listResult;
				}
				for (int i = 0; i < listTmp.size(); i ++) {
					Programme pm = listTmp.get(i);
					 if (time.sameday(pm.startTime) == true) {
						listResult.add(pm);
					}
				}
			}
			break;
		default:
			break;
		}
		return listResult;
	}

	/**
	 * Callers hold pfLock or schdlLock, as the setters do, so removal and refill are not
	 * interleaved with readers.
	 */
	private void cleanChProgramme(String chId, Datatype dataType) {
		switch (dataType) {
		case PF:
			if (mPfProgrammeMap != null) {
				mPfProgrammeMap.remove(chId);
			}
			break;
		case SCHDL:
			if (mSchdlProgrammeMap != null) {
				mSchdlProgrammeMap.remove(chId);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Callers hold the matching lock. An event whose start timestamp equals that of an event
	 * already in the channel's list is dropped. So with [now at 20:00] cached, a second 20:00
	 * event is ignored, and a 20:30 one gets index 1. The put is needed when the list was newly
	 * created.
	 */
	private void setProgramme(EventHeaderEntity event, String chId, boolean isPfData) {
		Programme pm = new Programme(String.valueOf(event.id), event.event_name);
		pm.startTime = convertTime(event.start_time);
		pm.endTime= convertTime(event.end_time);
		pm.channelID = chId;
		
		if (isPfData) {
			List<Programme> pmList = mPfProgrammeMap.get(chId);
			if (pmList == null) {
				pmList = new ArrayList<Programme>();
			}
			boolean bMatch = false;
			for (Programme tmpProg : pmList) {
				if (tmpProg.startTime.timestamp == pm.startTime.timestamp) {
					bMatch = true;
					break;
				}
			}
			if (bMatch == false) {
				pm.index = pmList.size();
				SkyTVDebug.debug("setProgramme PfData eventid:"+String.valueOf(event.id) +"   event_name:"+event.event_name+ "  event.start_time:"+event.start_time +"  event.end_time:"+event.end_time+ "  chId:"+chId+"   pm.index:"+pm.index);
				pmList.add(pm);
				mPfProgrammeMap.put(chId, pmList);
			}
		} else {
			List<Programme> pmList = mSchdlProgrammeMap.get(chId);
			if (pmList == null) {
				pmList = new ArrayList<Programme>();
			}
			boolean bMatch = false;
			for (Programme tmpProg : pmList) {
				if (tmpProg.startTime.timestamp == pm.startTime.timestamp) {
					bMatch = true;
					break;
				}
			}
			if (bMatch == false) {
				pm.index = pmList.size();
				pmList.add(pm);
				mSchdlProgrammeMap.put(chId, pmList);
			}
		}
	}
	
	/**
	 * Requests the window from midnight of time's day, in the default time zone, to the same clock
	 * time one day later. So a time of 15:30 asks from 00:00:00 that day to 00:00:00 the next.
	 * Calendar.add rolls over month and year ends.
	 */
	private ArrayList<EventHeaderEntity> getEventListFromEpgManager(Channel channel, TvTime time) {
		ArrayList<EventHeaderEntity> eventList = new ArrayList<EventHeaderEntity>();
		
		Date start = new Date();
		start.setTime(time.timestamp);
		start.setHours(0);
		start.setMinutes(0);
		start.setSeconds(0);
		SkyTVDebug.debug("time test >start = "+start.toString());

		Calendar c = Calendar.getInstance();
		c.setTime(start);
		c.add(Calendar.DAY_OF_MONTH, 1);
		Date end = c.getTime();
		SkyTVDebug.debug("time getEventListFromEpgManager >end = "+end.toString());
		SkyTVDebug.debug("time getEventListFromEpgManager using channel.name:"+channel.name+"  channel.index:"+channel.index);
		try {
		    eventList = TvPlatformPlugin.tcTvDTMB.getEventHeaderEntityList(
				TvPlatformPluginUtils.getChannelPlugin(channel), start, end);
		}
		 catch (Exception e) {
			SkyTVDebug.debug("getEventListFromEpgManager Exception");
			e.printStackTrace();
		}
		if (eventList != null && eventList.size() != 0){
			// sort event
			Collections.sort(eventList, new Comparator<EventHeaderEntity>() {
	            @Override
	            public int compare(EventHeaderEntity o1, EventHeaderEntity o2) {
	                int result = 0;
	                if (o1 == null ||  o2 == null) {
	                    return result;
	                }
	                if (o1.start_time.before(o2.start_time)) {
	                    result = -1;
	                } else {
	                    result = 1;
	                }
	                return result;
	            }

	        });
			boolean bFirst = true;
			for (EventHeaderEntity tmp : eventList) {
				if (bFirst) {
					SkyTVDebug.debug("getEventListFromEpgManager after sort start_time:"+ tmp.start_time+"   end_time:"+tmp.end_time+"  event_id:"+tmp.event_id+"  event_name:"+tmp.event_name+"  channel.name:"+channel.name+"  channel.index:"+channel.index);
					bFirst = false;
				}
			}
		} else {
        	SkyTVDebug.debug("getEventListFromEpgManager == null ,or 0");

			eventList = new ArrayList<EventHeaderEntity>();
		}
		return eventList;
		
	}
	
	/**
	 * Takes the earliest startTime among events whose channelID equals chId, then steps forward
	 * with nextDay. Events at 21:00 and 19:30 give the 19:30 time as day 0, and six following days
	 * as 1 to 6.
	 */
	private List<TvTime> getEarlyTime(List<Programme> pmList, String chId) {
		List<TvTime> list = new ArrayList<TvTime>();
		if (pmList == null || pmList.size() == 0) {
			return list;
		}
        synchronized (pmList) {
    		TvTime earlyTime = new TvTime();
    		boolean isMatch = false;
    		for (Programme pm : pmList) {
    			if (pm == null || !pm.channelID.equals(chId)) {
    				continue;
    			}
    			if (!isMatch) {
    				earlyTime = pm.startTime;
    				isMatch = true;
    				continue;
    			}
    			if (earlyTime.after(pm.startTime)) {
    				earlyTime = pm.startTime;
    			} 
    		}
    		// earlyTime may be a Programme's own startTime object, so this index write changes the
    		// cached event. If no event matches chId, the default TvTime is used as day 0.
    		earlyTime.index = 0;
    		list.add(earlyTime);
    		for (int i = 1; i < MAX_EVENT_DAY; i++) {
    			TvTime tmp = earlyTime.nextDay();
    			tmp.index = i;
    			list.add(tmp);
    			earlyTime = tmp;
    		}
        }
		return list;
	}
	
	/**
	 * Wraps the Date's millisecond value; a null Date throws NullPointerException.
	 */
	private TvTime convertTime(Date time) {
		TvTime tmp = new TvTime(time.getTime());
		return tmp;
	}
    
}
