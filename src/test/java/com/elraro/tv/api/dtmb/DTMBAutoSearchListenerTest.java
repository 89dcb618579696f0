/*
 * Checks that a DTMB auto search started on the TV service reaches a listener registered with the
 * dispatcher. The events arrive as start, one result carrying the found programme counts, then
 * end. TestPlatform's DTMB tuner reports one multiplex and returns at once, so the exact sequence
 * is known.
 */
package com.elraro.tv.api.dtmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class DTMBAutoSearchListenerTest {
	/** The DTMB plug-in's auto search reaches the client's listener with the found programme counts. */
	@Test
	public void autoSearchResultReachesTheListener() throws Exception {
		TvTestClient.newTvProcess();
		// No channel lists are filled, because the platform's DTMB search reports its fixed
		// multiplex whatever the lists hold.
		TvService.getInstance().setPlatform(new TestPlatform());
		// One system-API call through a new client, made before the search is started.
		new SkyTvSystemApi(new TvTestClient()).getCurrentSource();
		final List<String> got = new ArrayList<String>();
		DTMBAutoSearchListener l = new DTMBAutoSearchListener() {
			public byte[] onDTMBAutoSearchStart() { got.add("start"); return null; }
			public byte[] onDTMBAutoSearchProcess(DTMBApiParamsSearchResult r) {
				got.add(r.Frequency + ":" + r.tvCount + "+" + r.radioCount);
				return null;
			}
			public byte[] onDTMBAutoSearchEnd() { got.add("end"); return null; }
		};
		SkyTvApiListenerDispatcher.register(l);
		try {
			assertTrue(TvService.getInstance().startDtmbAutoSearch());
			// Waits until "end" is recorded, running the main looper in 10 ms steps for up to 1000
			// tries.
			assertTrue(TvTestClient.waitFor(new Callable<Boolean>() {
				public Boolean call() { return got.contains("end"); }
			}));
			// The one multiplex is at 474000, with 2 TV programmes and 1 radio programme.
			assertEquals("[start, 474000:2+1, end]", got.toString());
		} finally {
			// The listener is removed even when an assertion fails, because the dispatcher holds
			// it statically.
			SkyTvApiListenerDispatcher.unregister(l);
		}
	}
}
