// Stand-in for the TV OS service (elraro://com.elraro.tv/com.elraro.tv.service.SkyTvService), the
// process that hosts the TV plug-in framework. At the first command it starts the framework on the
// no-hardware platform (TvPlatformPlugin over TVPlatformDefaultImp, SkyTvConfig, the channel edit,
// collect and booking stores, the third-party source plug-ins, the CA UI APK, the EPG API and the
// open-EPG apps of the TV process with its own command listener) and loads the boot source. It
// answers the TV client APIs' commands from the plug-ins and their EPG managers; events (switches, EPG updates, async results, bookings)
// go back as bare TV_CMD names to the clients that registered for them (system events to every
// client that has talked to it, as is an ATV or DTMB auto search started here; system events also as
// broadcasts whose action is the TV_CMD name, body in the extra "params"). Switching runs on the
// service's own thread, as in its own process.
// When the media API reports a resource conflict, the current source is released (TV released).
// There is no channel recognizer here: the smart API's current channel is null.
package com.obbetia.os;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.elraro.plugins.platform.tv.defaultImp.TVPlatformDefaultImp;
import com.elraro.tv.api.atv.ATVApiParamsOnAutoSearchProcess;
import com.elraro.tv.api.dtmb.DTMBApiParamsSearchResult;
import com.elraro.tv.api.epg.EPGApiParamsEpgBookProgramme;
import com.elraro.tv.api.epg.EPGApiParamsGetChannelListByCategoryByPage;
import com.elraro.tv.api.epg.EPGApiParamsGetChannelListByChannel;
import com.elraro.tv.api.epg.EPGApiParamsGetChannelListByChannelRet;
import com.elraro.tv.api.epg.EPGApiParamsGetChannelListByPage;
import com.elraro.tv.api.epg.EPGApiParamsGetEpgEvent;
import com.elraro.tv.api.epg.EPGApiParamsGetEpgEventByPage;
import com.elraro.tv.api.epg.EPGApiParamsOnGetChannelList;
import com.elraro.tv.api.epg.EPGApiParamsOnGetEPGEvent;
import com.elraro.tv.api.epg.EPGApiParamsOnGetEPGEventFromNow;
import com.elraro.tv.api.epg.EPGApiParamsOnGetTimeEvent;
import com.elraro.tv.api.system.SystemApiParamsOnSwitchSourceDone;
import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.define.object.Category;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.api.SkyTvApiListenerDispatcher;
import com.elraro.tv.framework.base.SkyTvSourceCache;
import com.elraro.tv.framework.digital.ca.SkyTvDigitalCA;
import com.elraro.tv.framework.digital.ca.SkyTvUILoader;
import com.elraro.tv.framework.epg.ChannelEditManager;
import com.elraro.tv.framework.epg.EPGManager;
import com.elraro.tv.framework.epg.EpgBookManager;
import com.elraro.tv.framework.epg.open.app.SkyOpenEPGManager;
import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.TvPlatformPlugin;
import com.elraro.tv.framework.plugin.interfaces.IATV;
import com.elraro.tv.framework.plugin.interfaces.IDTMB;
import com.elraro.tv.framework.plugin.interfaces.ILiveSource;
import com.elraro.tv.framework.plugin.platform.source.ATVPlugin;
import com.elraro.tv.framework.plugin.platform.source.DTMBPlugin;
import com.elraro.tv.framework.plugin.third.ThirdPlugin;
import com.elraro.tv.framework.plugin.third.ThirdPluginManager;
import com.elraro.tv.framework.plugin.third.ThirdSourcePlugin;
import com.elraro.tv.framework.ui.uidata.epg.ChannelCollectManager;
import com.elraro.tv.framework.ui.uidata.epg.SkyEPGApi;
import com.elraro.tv.utils.SkyTVDebug;
import com.elraro.tv.utils.SkyTvCache;
import com.elraro.tv.utils.SkyTvConfig;
import com.elraro.tv.utils.SkyTvUtils;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyOSService;
import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.obbetia.framework.skysdk.plugins.SkyPluginParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class TvService implements SkyOSService, EPGManager.IEPGManager, EPGManager.IEPGAsyncLoadListener,
		EpgBookManager.IEPGBookTimeUpListener, ChannelCollectManager.ChannelCollectListener {
	public static final String PACKAGE = "com.elraro.tv";
	private static final String FROM = "com.elraro.tv/com.elraro.tv.service.SkyTvService";
	private static final String RET_OK = "TVPLUGIN_RET_OK";

	private final Context context;
	private TvPlatformPlugin platform = null;
	private final SkyTvCache<String, EPGManager> epgManagers = new SkyTvCache<String, EPGManager>();
	private final Set<TvPlugin> initedPlugins = new HashSet<TvPlugin>();
	private Source currentSource = null;
	private TvPlugin currentPlugin = null;
	private Handler handler = null;
	private TVPlatformDefaultImp platformImp = new TVPlatformDefaultImp();
	private ThirdPluginManager thirdPlugins = null;

	private final Set<SkyCmdConnectorListener> clients = newSet();
	private final Set<SkyCmdConnectorListener> epgListeners = newSet();
	private final Set<SkyCmdConnectorListener> asyncListeners = newSet();
	private final Set<SkyCmdConnectorListener> bookListeners = newSet();

	private static Set<SkyCmdConnectorListener> newSet() {
		return Collections.newSetFromMap(new WeakHashMap<SkyCmdConnectorListener, Boolean>());
	}

	/** The TV process's own command listener (its EPG UI and open-EPG apps): events go to its SkyTvApiListeners. */
	private final SkyCmdConnectorListener client = new SkyCmdConnectorListener() {
		@Override
		public String getCmdClassName() { return TvService.class.getName(); }
		@Override
		public byte[] onHandler(String from, String cmd, byte[] body) {
			return SkyTvApiListenerDispatcher.dispatch(from, cmd, body);
		}
		@Override
		public void onResult(String from, String cmd, byte[] body) { }
		@Override
		public byte[] requestPause(String from, String cmd, byte[] body) { return null; }
		@Override
		public byte[] requestResume(String from, String cmd, byte[] body) { return null; }
		@Override
		public byte[] requestRelease(String from, String cmd, byte[] body) { return null; }
		@Override
		public byte[] requestStartToVisible(String from, String cmd, byte[] body) { return null; }
		@Override
		public byte[] requestStartToForground(String from, String cmd, byte[] body) { return null; }
		@Override
		public void onCmdConnectorInit() { }
	};

	private static TvService instance = null;

	public TvService(Context context) {
		this.context = context;
		instance = this;
	}

	/** The service of the running application. */
	public static TvService getInstance() {
		return instance;
	}

	/** A vendor platform in place of the default one; it takes effect at the start. */
	public void setPlatform(TVPlatformDefaultImp imp) {
		platformImp = imp;
	}

	/**
	 * The framework's start, once: platform, config stores, EPG stores, the CA UI, the EPG API and
	 * open-EPG apps of the TV process, boot source.
	 */
	public synchronized TvPlatformPlugin start() {
		if (platform != null)
			return platform;
		SkyTvConfig.getInstance().init(context);
		TvPlatformPlugin p = new TvPlatformPlugin();
		p.setPlatformPluginInstance(platformImp);
		try {
			p.init(context, new SkyPlugin.ISkyPlugin() {
				@Override
				public SkyPluginParam onPluginCallback(SkyPlugin plugin, String key, SkyPluginParam param) {
					return null;
				}
			});
		} catch (Exception e) {
			SkyTVDebug.error("TvService start: " + e);
		}
		platform = p;
		thirdPlugins = new ThirdPluginManager(context);
		thirdPlugins.load();
		ChannelEditManager.getInstance().init(context);
		ChannelCollectManager.getInstance().init(context, this);
		EpgBookManager.getInstance().setEPGManagetAsyncLoadListener(this);
		SkyTvSourceCache.getInstance().setEpgManager(epgManagers);
		SkyTvUILoader.setCotext(context);
		SkyTvUILoader.initTvCAUI(SkyTvDigitalCA.CLASS_NAME, SkyTvDigitalCA.APK_PKG_NAME_PREFIX);
		SkyEPGApi.getInstance().init(client, context);
		SkyOpenEPGManager.getInstance().init(context, client, null);
		HandlerThread thread = new HandlerThread("SkyTvService");
		thread.start();
		handler = new Handler(thread.getLooper());
		currentSource = p.loadBootsource();
		if (currentSource == null)
			currentSource = Source.ATV();
		SkyTvSourceCache.getInstance().setCurrentSource(currentSource);
		if (p.needPlaybootsource(currentSource))
			switchSource(currentSource);
		return p;
	}

	/**
	 * The source's plug-in, initialised once; an external source's is the third-party plug-in bound
	 * to it, its steps wrapped in the platform's hooks. Null where there is none.
	 */
	public synchronized TvPlugin getPlugin(Source source) {
		TvPlugin plugin = start().getTVPlugin(source);
		if (plugin == null && source.getSourceNameEnum() == Source.SOURCE_NAME_ENUM.EXTERNAL) {
			for (ThirdPlugin third : thirdPlugins.getThirdPlugins()) {
				if (source.equals(third.bindSource()) && initedPlugins.add(third))
					third.setThirdPluginListener(platform);
				if (source.equals(third.bindSource()))
					return third;
			}
		}
		if (plugin != null && initedPlugins.add(plugin)) {
			try {
				plugin.init(context, platform);
			} catch (Exception e) {
				SkyTVDebug.error("TvService plugin init: " + e);
			}
		}
		return plugin;
	}

	/** The EPG manager of a source: the plug-in's own, else one without a local EPG. */
	public synchronized EPGManager getEPGManager(Source source) {
		if (source == null)
			source = currentSource;
		EPGManager m = epgManagers.get(source.id);
		if (m != null)
			return m;
		TvPlugin plugin = getPlugin(source);
		if (plugin != null) {
			plugin.createEPGManager(source);
			m = plugin.getEPGManager();
		}
		if (m == null)
			m = new EPGManager(source);
		m.init(context, this);
		m.setAsyncLoadListener(this);
		m.setChannelEditFlag(true);
		epgManagers.add(source.id, m);
		return m;
	}

	/** Switches the TV to a source through its plug-in, on the service thread. */
	public void switchSource(final Source source) {
		start();
		handler.post(new Runnable() {
			@Override
			public void run() {
				doSwitch(source, null);
			}
		});
	}

	/** Plays a channel of its source (switching the source first where needed), on the service thread. */
	public boolean switchToChannel(final Channel channel) {
		start();
		handler.post(new Runnable() {
			@Override
			public void run() {
				doSwitch(channel.source != null ? channel.source : currentSource, channel);
			}
		});
		return true;
	}

	private void doSwitch(Source source, Channel channel) {
		TvPlugin plugin = getPlugin(source);
		if (plugin == null) {
			SkyTVDebug.error("TvService: no plug-in for " + source);
			return;
		}
		Source from = currentSource;
		if (!source.equals(from) || currentPlugin == null) {
			send(clients, TV_CMD.TV_CMD_SYSTEM_ON_SWITCHSOURCE_START, done(from, source));
			if (currentPlugin != null && platform.needRelease(from, source))
				release();
			boolean hooked = !(plugin instanceof ThirdSourcePlugin);
			if (!hooked)
				plugin.prepare();
			else if (RET_OK.equals(platform.beforePrepare(source)) && RET_OK.equals(plugin.prepare()))
				platform.afterPrepare(source);
			currentSource = source;
			currentPlugin = plugin;
			SkyTvSourceCache.getInstance().setCurrentSource(source);
			platform.setBootsource(source);
			if (channel == null && !hooked) {
				plugin.run(source);
			} else if (channel == null) {
				platform.beforeRun(source, null);
				plugin.run(source);
				platform.afterRun(source, null);
			}
			send(clients, TV_CMD.TV_CMD_SYSTEM_ON_SWITCHSOURCE_DONE, done(from, source));
		}
		if (channel != null) {
			send(clients, TV_CMD.TV_CMD_SYSTEM_ON_SWITCHCHANNEL_START, channel);
			platform.beforeRun(source, channel);
			plugin.run(source, channel);
			platform.afterRun(source, channel);
			SkyTvSourceCache.getInstance().setCurrentChannel(channel);
			send(clients, TV_CMD.TV_CMD_SYSTEM_ON_SWITCHCHANNEL_DONE, channel);
		}
	}

	private void release() {
		if (currentPlugin == null)
			return;
		boolean hooked = !(currentPlugin instanceof ThirdSourcePlugin);
		if (hooked)
			platform.beforeRelease(currentSource);
		try {
			currentPlugin.release();
		} catch (Exception e) {
			SkyTVDebug.error("TvService release: " + e);
		}
		if (hooked)
			platform.afterRelease(currentSource);
		currentPlugin = null;
		send(clients, TV_CMD.TV_CMD_SYSTEM_ON_TV_RELEASED, currentSource);
	}

	private static SystemApiParamsOnSwitchSourceDone done(Source from, Source to) {
		return new SystemApiParamsOnSwitchSourceDone(from, to);
	}

	/** Starts the ATV auto search of the ATV plug-in; its progress goes to every client. */
	public boolean startAtvAutoSearch() {
		ATVPlugin atv = (ATVPlugin) getPlugin(Source.ATV());
		return atv != null && atv.startAutoSearch(new IATV.IATVAutoSearchListener() {
			@Override
			public void onATVAutoSearchStart() {
				send(clients, TV_CMD.TV_CMD_ATV_ON_AUTOSEARCH_START, null);
			}

			@Override
			public void onATVAutoSearchProcess(int count, int progress, float freq) {
				send(clients, TV_CMD.TV_CMD_ATV_ON_AUTOSEARCH_PROCESS,
						new ATVApiParamsOnAutoSearchProcess(count, progress, freq));
			}

			@Override
			public void onATVAutoSearchEnd() {
				send(clients, TV_CMD.TV_CMD_ATV_ON_AUTOSEARCH_END, null);
			}
		});
	}

	/** Starts the DTMB auto search of the DTMB plug-in; its progress goes to every client. */
	public boolean startDtmbAutoSearch() {
		TvPlugin plugin = getPlugin(Source.DTMB());
		return plugin instanceof DTMBPlugin && Boolean.TRUE.equals(((DTMBPlugin) plugin).startAutoSearch(
				new IDTMB.OnDTMBAutoSearchListener() {
					@Override
					public void onAutoSearchStart() {
						send(clients, TV_CMD.TV_CMD_DTMB_ON_AUTOSEARCH_START, null);
					}

					@Override
					public void onAutoSearchProcess(DTMBApiParamsSearchResult result) {
						send(clients, TV_CMD.TV_CMD_DTMB_ON_AUTOSEARCH_PROCESS, result);
					}

					@Override
					public void onAutoSearchEnd() {
						send(clients, TV_CMD.TV_CMD_DTMB_ON_AUTOSEARCH_END, null);
					}
				}));
	}

	public Source getCurrentSource() {
		start();
		return currentSource;
	}

	public Channel getCurrentChannel() {
		start();
		if (currentPlugin instanceof ILiveSource) {
			Channel ch = ((ILiveSource) currentPlugin).getCurrentChannel();
			if (ch != null)
				return ch;
		}
		return SkyTvSourceCache.getInstance().getCurrentChannel();
	}

	@Override
	public byte[] onCommand(SkyCmdConnectorListener caller, SkyCmdURI uri, byte[] body) {
		start();
		if (caller != null) {
			synchronized (clients) {
				clients.add(caller);
			}
		}
		TV_CMD cmd;
		try {
			cmd = TV_CMD.valueOf(uri.getCmd());
		} catch (IllegalArgumentException e) {
			// The media API asks the TV to give up its player: the current source is released.
			if (!"TV_CMD_SYSTEM_RESOURCE_CONFLICT_SOLVE".equals(uri.getCmd()))
				return null;
			handler.post(new Runnable() {
				@Override
				public void run() {
					release();
				}
			});
			return bytes(Boolean.TRUE);
		}
		switch (cmd) {
		case TV_CMD_SYSTEM_GET_CURRENT_SOURCE:
			return bytes(getCurrentSource());
		case TV_CMD_SYSTEM_GET_CURRENT_CHANNEL:
			return bytes(getCurrentChannel());
		case TV_CMD_EPG_REGISTER_EPG_LISTENER:
			return register(epgListeners, caller, true);
		case TV_CMD_EPG_UNREGISTER_EPG_LISTENER:
			return register(epgListeners, caller, false);
		case TV_CMD_EPG_REGISTER_EPG_ASYNCLOADLISTENER:
			return register(asyncListeners, caller, true);
		case TV_CMD_EPG_UNREGISTER_EPG_ASYNCLOADLISTENER:
			return register(asyncListeners, caller, false);
		case TV_CMD_EPG_REGISTER_BOOK_LISTENER:
			return register(bookListeners, caller, true);
		case TV_CMD_EPG_UNREGISTER_BOOK_LISTENER:
			return register(bookListeners, caller, false);
		case TV_CMD_SMART_REGISTER_SMART_LISTENER:
		case TV_CMD_SMART_UNREGISTER_SMART_LISTENER:
			return bytes(Boolean.TRUE);
		case TV_CMD_SMART_GET_CURRENT_RECOGNIZED_CHANNEL:
			return null;
		case TV_CMD_EPG_HASEPG: {
			Source source = obj(body, Source.class);
			TvPlugin plugin = getPlugin(source);
			return bytes(Boolean.valueOf(plugin != null && getEPGManager(source).getLocalEPG() != null));
		}
		case TV_CMD_EPG_GET_CHANNELLIST:
			return bytes(new ArrayList<Channel>(getEPGManager(obj(body, Source.class)).getChannelList()));
		case TV_CMD_EPG_GET_CHANNELLIST_BY_PAGE: {
			EPGApiParamsGetChannelListByPage p = obj(body, EPGApiParamsGetChannelListByPage.class);
			return bytes(page(getEPGManager(p.source).getChannelList(), p.page, p.page_size));
		}
		case TV_CMD_EPG_GET_CHANNELLIST_BY_CHANNEL: {
			EPGApiParamsGetChannelListByChannel p = obj(body, EPGApiParamsGetChannelListByChannel.class);
			List<Channel> all = getEPGManager(p.source).getChannelList();
			int at = Math.max(0, all.indexOf(p.channel));
			int page = p.page_size > 0 ? at / p.page_size : 0;
			return bytes(new EPGApiParamsGetChannelListByChannelRet(page(all, page, p.page_size), at));
		}
		case TV_CMD_EPG_GET_TIMEEVENT: {
			Channel ch = obj(body, Channel.class);
			return bytes(new ArrayList<TvTime>(getEPGManager(ch.source).getTimeEvent(ch)));
		}
		case TV_CMD_EPG_GET_EPGEVENT: {
			EPGApiParamsGetEpgEvent p = obj(body, EPGApiParamsGetEpgEvent.class);
			return bytes(new ArrayList<Programme>(getEPGManager(p.channel.source).getEPGEvent(p.channel, p.time)));
		}
		case TV_CMD_EPG_GET_EPGEVENT_BY_PAGE: {
			EPGApiParamsGetEpgEventByPage p = obj(body, EPGApiParamsGetEpgEventByPage.class);
			return bytes(new ArrayList<Programme>(
					getEPGManager(p.channel.source).getEPGEvent(p.channel, p.time, p.page, p.page_size)));
		}
		case TV_CMD_EPG_GET_EPGEVENTFROMNOW: {
			Channel ch = obj(body, Channel.class);
			return bytes(new ArrayList<Programme>(getEPGManager(ch.source).getEPGEventFromNow(ch)));
		}
		case TV_CMD_EPG_GET_LIVEEPG: {
			Channel ch = obj(body, Channel.class);
			return bytes(getEPGManager(ch.source).getLiveEPG(ch));
		}
		case TV_CMD_EPG_GET_CHANNEL_CATEGORY: {
			EPGManager m = getEPGManager(currentSource);
			return bytes(new ArrayList<Category>(m.getChannelCategory(currentSource, m.getChannelList())));
		}
		case TV_CMD_EPG_GET_CHANNELLIST_BY_CATEGORY: {
			EPGApiParamsGetChannelListByCategoryByPage p = obj(body, EPGApiParamsGetChannelListByCategoryByPage.class);
			return bytes(new ArrayList<Channel>(getEPGManager(currentSource).getChannelListByCategory(currentSource,
					p.category, p.page, p.page_size)));
		}
		case TV_CMD_EPG_GET_BINDCHANNEL:
			return null;
		case TV_CMD_EPG_ASYNC_GET_CHANNELLIST:
			getEPGManager(obj(body, Source.class)).getChannelListAsync();
			return null;
		case TV_CMD_EPG_ASYNC_GET_TIMEEVENT: {
			Channel ch = obj(body, Channel.class);
			getEPGManager(ch.source).getTimeEventAsync(ch);
			return null;
		}
		case TV_CMD_EPG_STOP_ASYNC_GET_TIMEEVENT: {
			Channel ch = obj(body, Channel.class);
			getEPGManager(ch.source).stopGetTimeEventAsync(ch);
			return null;
		}
		case TV_CMD_EPG_ASYNC_GET_EPGEVENT: {
			EPGApiParamsGetEpgEvent p = obj(body, EPGApiParamsGetEpgEvent.class);
			getEPGManager(p.channel.source).getEPGEventAsync(p.channel, p.time);
			return null;
		}
		case TV_CMD_EPG_STOP_ASYNC_GET_EPGEVENT: {
			EPGApiParamsGetEpgEvent p = obj(body, EPGApiParamsGetEpgEvent.class);
			getEPGManager(p.channel.source).stopGetEPGEventAsync(p.channel, p.time);
			return null;
		}
		case TV_CMD_EPG_ASYNC_GET_EPGEVENTFROMNOW: {
			Channel ch = obj(body, Channel.class);
			getEPGManager(ch.source).getEPGEventFromNowAsync(ch);
			return null;
		}
		case TV_CMD_EPG_STOP_ASYNC_GET_EPGEVENTFROMNOW: {
			Channel ch = obj(body, Channel.class);
			getEPGManager(ch.source).stopGetEPGEventFromNowAsync(ch);
			return null;
		}
		case TV_CMD_EPG_ADD_BOOKPROGRAMMER:
			return bytes(Boolean.valueOf(EpgBookManager.getInstance().book(obj(body, EPGApiParamsEpgBookProgramme.class))));
		case TV_CMD_EPG_DEL_BOOKPROGRAMMER:
			return bytes(Boolean.valueOf(EpgBookManager.getInstance().delbook(obj(body, EPGApiParamsEpgBookProgramme.class))));
		default:
			return null;
		}
	}

	private static <T> List<T> page(List<T> all, int page, int size) {
		ArrayList<T> ret = new ArrayList<T>();
		int from = page * size;
		for (int i = from; i >= 0 && i < all.size() && i < from + size; i++)
			ret.add(all.get(i));
		return ret;
	}

	private byte[] register(Set<SkyCmdConnectorListener> set, SkyCmdConnectorListener caller, boolean add) {
		if (caller == null)
			return bytes(Boolean.FALSE);
		synchronized (set) {
			if (add)
				set.add(caller);
			else
				set.remove(caller);
		}
		return bytes(Boolean.TRUE);
	}

	private static byte[] bytes(Object o) {
		return SkyTvUtils.toBytes(o);
	}

	private static <T> T obj(byte[] body, Class<T> c) {
		return SkyTvUtils.toObject(body, c);
	}

	private void send(Set<SkyCmdConnectorListener> set, TV_CMD cmd, Serializable body) {
		List<SkyCmdConnectorListener> copy;
		synchronized (set) {
			copy = new ArrayList<SkyCmdConnectorListener>(set);
		}
		byte[] bytes = bytes(body);
		for (SkyCmdConnectorListener l : copy)
			SkyApplication.notify(l, FROM, cmd.toString(), bytes);
		if (set == clients && cmd.toString().startsWith("TV_CMD_SYSTEM_ON_"))
			context.sendBroadcast(new Intent(cmd.toString()).putExtra("params", bytes));
	}

	// EPG manager events
	@Override
	public void onEPGManagerUpdate(EPGManager manager) {
		send(epgListeners, TV_CMD.TV_CMD_EPG_ON_EPG_UPDATE, manager.getSource());
	}

	@Override
	public void onEPGUpdate_EpgEvent(EPGManager manager, Channel channel) {
		send(epgListeners, TV_CMD.TV_CMD_EPG_ON_EPG_UPDATE, manager.getSource());
	}

	@Override
	public void onEPGUpdate_EpgEventFromNow(EPGManager manager, Channel channel) {
		send(epgListeners, TV_CMD.TV_CMD_EPG_ON_EPG_UPDATE, manager.getSource());
	}

	@Override
	public void onGetChannelList(EPGManager manager, List<Channel> ret) {
		send(asyncListeners, TV_CMD.TV_CMD_EPG_ON_ASYNC_GET_CHANNELLIST,
				new EPGApiParamsOnGetChannelList(manager.getSource(), new ArrayList<Channel>(ret)));
	}

	@Override
	public void onGetTimeEvent(EPGManager manager, Channel channel, List<TvTime> ret) {
		send(asyncListeners, TV_CMD.TV_CMD_EPG_ON_ASYNC_GET_TIMEEVENT,
				new EPGApiParamsOnGetTimeEvent(channel, new ArrayList<TvTime>(ret)));
	}

	@Override
	public void onGetEPGEvent(EPGManager manager, Channel channel, TvTime time, List<Programme> ret) {
		send(asyncListeners, TV_CMD.TV_CMD_EPG_ON_ASYNC_GET_EPGEVENT,
				new EPGApiParamsOnGetEPGEvent(channel, time, new ArrayList<Programme>(ret)));
	}

	@Override
	public void onGetEPGEventFromNow(EPGManager manager, Channel channel, List<Programme> ret) {
		send(asyncListeners, TV_CMD.TV_CMD_EPG_ON_ASYNC_GET_EPGEVENTFROMNOW,
				new EPGApiParamsOnGetEPGEventFromNow(channel, new ArrayList<Programme>(ret)));
	}

	// booking alarm
	@Override
	public void onBookTimeUp(List<EPGApiParamsEpgBookProgramme> list) {
		send(bookListeners, TV_CMD.TV_CMD_EPG_ON_BOOKPROGRAMMER_CALLBACK,
				new ArrayList<EPGApiParamsEpgBookProgramme>(list));
	}

	// channel collect
	@Override
	public List<Channel> getChannelList(Source source) {
		return getEPGManager(source).getChannelList();
	}
}
