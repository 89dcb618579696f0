package com.elraro.net.data;

import java.io.Serializable;

/**
 * One Wi-Fi access point, as scanned, saved or connected.
 */
public class SkyWifiAPItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String ssid;
	/** The password; never part of toString(). */
	public String pwd;
	/** Security, e.g. a scan's capabilities or a NetworkDefs.WifiCapabilities name. */
	public String capabilities;
	/** 0 = open, 1 = encrypted. */
	public int encrypt;
	/** Signal level 0..3. */
	public int signal_level;
	/** A saved configuration exists for this AP. */
	public boolean isConfig;

	public SkyWifiAPItem() {
	}

	@Override
	public String toString() {
		return "SkyWifiAPItem[ssid=" + ssid + ", capabilities=" + capabilities + ", encrypt=" + encrypt
				+ ", signal_level=" + signal_level + ", isConfig=" + isConfig + "]";
	}
}
