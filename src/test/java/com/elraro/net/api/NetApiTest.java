package com.elraro.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.elraro.net.command.TCNetworkBroadcast;
import com.elraro.net.command.TCNetworkCmd;
import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkySupplicantInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;
import com.elraro.net.define.NetworkDefs;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.obbetia.os.NetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SkyApplication.class)
public class NetApiTest {
	/** Records what the net service hands back: cmd, the body's object, and the link state then. */
	static class Client implements SkyApplication.SkyCmdConnectorListener {
		final List<String> events = new ArrayList<String>();
		final List<Object> bodies = new ArrayList<Object>();
		NetApiForCommon common;

		public String getCmdClassName() { return "test"; }
		public byte[] onHandler(String from, String cmd, byte[] body) {
			Object o = SkyObjectByteSerialzie.toObject(body, Object.class);
			if (o instanceof SkySupplicantInfo)
				o = ((SkySupplicantInfo) o).state;
			events.add(cmd.replace("TC_NETWORK_BROADCAST_NET_", "") + ":" + (o instanceof List ? "list" : o)
					+ (common != null ? ":" + common.getNetType() : ""));
			bodies.add(o);
			return null;
		}
		public void onResult(String from, String cmd, byte[] body) { }
		public byte[] requestPause(String from, String cmd, byte[] body) { return null; }
		public byte[] requestResume(String from, String cmd, byte[] body) { return null; }
		public byte[] requestRelease(String from, String cmd, byte[] body) { return null; }
		public byte[] requestStartToVisible(String from, String cmd, byte[] body) { return null; }
		public byte[] requestStartToForground(String from, String cmd, byte[] body) { return null; }
		public void onCmdConnectorInit() { }
	}

	private Client client;
	private NetApiForCommon common;
	private NetApiForWifi wifi;
	private NetApiForEthernet eth;

	@Before
	public void setUp() {
		client = new Client();
		common = new NetApiForCommon(client);
		wifi = new NetApiForWifi(client);
		eth = new NetApiForEthernet(client);
	}

	private static ScanResult ap(String ssid, String capabilities, int level) {
		ScanResult r = new ScanResult();
		r.SSID = ssid;
		r.capabilities = capabilities;
		r.level = level;
		return r;
	}

	private void setScan(ScanResult... results) {
		WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wm).setScanResults(Arrays.asList(results));
	}

	private static SkyWifiAPItem item(String ssid, String pwd) {
		SkyWifiAPItem item = new SkyWifiAPItem();
		item.ssid = ssid;
		item.pwd = pwd;
		item.capabilities = "[WPA2-PSK-CCMP][ESS]";
		item.encrypt = 1;
		return item;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scanRepliesToTheCallerWithOneItemPerSsid() {
		setScan(ap("Home", "[WPA2-PSK-CCMP][ESS]", -40), ap("Home", "[WPA2-PSK-CCMP][ESS]", -80),
				ap("Cafe", "[ESS]", -60), ap("", "[ESS]", -50));
		wifi.startScanWifiInfoList();
		idle();

		assertEquals(Arrays.asList("TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST:list"), client.events);
		@SuppressWarnings("unchecked")
		List<SkyWifiAPItem> list = (List<SkyWifiAPItem>) client.bodies.get(0);
		assertEquals(2, list.size());
		assertEquals("Home", list.get(0).ssid);
		assertEquals(1, list.get(0).encrypt);
		assertEquals(0, list.get(1).encrypt);
		assertFalse(list.get(0).isConfig);
	}

	@Test
	public void scanThatCannotStartEndsInScanFail() {
		WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wm).setStartScanSucceeds(false);
		wifi.startScanWifiInfoList();
		idle();

		assertEquals(Arrays.asList("WIFI_EVENT:EVENT_WIFI_SCAN_FAIL"), client.events);
	}

	@Test
	public void mobileLinkIsNotConnected() {
		assertFalse(common.isConnect());
		assertNull(common.getNetType());
		assertNull(common.getConnectMode());
		assertEquals(NetworkDefs.DevConnectStatus.DISCONNECTED, eth.getConnectState());
	}

	@Test
	public void wifiLinkOfTheHostIsConnectedWithAnUnquotedSsid() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
		WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wm.getConnectionInfo();
		shadowOf(wifiInfo).setSSID("Home"); // getSSID() gives it quoted
		shadowOf(wm).setConnectionInfo(wifiInfo);

		assertTrue(common.isConnect());
		assertEquals("wifi", common.getNetType());
		assertEquals("Home", wifi.getWifiConnectSSID());
	}

	@Test
	public void connectSucceedsOnceForEachListenerWithTheStateAlreadyChanged() {
		setScan(ap("Home", "[WPA2-PSK-CCMP][ESS]", -40));
		NetService.getInstance().setApPassword("Home", "secret88");
		new NetApiForWifi(client); // a second API on the same listener
		client.common = common;
		wifi.connectWifiByDhcp(item("Home", "secret88"));
		idle();

		assertEquals(Arrays.asList("WIFI_SUPPLICANT_STATE_CHANGED:ASSOCIATING:wifi",
				"WIFI_SUPPLICANT_STATE_CHANGED:AUTHENTICATING:wifi", "WIFI_SUPPLICANT_STATE_CHANGED:COMPLETED:wifi",
				"WIFI_EVENT:EVENT_WIFI_CONNECT_SUCCEEDED:wifi", "CONNECTE_STATE_CHANGED:wifi:wifi"), client.events);
		assertTrue(common.isConnect());
		assertEquals("Home", wifi.getWifiConnectSSID());
		assertTrue(common.getConnectMode().toLowerCase().contains("dhcp"));
		assertTrue(wifi.isApHadConfig(item("Home", null)));
		assertEquals("secret88", wifi.getLastPwdBySSID(null, "Home"));
		SkyWifiAPItem current = wifi.getCurrConnApInfo();
		assertTrue(current.capabilities.contains("WPA"));
		assertTrue(current.isConfig);
		assertTrue(wifi.getWifiRssi() >= 0 && wifi.getWifiRssi() <= 3);
		assertNotNull(common.getIpInfo().ip);
	}

	@Test
	public void wrongPasswordEndsInPwdErrorAndSavesNothing() {
		setScan(ap("Home", "[WPA2-PSK-CCMP][ESS]", -40));
		NetService.getInstance().setApPassword("Home", "secret88");
		wifi.connectWifiByDhcp(item("Home", "wrong888"));
		idle();

		assertEquals("WIFI_SUPPLICANT_STATE_CHANGED:PWD_ERROR", client.events.get(client.events.size() - 1));
		assertFalse(client.events.contains("WIFI_EVENT:EVENT_WIFI_CONNECT_SUCCEEDED"));
		assertFalse(common.isConnect());
		assertFalse(wifi.isApHadConfig(item("Home", null)));
		assertNull(wifi.getLastPwdBySSID(null, "Home"));
	}

	@Test
	public void apOutOfRangeFails() {
		wifi.connectWifiByDhcp(item("Nowhere", "secret88"));
		idle();

		assertTrue(client.events.contains("WIFI_EVENT:EVENT_WIFI_CONNECT_FAILD"));
		assertFalse(common.isConnect());
	}

	@Test
	public void forgettingTheConnectedApDisconnectsIt() {
		setScan(ap("Home", "[WPA2-PSK-CCMP][ESS]", -40));
		wifi.connectWifiByDhcp(item("Home", "secret88"));
		idle();
		client.events.clear();

		wifi.forgetAp("Home");
		assertFalse(common.isConnect());
		idle();

		assertTrue(client.events.contains("WIFI_EVENT:EVENT_WIFI_CONNECT_DISCONNECTED"));
		assertFalse(wifi.isApHadConfig(item("Home", null)));
		assertNull(wifi.getLastPwdBySSID(null, "Home"));
		assertNull(wifi.getCurrConnApInfo());
	}

	@Test
	public void staticSettingsSavedOnTheConnectedApApplyToTheLink() {
		setScan(ap("Home", "[ESS]", -40));
		SkyWifiAPItem open = item("Home", null);
		open.encrypt = 0;
		open.capabilities = "[ESS]";
		wifi.connectWifiByDhcp(open);
		SkyIpInfo ip = new SkyIpInfo();
		ip.ip = "192.168.7.9";
		ip.netmask = "255.255.255.0";
		ip.gateway = "192.168.7.1";
		ip.dns0 = "192.168.7.1";
		SkyWifiAPStaticItem saved = new SkyWifiAPStaticItem();
		saved.setWifiAPItem(open);
		saved.setIpInfo(ip);

		assertTrue(wifi.saveConfig(saved));
		assertEquals("STATIC", common.getConnectMode());
		assertEquals("192.168.7.9", common.getIpInfo().ip);
		assertEquals(NetworkDefs.SkyIpAssignment.STATIC.toString(), common.getRouteConfig(query("Home")).ip_assignment);
		assertNull(common.getRouteConfig(query("Cafe")));
	}

	private static com.elraro.net.data.SkyRouteConfig query(String ssid) {
		com.elraro.net.data.SkyRouteConfig q = new com.elraro.net.data.SkyRouteConfig();
		q.routeName = ssid;
		return q;
	}

	@Test
	public void rssiChangeOnTheConnectedApIsSent() {
		setScan(ap("Home", "[ESS]", -40));
		SkyWifiAPItem open = item("Home", null);
		open.encrypt = 0;
		open.capabilities = "[ESS]";
		wifi.connectWifiByDhcp(open);
		idle();
		client.events.clear();

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		idle();

		assertEquals(Arrays.asList("WIFI_EVENT:EVENT_WIFI_RSSI_CHANGED"), client.events);
	}

	@Test
	public void ethernetConnectsByDhcpAndStaticOnlyWithTheCable() {
		eth.connectEthByDhcp();
		idle();
		assertEquals("ETH_EVENT:EVENT_ETH_CONNECT_FAILD_BY_CABLE_NOT_CONNECT", client.events.get(0));
		assertFalse(common.isConnect());

		NetService.getInstance().setEthernetCable(true);
		client.common = common;
		eth.connectEthByDhcp();
		idle();
		assertTrue(client.events.contains("ETH_EVENT:EVENT_ETH_CONNECT_SUCCEEDED:ethernet"));
		assertEquals(NetworkDefs.DevConnectStatus.CONNECTED, eth.getConnectState());
		assertEquals("ethernet", common.getNetType());
		assertTrue(common.getConnectMode().toLowerCase().contains("dhcp"));

		SkyIpInfo ip = new SkyIpInfo();
		ip.ip = "192.168.7.9";
		eth.connectEthByStatic(ip);
		assertEquals("STATIC", common.getConnectMode());
		assertEquals("192.168.7.9", common.getIpInfo().ip);
	}
}
