/*
 * Robolectric tests for the net main screen. Before each test, NetHost.launcherStarted sets up the
 * launcher's static net APIs. Each test then builds SkyNetMainActivity, drains the main looper and
 * collects its NetMainItemLayout rows in layout order: row 0 shows Wi-Fi and row 1 Ethernet.
 * Events are driven through fresh API objects and the NetService singleton. Rows show them only
 * after the looper is drained again.
 */
package com.elraro.samplehome.net;

import static com.elraro.samplehome.net.NetHost.find;
import static com.elraro.samplehome.net.NetHost.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.elraro.net.api.NetApiForWifi;
import com.elraro.samplehome.R;
import com.elraro.samplehome.langlang.SkyNetActivity;
import com.obbetia.os.NetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkyNetMainActivityTest {
	/**
	 * Set by start, so tests can read string resources from the live screen after it is built.
	 */
	private SkyNetMainActivity activity;

	@Before
	public void setUp() {
		NetHost.launcherStarted();
	}

	/**
	 * setup() runs create, start and resume, and idle then runs the UI work they queued. find
	 * walks the decor view depth first, so list indexes follow layout order.
	 */
	private List<NetMainItemLayout> start() {
		activity = Robolectric.buildActivity(SkyNetMainActivity.class).setup().get();
		idle();
		return find(activity.getWindow().getDecorView(), NetMainItemLayout.class);
	}

	/**
	 * Every row has a view with this id, so the lookup must be scoped to the row.
	 */
	private static String status(NetMainItemLayout row) {
		return ((TextView) row.findViewById(R.id.net_main_tv_status_name)).getText().toString();
	}

	@Test
	public void rowsShowTheWifiSsidAndFollowWifiEvents() {
		// The link is set before start, so the rows read it when they are built.
		NetHost.wifiConnected("Home");
		List<NetMainItemLayout> rows = start();
		assertEquals("Home", status(rows.get(0)));
		assertEquals(activity.getString(R.string.net_disconnected), status(rows.get(1)));

		// A separate API object forgetting the AP still reaches the built row, but the row only
		// changes after idle.
		new NetApiForWifi(null).forgetAp("Home");
		idle();
		assertEquals(activity.getString(R.string.net_disconnected), status(rows.get(0)));
	}

	@Test
	public void ethernetRowClickConnectsByDhcpOnlyWithTheCable() {
		// With no cable set, the first click only toasts, and the row stays disconnected.
		List<NetMainItemLayout> rows = start();
		rows.get(1).performClick();
		idle();
		assertEquals(activity.getString(R.string.net_ethernet_cable_not_plugin), ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getString(R.string.net_disconnected), status(rows.get(1)));

		NetService.getInstance().setEthernetCable(true);
		// Once the cable is in, the click shows "connecting" at once and "connected" only after
		// idle, so the DHCP result arrives through a posted task.
		rows.get(1).performClick();
		assertEquals(activity.getString(R.string.net_connecting), status(rows.get(1)));
		idle();
		assertEquals(activity.getString(R.string.net_connected), status(rows.get(1)));
	}

	@Test
	public void olderNetPageShowsTheWifiSsid() {
		NetHost.wifiConnected("Home");
		Activity page = Robolectric.buildActivity(SkyNetActivity.class).setup().get();
		idle();
		assertEquals("Home", ((TextView) page.findViewById(R.id.wifi_name)).getText().toString());
	}
}
