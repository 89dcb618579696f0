/*
 * Tests a client's system API against a TV process that is started fresh before each test. Each
 * test drives the service through TvService, reads state through SkyTvSystemApi, and uses
 * TvTestClient.waitFor to poll until the expected callback or event appears. The switch tests call
 * TvTestClient.surfaceUp on IPLive's player view on every poll. A listener added to the shared
 * dispatcher is removed in a finally block.
 */
package com.elraro.tv.api.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elraro.tv.TvTestClient;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.OnlineResource;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.api.SkyTvApiListenerDispatcher;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.os.TvService;
import com.elraro.tv.framework.plugin.defaults.iplive.IPLive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class, instrumentedPackages = "com.elraro.framework.player.kernel.jni")
public class SkyTvSystemApiTest {
	/**
	 * Each test starts from the boot source; liveChannelPlaysItsResource, for one, asserts ATV
	 * before it switches.
	 */
	@Before
	public void setUp() throws Exception {
		TvTestClient.newTvProcess();
	}

	/** The client reads the boot source of the started framework (ATV on the default platform). */
	@Test
	public void currentSourceIsTheBootSource() {
		SkyTvSystemApi api = new SkyTvSystemApi(new TvTestClient());
		assertEquals(Source.ATV(), api.getCurrentSource());
		assertNull(api.getCurrentChannel());
	}

	/**
	 * A switch to IPLive goes through its plug-in; the client's system listener hears from and
	 * to, and so does a listener of the broadcasts.
	 */
	@Test
	public void switchSourceReachesTheSystemListener() throws Exception {
		final TvTestClient client = new TvTestClient();
		final SkyTvSystemApi api = new SkyTvSystemApi(client);
		api.getCurrentSource();
		final List<Source> done = new ArrayList<Source>();
		SkyTvSystemListener l = new SkyTvSystemListener() {
			public byte[] onSwitchSourceStart(Source from, Source to) { return null; }
			// Records from and then to, so one completed switch leaves exactly two entries, which
			// the wait below checks for.
			public byte[] onSwitchSourceDone(Source from, Source to) { done.add(from); done.add(to); return null; }
			public byte[] onSwitchChannelStart(Channel channel) { return null; }
			public byte[] onSwitchChannelDone(Channel channel) { return null; }
			public byte[] onSkyTvRestart(Source current) { return null; }
			public byte[] onSkyTvReleased(Source current) { return null; }
			public byte[] onSkyTvSignalChanged(Source source, SkyTvDefine.SOURCE_SIGNAL_STATE state) { return null; }
			public byte[] onSkyTvServiceStart(Source current) { return null; }
			public byte[] onSkyTvWindowFocusChanged(boolean hasFocus) { return null; }
			public byte[] onSkyTvSignalFormatChanged(List<String> list) { return null; }
		};
		SkyTvApiListenerDispatcher.register(l);
		final List<Object[]> broadcast = new ArrayList<Object[]>();
		// The broadcast listener is a dynamic proxy whose every method returns null. Only
		// onSwitchSourceDone has its argument array kept, so broadcast.get(0)[1] below is that
		// call's second argument.
		SkyTvSystemAndroidListener.create(RuntimeEnvironment.getApplication(),
				(SkyTvSystemAndroidListener.ISkyTvSystemAndroidListener) Proxy.newProxyInstance(getClass().getClassLoader(),
						new Class<?>[] { SkyTvSystemAndroidListener.ISkyTvSystemAndroidListener.class },
						new InvocationHandler() {
							public Object invoke(Object proxy, Method m, Object[] args) {
								if (m.getName().equals("onSwitchSourceDone"))
									broadcast.add(args);
								return null;
							}
						}));
		try {
			TvService.getInstance().switchSource(Source.IPLive());
			// The condition is polled: each poll raises IPLive's player surface again before
			// checking whether the done callback has arrived.
			assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					TvTestClient.surfaceUp(IPLive.getInstance().getPlayerView());
					return done.size() == 2;
				}
			}));
			assertEquals(Source.ATV(), done.get(0));
			assertEquals(Source.IPLive(), done.get(1));
			assertEquals(Source.IPLive(), api.getCurrentSource());
			// The broadcast is awaited on its own after the client listener has heard the switch,
			// and exactly one onSwitchSourceDone call is expected.
			assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
				public Boolean call() { return broadcast.size() == 1; }
			}));
			assertEquals(Source.IPLive(), broadcast.get(0)[1]);
		} finally {
			SkyTvApiListenerDispatcher.unregister(l);
		}
	}

	/** A live channel plays its first online resource through IPLive and becomes the current channel. */
	@Test
	public void liveChannelPlaysItsResource() throws Exception {
		final TvTestClient client = new TvTestClient();
		SkyTvSystemApi api = new SkyTvSystemApi(client);
		// The channel is bound to IPLive and given one online resource, whose play_url must later
		// be IPLive's current play resource.
		Channel ch = new Channel("live1", "Live 1");
		ch.source = Source.IPLive();
		OnlineResource res = new OnlineResource();
		res.play_url = "/sdcard/Movies/live1.ts";
		ch.liveOnlineResourceList.add(res);
		assertEquals(Source.ATV(), api.getCurrentSource());

		TvService.getInstance().switchToChannel(ch);
		// The switch counts as done once the client has recorded the
		// TV_CMD_SYSTEM_ON_SWITCHCHANNEL_DONE event, with the player surface raised on every poll.
		assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				TvTestClient.surfaceUp(IPLive.getInstance().getPlayerView());
				return client.events.contains("TV_CMD_SYSTEM_ON_SWITCHCHANNEL_DONE");
			}
		}));
		assertEquals(ch, api.getCurrentChannel());
		assertEquals("/sdcard/Movies/live1.ts", IPLive.getInstance().getCurrentPlayResource().play_url);
	}
}
