/*
 * Robolectric tests for the Wi-Fi screen. Before start, NetHost fixes what the shadow WifiManager
 * scans and which AP it is connected to. start builds WifiActivity, drains the looper and returns
 * the list layout. In that layout, connectedItemLayout is the top row for the current link and
 * apItemLayoutList holds one row per scanned AP. Connects go through the fake NetService, whose
 * setApPassword sets the password an AP accepts. Results are read back through the two API fields.
 * Dialogs are found by id on the activity, and a null lookup means the dialog closed.
 */
package com.elraro.samplehome.net.wifi;

import static com.elraro.samplehome.net.NetHost.ap;
import static com.elraro.samplehome.net.NetHost.find;
import static com.elraro.samplehome.net.NetHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import com.elraro.net.api.NetApiForCommon;
import com.elraro.net.api.NetApiForWifi;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.samplehome.R;
import com.elraro.samplehome.local.SkyStatusData;
import com.elraro.samplehome.net.NetHost;
import com.obbetia.os.NetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
public class WifiActivityTest {
	/**
	 * Replaced on each start call, so the helpers always act on the newest screen.
	 */
	private WifiActivity activity;
	/**
	 * JUnit makes a new test object per test, so these API objects are fresh each time. They still
	 * read the shared net state the screen uses.
	 */
	private final NetApiForCommon common = new NetApiForCommon(null);
	private final NetApiForWifi wifi = new NetApiForWifi(null);

	@Before
	public void setUp() {
		// Runs before each test, so the screen's status bar finds the launcher's API objects.
		NetHost.launcherStarted();
	}

	/**
	 * Returns the first list layout found in layout order.
	 */
	private WifiConnectedAplistLayout start() {
		activity = Robolectric.buildActivity(WifiActivity.class).setup().get();
		idle();
		return find(activity.getWindow().getDecorView(), WifiConnectedAplistLayout.class).get(0);
	}

	/** The scanned row of ssid. */
	private static WifiApListItemLayout row(WifiConnectedAplistLayout list, String ssid) {
		// Matches on the row's AP data. It returns null when no scanned row has that SSID, so a
		// bad name fails with a NullPointerException in the caller.
		for (WifiApListItemLayout item : list.apItemLayoutList) {
			if (item.getApItemData().ssid.equals(ssid))
				return item;
		}
		return null;
	}

	/**
	 * Clicks connect right after setting the text, then drains the looper, so the result (toast or
	 * closed dialog) can be checked at once.
	 */
	private void typePassword(String password) {
		((EditText) activity.findViewById(R.id.et_net_wifi_input_psw_password)).setText(password);
		activity.findViewById(R.id.layout_net_wifi_input_psw_connect).performClick();
		idle();
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void scanFillsTheListWithTheConnectedApOnTop() {
		// Home is WPA2 and Cafe is open. The connected Home moves to the top row, and its scanned
		// row is GONE, so it is not listed twice.
		NetHost.scan(ap("Home", "[WPA2-PSK-CCMP][ESS]"), ap("Cafe", "[ESS]"));
		NetHost.wifiConnected("Home");
		WifiConnectedAplistLayout list = start();

		assertEquals("Home", list.connectedItemLayout.getApItemData().ssid);
		assertEquals(View.VISIBLE, list.connectedItemLayout.getVisibility());
		assertEquals(View.GONE, row(list, "Home").getVisibility());
		assertEquals(View.VISIBLE, row(list, "Cafe").getVisibility());
	}

	@Test
	public void emptyOrFailedScanToasts() {
		// No results gives one toast. setStartScanSucceeds(false) then makes the next screen's
		// scan fail, which gives the other toast.
		NetHost.scan();
		start();
		assertEquals(activity.getString(R.string.net_wifi_no_wifi_scaned), toast());

		shadowOf(NetHost.wifiManager()).setStartScanSucceeds(false);
		start();
		assertEquals(activity.getString(R.string.net_wifi_scaned_failed), toast());
	}

	@Test
	public void openApConnectsAtOnce() {
		NetHost.scan(ap("Cafe", "[ESS]"));
		WifiConnectedAplistLayout list = start();
		// A capability string with no cipher counts as open, so the click connects without asking
		// for a password.
		row(list, "Cafe").performClick();
		idle();

		assertEquals("Cafe", wifi.getWifiConnectSSID());
		assertEquals("Cafe", list.connectedItemLayout.getApItemData().ssid);
	}

	@Test
	public void encryptedApAsksForThePasswordAndAWrongOneAsksAgain() {
		NetHost.scan(ap("Home", "[WPA2-PSK-CCMP][ESS]"));
		// The fake service now accepts only this password for Home. A wrong one keeps the dialog
		// (its field is still found), and no link is made.
		NetService.getInstance().setApPassword("Home", "secret88");
		WifiConnectedAplistLayout list = start();
		row(list, "Home").performClick();
		idle();

		typePassword("wrong888");
		assertEquals(activity.getString(R.string.net_wifi_connect_error_password), toast());
		assertNotNull(activity.findViewById(R.id.et_net_wifi_input_psw_password));
		assertFalse(common.isConnect());

		// The right password closes the dialog, and the AP becomes the top row.
		typePassword("secret88");
		assertEquals("Home", wifi.getWifiConnectSSID());
		assertNull(activity.findViewById(R.id.et_net_wifi_input_psw_password));
		assertEquals("Home", list.connectedItemLayout.getApItemData().ssid);
	}

	@Test
	public void savedApWithAWrongPasswordStopsTheRowSpinnerAndAsksForThePassword() {
		NetHost.scan(ap("Home", "[WPA2-PSK-CCMP][ESS]"), ap("Cafe", "[ESS]"));
		// Home is connected once with an old password, then Cafe is connected. Home is now saved
		// but not current. Its accepted password changes afterwards, so the saved one fails.
		SkyWifiAPItem saved = new SkyWifiAPItem();
		saved.ssid = "Home";
		saved.pwd = "oldpass88";
		saved.capabilities = "[WPA2-PSK-CCMP][ESS]";
		saved.encrypt = 1;
		wifi.connectWifiByDhcp(saved);
		new NetApiForWifi(null).connectWifiByDhcp(cafe());
		NetService.getInstance().setApPassword("Home", "secret88");
		WifiConnectedAplistLayout list = start();

		row(list, "Home").performClick();
		// The spinner shows at once on click and stops only after idle, when the failure comes
		// back and the password dialog opens.
		assertTrue(row(list, "Home").isLoading());
		idle();
		assertFalse(row(list, "Home").isLoading());
		assertNotNull(activity.findViewById(R.id.et_net_wifi_input_psw_password));
		assertEquals(activity.getString(R.string.net_wifi_connect_error_password), toast());
	}

	@Test
	public void failedConnectStopsTheRowSpinner() {
		NetHost.scan(ap("Cafe", "[ESS]"));
		WifiConnectedAplistLayout list = start();
		// The row is already built, so emptying the scan leaves the row but makes the connect
		// fail.
		NetHost.scan(); // the AP goes out of range
		row(list, "Cafe").performClick();
		assertTrue(row(list, "Cafe").isLoading());
		idle();
		assertFalse(row(list, "Cafe").isLoading());
		assertFalse(common.isConnect());
	}

	/**
	 * Open AP item with no password, used to connect Cafe by DHCP directly.
	 */
	private static SkyWifiAPItem cafe() {
		SkyWifiAPItem item = new SkyWifiAPItem();
		item.ssid = "Cafe";
		item.capabilities = "[ESS]";
		return item;
	}

	@Test
	public void passwordNeedsTheMinimumLengthAndAsciiOnly() {
		// The toasts show a minimum of 5 for WEP and 8 for WPA2. "abcd" has 4 characters and
		// "abcdefg" has 7, each one below its minimum.
		NetHost.scan(ap("Old", "[WEP][ESS]"), ap("Home", "[WPA2-PSK-CCMP][ESS]"));
		WifiConnectedAplistLayout list = start();
		row(list, "Old").performClick();
		idle();
		typePassword("abcd");
		assertEquals(String.format(activity.getString(R.string.net_wifi_input_psw_short), 5), toast());

		// Back closes the dialog, and a new screen is built for the WPA2 case.
		activity.onBackPressed();
		list = start();
		row(list, "Home").performClick();
		idle();
		typePassword("abcdefg");
		assertEquals(String.format(activity.getString(R.string.net_wifi_input_psw_short), 8), toast());
		EditText password = (EditText) activity.findViewById(R.id.et_net_wifi_input_psw_password);
		// The field ends up empty, so the whole text is rejected, not only the non-ASCII
		// character.
		password.setText("secret8\u00e9");
		assertEquals("", password.getText().toString());
		assertFalse(common.isConnect());
	}

	@Test
	public void otherNetworkConnectsToATypedSsid() {
		NetHost.scan(ap("Hidden", "[WPA2-PSK-CCMP][ESS]"));
		WifiConnectedAplistLayout list = start();
		// The other-network item opens a dialog where the SSID and password are typed. The
		// password is then stored and returned by getLastPwdBySSID.
		list.getOtherWifiItem().performClick();
		idle();
		((EditText) activity.findViewById(R.id.et_net_wifi_others_name)).setText("Hidden");
		((EditText) activity.findViewById(R.id.et_net_wifi_others_psw)).setText("secret88");
		activity.findViewById(R.id.layout_net_wifi_others_connect).performClick();
		idle();

		assertEquals("Hidden", wifi.getWifiConnectSSID());
		assertEquals("secret88", wifi.getLastPwdBySSID(null, "Hidden"));
	}

	@Test
	public void ipViewShowsTheLinkSavesStaticSettingsAndIgnoreForgets() {
		NetHost.scan(ap("Cafe", "[ESS]"));
		wifi.connectWifiByDhcp(cafe());
		WifiConnectedAplistLayout list = start();
		// Cafe is connected before start, so clicking the top row opens the IP view filled from
		// the live link.
		list.connectedItemLayout.performClick();
		idle();

		assertEquals(common.getIpInfo().ip, text(R.id.et_net_ipaddress));
		activity.findViewById(R.id.img_net_ip_type_right).performClick();
		((EditText) activity.findViewById(R.id.et_net_ipaddress)).setText("300.1.1.1");
		activity.findViewById(R.id.ethernet_sure).performClick();
		assertEquals(String.format(activity.getString(R.string.net_static_ip_invalid),
				activity.getString(R.string.net_ip_address)), toast());

		((EditText) activity.findViewById(R.id.et_net_ipaddress)).setText("192.168.7.9");
		((EditText) activity.findViewById(R.id.et_net_netmask)).setText("255.255.255.0");
		((EditText) activity.findViewById(R.id.et_net_gateway)).setText("192.168.7.1");
		((EditText) activity.findViewById(R.id.et_net_dns)).setText("192.168.7.1");
		// With all four fields valid, the save completes without idle: the toast, the STATIC mode
		// and the gateway are all checked at once.
		activity.findViewById(R.id.ethernet_sure).performClick();
		assertEquals(activity.getString(R.string.net_wifi_save_static_info_success), toast());
		assertEquals("STATIC", common.getConnectMode());
		assertEquals("192.168.7.1", common.getIpInfo().gateway);

		// Ignore disconnects, drops Cafe's saved config and hides the top row once the looper is
		// drained.
		activity.findViewById(R.id.wifi_ignore_net).performClick();
		idle();
		assertFalse(common.isConnect());
		assertFalse(wifi.isApHadConfig(cafe()));
		assertEquals(View.GONE, list.connectedItemLayout.getVisibility());
	}

	@Test
	public void ignoreAfterAFailedScanForgetsTheConnectedAp() {
		NetHost.scan(ap("Cafe", "[ESS]"));
		wifi.connectWifiByDhcp(cafe());
		// The scan fails before start, but the top row still comes from the link, so ignore still
		// forgets the AP.
		shadowOf(NetHost.wifiManager()).setStartScanSucceeds(false);
		WifiConnectedAplistLayout list = start();
		list.connectedItemLayout.performClick();
		idle();
		activity.findViewById(R.id.wifi_ignore_net).performClick();
		idle();
		assertFalse(common.isConnect());
		assertEquals(View.GONE, list.connectedItemLayout.getVisibility());
	}

	@Test
	public void closingReleasesItsStatusBar() {
		ActivityController<WifiActivity> screen = Robolectric.buildActivity(WifiActivity.class).setup();
		idle();
		// SkyStatusData.mStatusBar is static, so the count is relative. Destroying one screen must
		// lower it by exactly one.
		int bars = SkyStatusData.mStatusBar.size();
		screen.pause().stop().destroy();
		assertEquals(bars - 1, SkyStatusData.mStatusBar.size());
	}

	private String text(int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void signalChangeUpdatesTheConnectedRowIcon() {
		NetHost.scan(ap("Cafe", "[ESS]"));
		wifi.connectWifiByDhcp(cafe());
		WifiConnectedAplistLayout list = start();

		// Full signal plus an RSSI_CHANGED broadcast sets the top row's icon background to
		// drawable level 3.
		ShadowWifiManager.setSignalLevelInPercent(1f);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		idle();
		assertEquals(3, list.connectedItemLayout.iconRssi.getBackground().getLevel());
	}
}
