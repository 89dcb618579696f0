/*
 * Checks that an ATV auto search started on the TV service reaches a listener registered with the
 * dispatcher as start, one step per channel, then end. The TestPlatform tuner reports each channel
 * at once, so the whole order and values are known in advance. The listener is always
 * unregistered, because the dispatcher holds it statically.
 */
package com.elraro.tv.api.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elraro.plugins.platform.tv.defines.Channelp;
import com.elraro.tv.TestPlatform;
import com.elraro.tv.TvTestClient;
import com.elraro.tv.api.system.SkyTvSystemApi;
import com.elraro.tv.framework.api.SkyTvApiListenerDispatcher;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.os.TvService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class ATVAutoSearchListenerTest {
	/** The ATV plug-in's auto search reaches the client's listener as start, progress, end. */
	@Test
	public void autoSearchProgressReachesTheListener() throws Exception {
		// Clears the TV framework's static singletons so the service starts fresh on the platform
		// set next.
		TvTestClient.newTvProcess();
		// Two channels, so TestPlatform reports step i+1 as (i+1)*100/2 percent at 48.25 + 8*i.
		TvService.getInstance().setPlatform(new TestPlatform()
				.add("s1", "One", Channelp.CHANNELP_TYPE.TV).add("s2", "Two", Channelp.CHANNELP_TYPE.TV));
		// One system-API call through a new client, made before the search is started.
		new SkyTvSystemApi(new TvTestClient()).getCurrentSource();
		final List<String> got = new ArrayList<String>();
		ATVAutoSearchListener l = new ATVAutoSearchListener() {
			public byte[] onATVAutoSearchStart() { got.add("start"); return null; }
			public byte[] onATVAutoSearchProcess(int count, int progress, float freq) {
				got.add(count + "/" + progress + "/" + freq);
				return null;
			}
			public byte[] onATVAutoSearchEnd() { got.add("end"); return null; }
		};
		SkyTvApiListenerDispatcher.register(l);
		try {
			assertTrue(TvService.getInstance().startAtvAutoSearch());
			// Waits until "end" is recorded, running the main looper in 10 ms steps for up to 1000
			// tries.
			assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
				public Boolean call() { return got.contains("end"); }
			}));
			// From the platform's formula: step 1 is 1*100/2 = 50 at 48.25, and step 2 is 100 at
			// 48.25 + 8 = 56.25.
			assertEquals("[start, 1/50/48.25, 2/100/56.25, end]", got.toString());
		} finally {
			// Left registered, the listener would also receive events from later tests in the same
			// run.
			SkyTvApiListenerDispatcher.unregister(l);
		}
	}
}
