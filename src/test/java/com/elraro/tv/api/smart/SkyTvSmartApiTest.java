/*
 * Checks the smart API of a client under Robolectric. A fresh TV process is started and the client
 * registers its smart listener; a channel then pushed to the client's handler as serialized bytes
 * must reach a listener registered with the shared dispatcher. The listener is removed in a
 * finally block, so the dispatcher's global registry does not carry it into later tests.
 */
package com.elraro.tv.api.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elraro.tv.TvTestClient;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.framework.api.SkyTvApiListenerDispatcher;
import com.elraro.tv.utils.SkyTvUtils;
import com.obbetia.framework.skysdk.ipc.SkyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class SkyTvSmartApiTest {
	/**
	 * The smart listener registers with the TV; nothing is recognized here, and a recognized
	 * channel sent by the TV reaches the listener.
	 */
	@Test
	public void recognizedChannelReachesTheListener() throws Exception {
		TvTestClient.newTvProcess();
		TvTestClient client = new TvTestClient();
		SkyTvSmartApi api = new SkyTvSmartApi(client);
		assertTrue(api.registerSmartListener());
		// Right after registration no channel has been recognized yet, so the current one is null.
		assertNull(api.getCurrentRecognizedChannel());

		final List<Channel> got = new ArrayList<Channel>();
		SkyTvSmartListener l = new SkyTvSmartListener() {
			public byte[] onChannelRecognized(Channel channel) { got.add(channel); return null; }
		};
		SkyTvApiListenerDispatcher.register(l);
		try {
			client.onHandler("tv", SkyTvSmartListener.ANDROID_SMATR_ACTION, SkyTvUtils.toBytes(new Channel("r1", "News")));
			assertEquals("r1", got.get(0).id);
		} finally {
			SkyTvApiListenerDispatcher.unregister(l);
		}
	}
}
