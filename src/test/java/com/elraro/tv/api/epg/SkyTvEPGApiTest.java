/*
 * Drives SkyTvEPGApi and related managers against a TestPlatform whose ATV tuner holds three
 * channels. The tests cover channel lists and paging, pinyin search, playing a channel, a DTMB day
 * guide, categories, channel deletion, favourites, list-update notice and async loads. A booking
 * test checks that a booked programme fires. Each test starts from cleared framework singletons.
 * Tests that register a dispatcher listener store it in the registered field, so tearDown can
 * remove it.
 */
package com.elraro.tv.api.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.plugins.platform.tv.defines.EventHeaderEntity;
import com.elraro.tv.TestPlatform;
import com.elraro.tv.TvTestClient;
import com.elraro.tv.api.system.SkyTvSystemApi;
import com.elraro.tv.define.object.Category;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Programme;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.define.object.TvTime;
import com.elraro.tv.framework.api.SkyTvApiListener;
import com.elraro.tv.framework.api.SkyTvApiListenerDispatcher;
import com.elraro.tv.framework.epg.ChannelEditManager;
import com.elraro.tv.framework.plugin.defaults.ntvplugins.source.ATV;
import com.elraro.tv.framework.epg.EpgBookDataBaseCtrl;
import com.elraro.tv.framework.epg.EpgBookManager;
import com.elraro.tv.framework.ui.uidata.epg.ChannelCollectManager;
import com.elraro.tv.utils.ChannelEditApiParamsInfo;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.os.TvService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The EPG API (and playing a listed channel) through the TV service's start, on a platform whose
 * ATV tuner holds three channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class SkyTvEPGApiTest {
	/**
	 * client records the commands it receives and forwards them to the dispatcher; api sends its
	 * calls through it.
	 */
	private final TvTestClient client = new TvTestClient();
	private final SkyTvEPGApi api = new SkyTvEPGApi(client);
	/**
	 * Set by the tests that register a listener, so tearDown can unregister it; null otherwise.
	 */
	private SkyTvApiListener registered = null;
	/**
	 * Kept so tests can change the tuner's channels and programmes after setUp.
	 */
	private TestPlatform platform;

	@Before
	public void setUp() throws Exception {
		// Without this, singletons built in an earlier test would keep that test's platform and
		// data.
		TvTestClient.newTvProcess();
		// add numbers the channels by their position in the ATV list, so a1, a2 and a3 get indexes
		// 0, 1 and 2.
		TvService.getInstance().setPlatform(platform = new TestPlatform()
				.add("a1", "CCTV-1", Channelp.CHANNELP_TYPE.TV)
				.add("a2", "Hunan 卫视", Channelp.CHANNELP_TYPE.TV)
				.add("a3", "Music FM", Channelp.CHANNELP_TYPE.RADIO));
	}

	@After
	public void tearDown() {
		if (registered != null)
			SkyTvApiListenerDispatcher.unregister(registered);
	}

	/**
	 * Reduces a channel list to its ids, so each result can be compared as one string in list
	 * order.
	 */
	private static List<String> ids(List<Channel> list) {
		List<String> ids = new ArrayList<String>();
		for (Channel ch : list)
			ids.add(ch.id);
		return ids;
	}

	/** Channel list of a source and its pages; only a source with a plug-in has an EPG. */
	@Test
	public void channelListAndPages() {
		assertEquals("[a1, a2, a3]", ids(api.getChannelList(Source.ATV())).toString());
		// With page 1 of 2 items, the page starts at the third item; only a3 remains.
		assertEquals("[a3]", ids(api.getChannelList(Source.ATV(), 1, 2)).toString());
		assertEquals(Source.ATV(), api.getChannelList(Source.ATV()).get(0).source);
		assertTrue(api.hasEPG(Source.ATV()));
		// TestPlatform's config supports only ATV and DTMB, so DVBC has no EPG.
		assertFalse(api.hasEPG(Source.DVBC()));
	}

	/** Search by pinyin: the typed letters match the first letters of a Chinese name's pinyin, or Latin text as is. */
	@Test
	public void searchByPinYinMatchesTheChannelsKey() {
		assertEquals("[a2]", ids(api.searchChannelListByPinYin(Source.ATV(), "n ws")).toString());
		assertEquals("[a1]", ids(api.searchChannelListByPinYin(Source.ATV(), "cctv-1")).toString());
		// An empty key matches every channel.
		assertEquals("[a1, a2, a3]", ids(api.searchChannelListByPinYin(Source.ATV(), "")).toString());
	}

	/** A channel of the list plays through the ATV plug-in and becomes the TV's current channel. */
	@Test
	public void channelOfTheListPlaysThroughItsPlugIn() throws Exception {
		// A second client, so the switch-done event can be waited for apart from the EPG client.
		final TvTestClient client2 = new TvTestClient();
		final SkyTvSystemApi system = new SkyTvSystemApi(client2);
		Channel ch = api.getChannelList(Source.ATV()).get(1);
		// A system-API call through the second client, made before the switch.
		system.getCurrentSource();

		TvService.getInstance().switchToChannel(ch);
		// The switch is finished only when the second client has received the switch-done command.
		assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
			public Boolean call() { return client2.events.contains("TV_CMD_SYSTEM_ON_SWITCHCHANNEL_DONE"); }
		}));
		assertEquals("a2", system.getCurrentChannel().id);
		assertEquals(Source.ATV(), system.getCurrentChannel().source);
	}

	/** Programme guide: a DTMB channel's programmes of a day come in time order, and by page. */
	@Test
	public void guideOfADayComesInTimeOrder() {
		// DTMB gets its channel only here; it has an EPG because the platform's config supports
		// DTMB.
		platform.dtmbChannels.add(new Channelp("1", "CCTV-1"));
		assertTrue(api.hasEPG(Source.DTMB()));
		Calendar day = Calendar.getInstance();
		// The hours are added out of order, as 20, 8 and 12, so a sorted result shows the API
		// itself orders them. Each programme lasts one hour on today's date, so all of them fall
		// within the day.
		for (int hour : new int[] { 20, 8, 12 }) {
			EventHeaderEntity e = new EventHeaderEntity();
			e.id = hour;
			e.event_name = "at " + hour;
			day.set(Calendar.HOUR_OF_DAY, hour);
			e.start_time = day.getTime();
			e.end_time = new Date(e.start_time.getTime() + 3600000);
			platform.dtmbEvents.add(e);
		}
		Channel ch = api.getChannelList(Source.DTMB()).get(0);
		TvTime today = new TvTime();

		List<String> names = new ArrayList<String>();
		for (Programme p : api.getEpgEvent(ch, today))
			names.add(p.name);
		assertEquals("[at 8, at 12, at 20]", names.toString());
		// Page 1 of 2 items starts at the third programme, so only the one at 20 is on it.
		assertEquals("at 20", api.getEpgEvent(ch, today, 1, 2).get(0).name);
		assertEquals(1, api.getEpgEvent(ch, today, 1, 2).size());
	}

	/** Categories by name (CCTV, satellite) and type (radio); only the filled ones come back. */
	@Test
	public void categoriesSortChannelsByName() {
		// Loading the ATV list first puts its channels into the categories.
		api.getChannelList(Source.ATV());
		List<String> cats = new ArrayList<String>();
		for (Category c : api.getChannelCategory())
			cats.add(c.id + "=" + c.child_count);
		// All three channels count under CATEGORY_ALL. CCTV-1, Hunan 卫视 and Music FM each fill one
		// other category, and categories with no channels are not listed.
		assertEquals("[CATEGORY_ALL=3, CATEGORY_CCTV=1, CATEGORY_STAR_TV=1, CATEGORY_RADIO=1]", cats.toString());
		assertEquals("[a2]", ids(api.getChannelListByCategory(Category.create(Category.CATEGORY_ENUM.STAR_TV), 0, 10)).toString());
	}

	/** Channel edit: a deleted channel leaves the list, and chedit.db lists it as deleted. */
	@Test
	public void deletedChannelLeavesTheList() throws Exception {
		api.getChannelList(Source.ATV());
		// The edit table is filled after the list loads, so the test waits until it holds all
		// three ATV channels.
		assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ChannelEditManager.getInstance().getDBTableSortList(Source.ATV()).size() == 3;
			}
		}));
		ChannelEditManager.getInstance().deleteChannel(new ChannelEditApiParamsInfo("a2", "Hunan 卫视", "TV", 1), Source.ATV());

		// The deleted channel is gone from the API's list, and the other two keep their order.
		assertEquals("[a1, a3]", ids(api.getChannelList(Source.ATV())).toString());
		assertEquals("[a2]", ids(ChannelEditManager.getInstance().getDeletedChannelList(Source.ATV())).toString());
	}

	/** Favourites: a collected channel is listed as the live channel; collecting again removes it. */
	@Test
	public void collectedChannelIsListed() {
		api.getChannelList(Source.ATV());
		// A bare copy holding only an id and a name; the collect list still gives it the live
		// channel's type and index.
		Channel copy = new Channel("a3", "Music FM");
		copy.source = Source.ATV();

		assertTrue(ChannelCollectManager.getInstance().collectChannel(copy, Source.ATV()));
		assertTrue(ChannelCollectManager.getInstance().getCollectStatus(copy, Source.ATV()));
		List<Channel> collected = ChannelCollectManager.getInstance().getCollectList(Source.ATV());
		assertEquals(1, collected.size());
		assertEquals(Channel.CHANNEL_TYPE.RADIO, collected.get(0).type);
		// a3 was added third, so its index is 2.
		assertEquals(2, collected.get(0).index);

		// Collecting a collected channel again toggles it off.
		ChannelCollectManager.getInstance().collectChannel(copy, Source.ATV());
		assertFalse(ChannelCollectManager.getInstance().getCollectStatus(copy, Source.ATV()));
	}

	/** A factory reset of ATV reloads its channels and tells the client's EPG listener. */
	@Test
	public void channelListUpdateReachesTheListener() throws Exception {
		final List<Source> got = new ArrayList<Source>();
		registered = new SkyTvEPGListener() {
			public byte[] onSkyTvEPGUpdate(Source source) { got.add(source); return null; }
		};
		SkyTvApiListenerDispatcher.register(registered);
		assertTrue(api.registerListener());
		assertEquals(3, api.getChannelList(Source.ATV()).size());
		// Removes a3, the third channel, from the tuner, so the reload after the reset finds only
		// a1 and a2.
		platform.atvChannels.remove(2);

		ATV.getInstance().resetToFactoryMode();
		// The update reaches the listener through the looper, so the test waits for exactly one
		// notice.
		assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
			public Boolean call() { return got.size() == 1; }
		}));
		assertEquals(Source.ATV(), got.get(0));
		assertEquals("[a1, a2]", ids(api.getChannelList(Source.ATV())).toString());
	}

	/** An async channel list comes back to the client's async-load listener. */
	@Test
	public void asyncChannelListReachesTheListener() throws Exception {
		final List<Channel> got = new ArrayList<Channel>();
		registered = new SkyTvEPGAsyncLoadListener() {
			public byte[] onGetChannelList(Source source, List<Channel> list) { got.addAll(list); return null; }
			public byte[] onGetTimeEvent(Channel channel, List<TvTime> list) { return null; }
			public byte[] onGetEPGEvent(Channel channel, TvTime time, List<Programme> list) { return null; }
			public byte[] onGetEPGEventFromNow(Channel channel, List<Programme> list) { return null; }
		};
		SkyTvApiListenerDispatcher.register(registered);
		// The async results reach the dispatcher listener only after this registration with the
		// service.
		assertTrue(api.registerAyncloadListener());
		api.getChannelListAsync(Source.ATV());
		assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
			// Passes once all three ATV channels have arrived through onGetChannelList.
			public Boolean call() { return got.size() == 3; }
		}));
	}

	/** Async loads of one channel's days and of its programmes from now are kept apart: both come back. */
	@Test
	public void asyncLoadsOfOneChannelAreKeptApart() throws Exception {
		final List<String> got = new ArrayList<String>();
		registered = new SkyTvEPGAsyncLoadListener() {
			public byte[] onGetChannelList(Source source, List<Channel> list) { return null; }
			public byte[] onGetTimeEvent(Channel channel, List<TvTime> list) { got.add("time:" + channel.id); return null; }
			public byte[] onGetEPGEvent(Channel channel, TvTime time, List<Programme> list) { return null; }
			public byte[] onGetEPGEventFromNow(Channel channel, List<Programme> list) { got.add("now:" + channel.id); return null; }
		};
		SkyTvApiListenerDispatcher.register(registered);
		assertTrue(api.registerAyncloadListener());
		Channel ch = api.getChannelList(Source.ATV()).get(0);
		// Two different async loads are started back to back on the same channel; the test expects
		// both callbacks, not just the second.
		api.getTimeEventAsync(ch);
		api.getEpgEventFromNowAsync(ch);
		assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
			public Boolean call() { return got.size() == 2; }
		}));
		assertTrue(got.contains("time:a1") && got.contains("now:a1"));
	}

	/** A booking fires once its start time has come, to the client's book listener, and is then dropped. */
	@Test
	public void bookedProgrammeFiresAtItsTime() throws Exception {
		final List<EPGApiParamsEpgBookProgramme> got = new ArrayList<EPGApiParamsEpgBookProgramme>();
		registered = new EpgBookProgrammerListener() {
			public byte[] onBookProgrammerCallBack(List<EPGApiParamsEpgBookProgramme> list) { got.addAll(list); return null; }
		};
		SkyTvApiListenerDispatcher.register(registered);
		assertTrue(api.registerBookListener());
		Channel ch = api.getChannelList(Source.ATV()).get(0);
		Programme p = new Programme("p1", "News");
		p.channelID = ch.id;
		// The start time is one second in the past, so the booking is already due.
		p.startTime = new TvTime(System.currentTimeMillis() - 1000);
		EPGApiParamsEpgBookProgramme booking = new EPGApiParamsEpgBookProgramme(ch, p);

		api.addBookProgramme(booking);
		// Booking the same programme a second time returns false.
		assertFalse(EpgBookManager.getInstance().book(booking));
		assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
			public Boolean call() { return got.size() == 1; }
		}));
		assertEquals(booking, got.get(0));
		// Once it has fired, the booking no longer counts as booked.
		assertFalse(EpgBookDataBaseCtrl.getInstance().checkBooked(booking));
	}
}
