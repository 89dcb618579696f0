package com.elraro.net.define;

/**
 * Network definitions shared by the net API and the OS net service.
 */
public class NetworkDefs {
	/** Link state of a network device. */
	public static enum DevConnectStatus {
		CONNECTED,
		CONNECTING,
		DISCONNECTED
	}

	/** Body of TC_NETWORK_BROADCAST_NET_WIFI_EVENT. */
	public static enum WifiEvent {
		EVENT_WIFI_SCAN_FAIL,
		EVENT_WIFI_CONNECT_SUCCEEDED,
		EVENT_WIFI_CONNECT_FAILD,
		EVENT_WIFI_CONNECT_DISCONNECTED,
		EVENT_WIFI_RSSI_CHANGED
	}

	/** Body of TC_NETWORK_BROADCAST_NET_ETH_EVENT. */
	public static enum EthEvent {
		EVENT_ETH_CABLE_CONNECTED,
		EVENT_ETH_CABLE_DISCONNECTED,
		EVENT_ETH_CONNECT_SUCCEEDED,
		EVENT_ETH_CONNECT_FAILD,
		EVENT_ETH_CONNECT_INIT_FAIL,
		EVENT_ETH_CONNECT_FAILD_BY_TIMEOUT,
		EVENT_ETH_CONNECT_FAILD_BY_CABLE_NOT_CONNECT
	}

	/** Wi-Fi supplicant states carried by SkySupplicantInfo; PWD_ERROR is a wrong password. */
	public static enum SkySupplicantState {
		AUTHENTICATING,
		ASSOCIATING,
		COMPLETED,
		DISCONNECTED,
		PWD_ERROR
	}

	/** IP assignment of a link; toString() is what SkyRouteConfig.ip_assignment holds. */
	public static enum SkyIpAssignment {
		STATIC,
		DHCP
	}

	/** Security of an AP; toString() is what SkyWifiAPItem.capabilities holds. */
	public static enum WifiCapabilities {
		WPA_PSK,
		NONE,
		WEP
	}

	public static enum HotspotState {
		DISABLED,
		ENABLED
	}

	public static enum NetworkDevices {
		ETHERNET,
		WIFI
	}
}
