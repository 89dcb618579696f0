/*
 * Drives a Wi-Fi connection through the net API and checks the exact event sequence a listener
 * receives. A scan result and a stored password for the same SSID are prepared first. Two Wi-Fi
 * API objects are then registered on one client. After the main looper drains, the client's log
 * must show each supplicant state and each connect event once, with the link type already reading
 * wifi when each event arrives.
 */
package com.elraro.net.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.elraro.net.data.SkySupplicantInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.tv.TvTestClient;
import com.obbetia.os.NetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The event contract the net screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class NetApiTest {
	/** Records each event from the net service with the link type at the time it arrives. */
	static class Client extends TvTestClient {
		NetApiForCommon common;

		@Override
		public byte[] onHandler(String from, String cmd, byte[] body) {
			// The body is deserialised as a plain Object. Supplicant info is reduced to its state,
			// so an entry reads like "WIFI_SUPPLICANT_STATE_CHANGED:COMPLETED:wifi".
			Object o = SkyObjectByteSerialzie.toObject(body, Object.class);
			if (o instanceof SkySupplicantInfo)
				o = ((SkySupplicantInfo) o).state;
			// The shared command prefix is stripped. The last part is the net type read at
			// delivery time, which shows whether the state had already changed before this
			// listener ran.
			events.add(cmd.replace("TC_NETWORK_BROADCAST_NET_", "") + ":" + o + ":" + common.getNetType());
			return null;
		}
	}

	@Test
	public void connectEventsReachEachListenerOnceWithTheStateAlreadyChanged() {
		ScanResult home = new ScanResult();
		home.SSID = "Home";
		home.capabilities = "[WPA2-PSK-CCMP][ESS]";
		home.level = -40;
		WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wm).setScanResults(Arrays.asList(home));
		NetService.getInstance().setApPassword("Home", "secret88");
		Client client = new Client();
		client.common = new NetApiForCommon(client);
		NetApiForWifi wifi = new NetApiForWifi(client);
		// The expected list has each event once, so this second registration must not cause
		// duplicate deliveries.
		new NetApiForWifi(client); // a second API on the same listener
		SkyWifiAPItem item = new SkyWifiAPItem();
		item.ssid = "Home";
		item.pwd = "secret88";
		item.capabilities = home.capabilities;
		item.encrypt = 1;
		wifi.connectWifiByDhcp(item);
		// Events are posted to the main looper; draining it delivers them all before the
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("WIFI_SUPPLICANT_STATE_CHANGED:ASSOCIATING:wifi",
				"WIFI_SUPPLICANT_STATE_CHANGED:AUTHENTICATING:wifi", "WIFI_SUPPLICANT_STATE_CHANGED:COMPLETED:wifi",
				"WIFI_EVENT:EVENT_WIFI_CONNECT_SUCCEEDED:wifi", "CONNECTE_STATE_CHANGED:wifi:wifi"), client.events);
	}
}
