package com.elraro.net.command;

/**
 * Events the OS net service sends to every net API listener; the cmd is toString().
 */
public enum TCNetworkBroadcast {
	/** Body: NetworkDefs.WifiEvent. */
	TC_NETWORK_BROADCAST_NET_WIFI_EVENT,
	/** Body: NetworkDefs.EthEvent. */
	TC_NETWORK_BROADCAST_NET_ETH_EVENT,
	/** Body: SkySupplicantInfo. */
	TC_NETWORK_BROADCAST_NET_WIFI_SUPPLICANT_STATE_CHANGED,
	/** Sent after each Wi-Fi or Ethernet event; body: the active net type or null. */
	TC_NETWORK_BROADCAST_NET_CONNECTE_STATE_CHANGED
}
