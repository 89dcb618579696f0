package com.elraro.net.api;

import static com.elraro.net.command.TCNetworkCmd.*;

import android.content.Context;

import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.net.data.SkyHotSpotData;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;
import com.elraro.net.define.NetworkDefs;

/**
 * Net API for Wi-Fi. Scan results come to the listener as TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST;
 * connect progress and results as TC_NETWORK_BROADCAST_NET_WIFI_SUPPLICANT_STATE_CHANGED and
 * TC_NETWORK_BROADCAST_NET_WIFI_EVENT.
 */
public class NetApiForWifi extends NetApiBase {
	public NetApiForWifi(SkyCmdConnectorListener listener) {
		super(listener);
	}

	public boolean isWifiEnable() {
		return execBoolean(TC_NETWORK_CMD_WIFI_IS_ENABLE, new byte[0]);
	}

	/**
	 * return: the connected SSID without quotes, or null
	 */
	public String getWifiConnectSSID() {
		return execString(TC_NETWORK_CMD_WIFI_GET_CONNECT_SSID, new byte[0]);
	}

	/**
	 * The service keeps the passwords; context is not needed and may be null.
	 * return: the last password saved for ssid, or null
	 */
	public String getLastPwdBySSID(Context context, String ssid) {
		SkyData data = new SkyData();
		data.add("ssid", ssid);
		return execString(TC_NETWORK_CMD_WIFI_GET_LAST_PWD_BY_SSID, data.toBytes());
	}

	/**
	 * Asynchronous: the listener gets either TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST with an
	 * ArrayList of SkyWifiAPItem (maybe empty) or a WifiEvent EVENT_WIFI_SCAN_FAIL.
	 */
	public void startScanWifiInfoList() {
		sendCmd(TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST, new byte[0]);
	}

	/**
	 * return: signal level of the connected AP, 0..3
	 */
	public int getWifiRssi() {
		String level = execString(TC_NETWORK_CMD_WIFI_GET_RSSI, new byte[0]);
		return level == null ? 0 : Integer.parseInt(level);
	}

	/**
	 * Connects with DHCP; ssid, pwd (null for a saved AP), capabilities and encrypt are used.
	 */
	public boolean connectWifiByDhcp(SkyWifiAPItem item) {
		return execBoolean(TC_NETWORK_CMD_WIFI_CONNECT_BY_DHCP, SkyObjectByteSerialzie.toBytes(item));
	}

	/**
	 * Connects with the item's static IP info.
	 */
	public boolean connectWifiByStatic(SkyWifiAPStaticItem item) {
		return execBoolean(TC_NETWORK_CMD_WIFI_CONNECT_BY_STATIC, SkyObjectByteSerialzie.toBytes(item));
	}

	/**
	 * Forgets the saved config and password of ssid; a connected AP is disconnected
	 * (EVENT_WIFI_CONNECT_DISCONNECTED).
	 */
	public boolean forgetAp(String ssid) {
		SkyData data = new SkyData();
		data.add("ssid", ssid);
		return execBoolean(TC_NETWORK_CMD_WIFI_FORGET_AP, data.toBytes());
	}

	public NetworkDefs.HotspotState getHotspotState() {
		NetworkDefs.HotspotState state = execObject(TC_NETWORK_CMD_WIFI_GET_HOTSPOT_STATE, new byte[0],
				NetworkDefs.HotspotState.class);
		return state == null ? NetworkDefs.HotspotState.DISABLED : state;
	}

	public boolean startWifiHotSpot(SkyHotSpotData data) {
		return execBoolean(TC_NETWORK_CMD_WIFI_START_HOTSPOT, SkyObjectByteSerialzie.toBytes(data));
	}

	public boolean closeWifiHotSpot() {
		return execBoolean(TC_NETWORK_CMD_WIFI_CLOSE_HOTSPOT, new byte[0]);
	}

	public boolean isSupportWiFiHotspot() {
		return execBoolean(TC_NETWORK_CMD_WIFI_IS_SUPPORT_HOTSPOT, new byte[0]);
	}

	public boolean isSupportWPS() {
		return execBoolean(TC_NETWORK_CMD_WIFI_IS_SUPPORT_WPS, new byte[0]);
	}

	/**
	 * return: the connected AP (ssid, capabilities, encrypt, isConfig, signal_level), or null
	 */
	public SkyWifiAPItem getCurrConnApInfo() {
		return execObject(TC_NETWORK_CMD_WIFI_GET_CURR_CONN_AP_INFO, new byte[0], SkyWifiAPItem.class);
	}

	/**
	 * return: whether a saved config exists for item.ssid
	 */
	public boolean isApHadConfig(SkyWifiAPItem item) {
		return execBoolean(TC_NETWORK_CMD_WIFI_IS_AP_HAD_CONFIG, SkyObjectByteSerialzie.toBytes(item));
	}

	/**
	 * Saves the AP's password and IP settings (a null IP info means DHCP); applied to the link when
	 * the AP is connected.
	 */
	public boolean saveConfig(SkyWifiAPStaticItem item) {
		return execBoolean(TC_NETWORK_CMD_WIFI_SAVE_CONFIG, SkyObjectByteSerialzie.toBytes(item));
	}
}
