// Stand-in for the TV OS net service (elraro://com.elraro.net/...), the process behind the
// NetApiFor* clients. Wi-Fi is plain work over WifiManager and ConnectivityManager: scan results,
// saved configurations, connect (addNetwork/enableNetwork/reconnect), forget, connection info and
// the signal level (calculateSignalLevel(rssi, 4)). The wired port is a stand-in device: its cable
// is plugged when the host reports an available Ethernet network (or after setEthernetCable); DHCP
// gives it a fixed stand-in lease, static takes the given addresses. The link state starts from
// the host at the first command and is then kept here, so forgetting the connected AP disconnects
// it even where the host cannot. Passwords and route configs are kept in this app's preferences
// ("os_net"). The APs' own passwords are the device model's (setApPassword): a connect with
// another password ends in PWD_ERROR; an AP with none set takes any password; an AP not in the
// scan results cannot be reached (EVENT_WIFI_CONNECT_FAILD). Replies go back as execCommand's
// result, the scan list to the caller, and the TCNetworkBroadcast events to every client that has
// talked to the service, on the main thread, after the state has changed. No hotspot, no WPS.
package com.obbetia.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Base64;

import com.elraro.net.command.TCNetworkBroadcast;
import com.elraro.net.command.TCNetworkCmd;
import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyRouteConfig;
import com.elraro.net.data.SkySupplicantInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;
import com.elraro.net.define.NetworkDefs.DevConnectStatus;
import com.elraro.net.define.NetworkDefs.EthEvent;
import com.elraro.net.define.NetworkDefs.HotspotState;
import com.elraro.net.define.NetworkDefs.SkyIpAssignment;
import com.elraro.net.define.NetworkDefs.SkySupplicantState;
import com.elraro.net.define.NetworkDefs.WifiEvent;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyOSService;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class NetService implements SkyOSService {
	public static final String PACKAGE = "com.elraro.net";
	private static final String FROM = "elraro://com.elraro.net/com.elraro.net.NetworkService";
	private static final String PREFS = "os_net";
	private static final String PWD = "pwd.";
	private static final String ROUTE = "route.";
	/** The stand-in DHCP lease of the wired port. */
	private static final String[] ETH_LEASE = { "10.0.2.15", "255.255.255.0", "10.0.2.2", "10.0.2.3" };

	private static NetService instance = null;

	private final Context context;
	private final Set<SkyCmdConnectorListener> clients = Collections
			.newSetFromMap(new WeakHashMap<SkyCmdConnectorListener, Boolean>());
	private final Map<String, String> apPasswords = new HashMap<String, String>();

	private boolean seeded = false;
	private String wifiSsid = null;
	private SkyIpAssignment wifiMode = null;
	private SkyIpInfo wifiStaticInfo = null;
	private boolean ethCable = false;
	private DevConnectStatus ethStatus = DevConnectStatus.DISCONNECTED;
	private SkyIpAssignment ethMode = null;
	private SkyIpInfo ethInfo = null;

	public NetService(Context context) {
		this.context = context;
		instance = this;
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				onRssiChanged();
			}
		}, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION), Context.RECEIVER_EXPORTED);
	}

	/** The service of the running application. */
	public static NetService getInstance() {
		return instance;
	}

	/** Device model: the password the AP named ssid accepts; null takes any password. */
	public synchronized void setApPassword(String ssid, String pwd) {
		apPasswords.put(ssid, pwd);
	}

	/** Device model: plugs or unplugs the Ethernet cable, with its events. */
	public synchronized void setEthernetCable(boolean plugged) {
		seed();
		ethCable = plugged;
		if (!plugged) {
			ethStatus = DevConnectStatus.DISCONNECTED;
			ethMode = null;
			ethInfo = null;
		}
		broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_ETH_EVENT,
				plugged ? EthEvent.EVENT_ETH_CABLE_CONNECTED : EthEvent.EVENT_ETH_CABLE_DISCONNECTED);
		broadcastConnectState();
	}

	@Override
	public synchronized byte[] onCommand(SkyCmdConnectorListener caller, SkyCmdURI uri, byte[] body) {
		if (caller != null) {
			synchronized (clients) {
				clients.add(caller);
			}
		}
		seed();
		TCNetworkCmd cmd;
		try {
			cmd = TCNetworkCmd.valueOf(uri.getCmd());
		} catch (IllegalArgumentException e) {
			return null;
		}
		switch (cmd) {
		case TC_NETWORK_CMD_IS_CONNECT:
			return bool(activeType() != null);
		case TC_NETWORK_CMD_IS_NETWORK_COMPATIBLE:
			return bool(true);
		case TC_NETWORK_CMD_GET_CONNECT_MODE:
			SkyIpAssignment mode = "ethernet".equals(activeType()) ? ethMode : "wifi".equals(activeType()) ? wifiMode : null;
			return mode == null ? null : mode.name().getBytes();
		case TC_NETWORK_CMD_GET_NET_TYPE:
			return activeType() == null ? null : activeType().getBytes();
		case TC_NETWORK_CMD_GET_IP_INFO:
			return SkyObjectByteSerialzie.toBytes("ethernet".equals(activeType()) ? copy(ethInfo)
					: "wifi".equals(activeType()) ? wifiIpInfo() : null);
		case TC_NETWORK_CMD_GET_ROUTE_CONFIG:
			SkyRouteConfig query = SkyObjectByteSerialzie.toObject(body, SkyRouteConfig.class);
			return query == null ? null : SkyObjectByteSerialzie.toBytes(getRoute(query.routeName));
		case TC_NETWORK_CMD_SET_ROUTE_CONFIG:
			return bool(setRoute(SkyObjectByteSerialzie.toObject(body, SkyRouteConfig.class)));
		case TC_NETWORK_CMD_WIFI_IS_ENABLE:
			return bool(wifi().isWifiEnabled());
		case TC_NETWORK_CMD_WIFI_GET_CONNECT_SSID:
			return wifiSsid == null ? null : wifiSsid.getBytes();
		case TC_NETWORK_CMD_WIFI_GET_LAST_PWD_BY_SSID:
			String pwd = prefs().getString(PWD + new SkyData(body).getString("ssid"), null);
			return pwd == null ? null : pwd.getBytes();
		case TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST:
			scan(caller);
			return null;
		case TC_NETWORK_CMD_WIFI_GET_RSSI:
			return String.valueOf(level()).getBytes();
		case TC_NETWORK_CMD_WIFI_CONNECT_BY_DHCP:
			return bool(connectWifi(SkyObjectByteSerialzie.toObject(body, SkyWifiAPItem.class), null));
		case TC_NETWORK_CMD_WIFI_CONNECT_BY_STATIC:
			SkyWifiAPStaticItem staticItem = SkyObjectByteSerialzie.toObject(body, SkyWifiAPStaticItem.class);
			return bool(staticItem != null && connectWifi(staticItem.getWifiAPItem(), staticItem.getIpInfo()));
		case TC_NETWORK_CMD_WIFI_FORGET_AP:
			return bool(forget(new SkyData(body).getString("ssid")));
		case TC_NETWORK_CMD_WIFI_GET_CURR_CONN_AP_INFO:
			return SkyObjectByteSerialzie.toBytes(currentAp());
		case TC_NETWORK_CMD_WIFI_IS_AP_HAD_CONFIG:
			SkyWifiAPItem item = SkyObjectByteSerialzie.toObject(body, SkyWifiAPItem.class);
			return bool(item != null && findConfig(item.ssid) != null);
		case TC_NETWORK_CMD_WIFI_SAVE_CONFIG:
			return bool(saveConfig(SkyObjectByteSerialzie.toObject(body, SkyWifiAPStaticItem.class)));
		case TC_NETWORK_CMD_WIFI_GET_HOTSPOT_STATE:
			return SkyObjectByteSerialzie.toBytes(HotspotState.DISABLED);
		case TC_NETWORK_CMD_ETH_GET_CONNECT_STATE:
			return SkyObjectByteSerialzie.toBytes(ethStatus);
		case TC_NETWORK_CMD_ETH_CONNECT_BY_DHCP:
			return bool(connectEth(null));
		case TC_NETWORK_CMD_ETH_CONNECT_BY_STATIC:
			SkyIpInfo info = SkyObjectByteSerialzie.toObject(body, SkyIpInfo.class);
			return bool(info != null && connectEth(info));
		default:
			// hotspot and WPS: not supported
			return bool(false);
		}
	}

	/** Takes the link state from the host once, at the first command. */
	private void seed() {
		if (seeded)
			return;
		seeded = true;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNet = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNet != null && wifiNet.isConnected()) {
			WifiInfo info = wifi().getConnectionInfo();
			String ssid = info == null ? null : unquote(info.getSSID());
			if (ssid != null && ssid.length() > 0 && !ssid.equals(WifiManager.UNKNOWN_SSID)) {
				wifiSsid = ssid;
				setWifiMode(getRoute(ssid));
			}
		}
		NetworkInfo ethNet = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		ethCable = ethNet != null && ethNet.isAvailable();
		if (ethNet != null && ethNet.isConnected()) {
			ethCable = true;
			ethStatus = DevConnectStatus.CONNECTED;
			ethMode = SkyIpAssignment.DHCP;
			ethInfo = lease();
		}
	}

	/** "ethernet" or "wifi" for the active link (Ethernet first, as Android prefers it), else null. */
	private String activeType() {
		if (ethStatus == DevConnectStatus.CONNECTED)
			return "ethernet";
		return wifiSsid != null ? "wifi" : null;
	}

	private void scan(SkyCmdConnectorListener caller) {
		WifiManager wm = wifi();
		if (!wm.isWifiEnabled() || !wm.startScan()) {
			broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_EVENT, WifiEvent.EVENT_WIFI_SCAN_FAIL);
			return;
		}
		// one item an SSID, the strongest
		Map<String, ScanResult> best = new LinkedHashMap<String, ScanResult>();
		List<ScanResult> results = wm.getScanResults();
		if (results != null) {
			for (ScanResult r : results) {
				if (r.SSID == null || r.SSID.length() == 0)
					continue;
				ScanResult old = best.get(r.SSID);
				if (old == null || r.level > old.level)
					best.put(r.SSID, r);
			}
		}
		ArrayList<SkyWifiAPItem> list = new ArrayList<SkyWifiAPItem>();
		for (ScanResult r : best.values()) {
			SkyWifiAPItem item = new SkyWifiAPItem();
			item.ssid = r.SSID;
			item.capabilities = r.capabilities == null ? "" : r.capabilities;
			item.encrypt = encrypted(item.capabilities) ? 1 : 0;
			item.signal_level = WifiManager.calculateSignalLevel(r.level, 4);
			item.isConfig = findConfig(r.SSID) != null;
			list.add(item);
		}
		SkyApplication.notify(caller, FROM, TCNetworkCmd.TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST.toString(),
				SkyObjectByteSerialzie.toBytes(list));
	}

	/** Connects to item.ssid, by DHCP when ipInfo is null; the result comes as events. */
	private boolean connectWifi(SkyWifiAPItem item, SkyIpInfo ipInfo) {
		if (item == null || item.ssid == null)
			return false;
		String ssid = item.ssid;
		String capabilities = item.capabilities != null ? item.capabilities : capabilitiesOf(ssid);
		boolean encrypted = item.encrypt == 1 || encrypted(capabilities);
		String pwd = item.pwd;
		if (encrypted && (pwd == null || pwd.length() == 0))
			pwd = prefs().getString(PWD + ssid, null);
		broadcastSupplicant(ssid, SkySupplicantState.ASSOCIATING);
		if (!wifi().isWifiEnabled() || !inRange(ssid)) {
			broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_EVENT, WifiEvent.EVENT_WIFI_CONNECT_FAILD);
			broadcastConnectState();
			return true;
		}
		String known = apPasswords.get(ssid);
		if (encrypted && known != null && !known.equals(pwd)) {
			broadcastSupplicant(ssid, SkySupplicantState.AUTHENTICATING);
			broadcastSupplicant(ssid, SkySupplicantState.PWD_ERROR);
			return true;
		}
		int id = putConfig(ssid, capabilities, encrypted ? pwd : null);
		WifiManager wm = wifi();
		wm.enableNetwork(id, true);
		wm.reconnect();
		if (encrypted && pwd != null)
			prefs().edit().putString(PWD + ssid, pwd).commit();
		wifiSsid = ssid;
		wifiMode = ipInfo == null ? SkyIpAssignment.DHCP : SkyIpAssignment.STATIC;
		wifiStaticInfo = copy(ipInfo);
		if (encrypted)
			broadcastSupplicant(ssid, SkySupplicantState.AUTHENTICATING);
		broadcastSupplicant(ssid, SkySupplicantState.COMPLETED);
		broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_EVENT, WifiEvent.EVENT_WIFI_CONNECT_SUCCEEDED);
		broadcastConnectState();
		return true;
	}

	/** Removes the saved config, password and route config of ssid; a connected AP is disconnected. */
	private boolean forget(String ssid) {
		if (ssid == null)
			return false;
		boolean removed = false;
		WifiManager wm = wifi();
		WifiConfiguration config;
		while ((config = findConfig(ssid)) != null && wm.removeNetwork(config.networkId))
			removed = true;
		wm.saveConfiguration();
		prefs().edit().remove(PWD + ssid).remove(ROUTE + ssid).commit();
		if (ssid.equals(wifiSsid)) {
			wifiSsid = null;
			wifiMode = null;
			wifiStaticInfo = null;
			broadcastSupplicant(ssid, SkySupplicantState.DISCONNECTED);
			broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_EVENT,
					WifiEvent.EVENT_WIFI_CONNECT_DISCONNECTED);
			broadcastConnectState();
		}
		return removed;
	}

	/**
	 * Saves the AP's password and IP settings; a null IP info means DHCP. On the connected AP the
	 * settings apply to the link.
	 */
	private boolean saveConfig(SkyWifiAPStaticItem staticItem) {
		SkyWifiAPItem item = staticItem == null ? null : staticItem.getWifiAPItem();
		if (item == null || item.ssid == null)
			return false;
		String capabilities = item.capabilities != null ? item.capabilities : capabilitiesOf(item.ssid);
		boolean encrypted = item.encrypt == 1 || encrypted(capabilities);
		if (item.pwd != null && item.pwd.length() > 0) {
			putConfig(item.ssid, capabilities, encrypted ? item.pwd : null);
			prefs().edit().putString(PWD + item.ssid, item.pwd).commit();
		}
		SkyIpInfo ipInfo = staticItem.getIpInfo();
		boolean connected = item.ssid.equals(wifiSsid);
		if (ipInfo != null) {
			SkyRouteConfig route = new SkyRouteConfig();
			route.routeName = item.ssid;
			route.capabilities = capabilities;
			route.ip = ipInfo.ip;
			route.netmask = ipInfo.netmask;
			route.gateway = ipInfo.gateway;
			route.dns = ipInfo.dns0;
			route.ip_assignment = SkyIpAssignment.STATIC.toString();
			setRoute(route);
		} else if (connected) {
			prefs().edit().remove(ROUTE + item.ssid).commit();
		}
		if (connected) {
			wifiMode = ipInfo == null ? SkyIpAssignment.DHCP : SkyIpAssignment.STATIC;
			wifiStaticInfo = copy(ipInfo);
		}
		return true;
	}

	private SkyWifiAPItem currentAp() {
		if (wifiSsid == null)
			return null;
		SkyWifiAPItem item = new SkyWifiAPItem();
		item.ssid = wifiSsid;
		item.capabilities = capabilitiesOf(wifiSsid);
		item.encrypt = encrypted(item.capabilities) ? 1 : 0;
		item.isConfig = true;
		item.signal_level = level();
		return item;
	}

	/** Wired connect, by DHCP when ipInfo is null; the result comes as events. */
	private boolean connectEth(SkyIpInfo ipInfo) {
		if (!ethCable) {
			broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_ETH_EVENT,
					EthEvent.EVENT_ETH_CONNECT_FAILD_BY_CABLE_NOT_CONNECT);
			broadcastConnectState();
			return true;
		}
		ethStatus = DevConnectStatus.CONNECTED;
		ethMode = ipInfo == null ? SkyIpAssignment.DHCP : SkyIpAssignment.STATIC;
		ethInfo = ipInfo == null ? lease() : copy(ipInfo);
		broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_ETH_EVENT, EthEvent.EVENT_ETH_CONNECT_SUCCEEDED);
		broadcastConnectState();
		return true;
	}

	private synchronized void onRssiChanged() {
		if (wifiSsid != null)
			broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_EVENT, WifiEvent.EVENT_WIFI_RSSI_CHANGED);
	}

	private int level() {
		if (wifiSsid == null)
			return 0;
		WifiInfo info = wifi().getConnectionInfo();
		return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 4);
	}

	private SkyIpInfo wifiIpInfo() {
		if (wifiMode == SkyIpAssignment.STATIC && wifiStaticInfo != null)
			return copy(wifiStaticInfo);
		SkyIpInfo ipInfo = new SkyIpInfo();
		DhcpInfo dhcp = wifi().getDhcpInfo();
		if (dhcp != null) {
			ipInfo.ip = ip(dhcp.ipAddress);
			ipInfo.netmask = ip(dhcp.netmask);
			ipInfo.gateway = ip(dhcp.gateway);
			ipInfo.dns0 = ip(dhcp.dns1);
			ipInfo.dns1 = ip(dhcp.dns2);
		}
		WifiInfo info = wifi().getConnectionInfo();
		ipInfo.mac = info == null ? null : info.getMacAddress();
		return ipInfo;
	}

	private void setWifiMode(SkyRouteConfig route) {
		if (route != null && SkyIpAssignment.STATIC.toString().equals(route.ip_assignment)) {
			wifiMode = SkyIpAssignment.STATIC;
			wifiStaticInfo = new SkyIpInfo();
			wifiStaticInfo.ip = route.ip;
			wifiStaticInfo.netmask = route.netmask;
			wifiStaticInfo.gateway = route.gateway;
			wifiStaticInfo.dns0 = route.dns;
		} else {
			wifiMode = SkyIpAssignment.DHCP;
		}
	}

	/** Adds or updates the WifiManager configuration of ssid; pwd null keeps a saved key. */
	private int putConfig(String ssid, String capabilities, String pwd) {
		WifiManager wm = wifi();
		WifiConfiguration old = findConfig(ssid);
		if (old != null && pwd == null)
			return old.networkId;
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (pwd != null && capabilities != null && capabilities.contains("WEP")) {
			config.wepKeys[0] = "\"" + pwd + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (pwd != null) {
			config.preSharedKey = "\"" + pwd + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		int id;
		if (old != null) {
			config.networkId = old.networkId;
			id = wm.updateNetwork(config);
		} else {
			id = wm.addNetwork(config);
		}
		wm.saveConfiguration();
		return id;
	}

	private WifiConfiguration findConfig(String ssid) {
		List<WifiConfiguration> configs = wifi().getConfiguredNetworks();
		if (configs == null || ssid == null)
			return null;
		for (WifiConfiguration c : configs) {
			if (ssid.equals(unquote(c.SSID)))
				return c;
		}
		return null;
	}

	private boolean inRange(String ssid) {
		List<ScanResult> results = wifi().getScanResults();
		if (results != null) {
			for (ScanResult r : results) {
				if (ssid.equals(r.SSID))
					return true;
			}
		}
		return false;
	}

	/** The AP's security: from the scan, else the saved config, else a route config; never null. */
	private String capabilitiesOf(String ssid) {
		List<ScanResult> results = wifi().getScanResults();
		if (results != null) {
			for (ScanResult r : results) {
				if (ssid.equals(r.SSID) && r.capabilities != null)
					return r.capabilities;
			}
		}
		WifiConfiguration config = findConfig(ssid);
		if (config != null) {
			if (config.wepKeys[0] != null)
				return "WEP";
			return config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) ? "WPA_PSK" : "NONE";
		}
		SkyRouteConfig route = getRoute(ssid);
		return route != null && route.capabilities != null ? route.capabilities : "NONE";
	}

	private static boolean encrypted(String capabilities) {
		if (capabilities == null)
			return false;
		for (String key : new String[] { "WEP", "WPA", "PSK", "EAP", "SAE" }) {
			if (capabilities.contains(key))
				return true;
		}
		return false;
	}

	private SkyRouteConfig getRoute(String ssid) {
		String stored = ssid == null ? null : prefs().getString(ROUTE + ssid, null);
		return stored == null ? null
				: SkyObjectByteSerialzie.toObject(Base64.decode(stored, Base64.NO_WRAP), SkyRouteConfig.class);
	}

	private boolean setRoute(SkyRouteConfig route) {
		if (route == null || route.routeName == null)
			return false;
		prefs().edit().putString(ROUTE + route.routeName,
				Base64.encodeToString(SkyObjectByteSerialzie.toBytes(route), Base64.NO_WRAP)).commit();
		return true;
	}

	private void broadcastSupplicant(String ssid, SkySupplicantState state) {
		SkySupplicantInfo info = new SkySupplicantInfo();
		info.ssid = ssid;
		info.state = state;
		broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_WIFI_SUPPLICANT_STATE_CHANGED, info);
	}

	private void broadcastConnectState() {
		broadcast(TCNetworkBroadcast.TC_NETWORK_BROADCAST_NET_CONNECTE_STATE_CHANGED, activeType());
	}

	/** Sends an event once to every client, on the main thread. */
	private void broadcast(TCNetworkBroadcast cmd, Object body) {
		List<SkyCmdConnectorListener> targets;
		synchronized (clients) {
			targets = new ArrayList<SkyCmdConnectorListener>(clients);
		}
		byte[] bytes = SkyObjectByteSerialzie.toBytes(body);
		for (SkyCmdConnectorListener l : targets)
			SkyApplication.notify(l, FROM, cmd.toString(), bytes);
	}

	private static SkyIpInfo lease() {
		SkyIpInfo info = new SkyIpInfo();
		info.ip = ETH_LEASE[0];
		info.netmask = ETH_LEASE[1];
		info.gateway = ETH_LEASE[2];
		info.dns0 = ETH_LEASE[3];
		info.dns1 = ETH_LEASE[3];
		return info;
	}

	private static SkyIpInfo copy(SkyIpInfo info) {
		return info == null ? null : SkyObjectByteSerialzie.toObject(SkyObjectByteSerialzie.toBytes(info), SkyIpInfo.class);
	}

	private static String ip(int address) {
		return (address & 0xff) + "." + ((address >> 8) & 0xff) + "." + ((address >> 16) & 0xff) + "."
				+ ((address >> 24) & 0xff);
	}

	private static String unquote(String ssid) {
		if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\""))
			return ssid.substring(1, ssid.length() - 1);
		return ssid;
	}

	private static byte[] bool(boolean value) {
		return String.valueOf(value).getBytes();
	}

	private WifiManager wifi() {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
