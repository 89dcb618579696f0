package com.elraro.net.data;

import com.elraro.net.define.NetworkDefs;

import java.io.Serializable;

/**
 * Body of TC_NETWORK_BROADCAST_NET_WIFI_SUPPLICANT_STATE_CHANGED: the AP and its supplicant state.
 */
public class SkySupplicantInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String ssid;
	public NetworkDefs.SkySupplicantState state;

	public SkySupplicantInfo() {
	}
}
