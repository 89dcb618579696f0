package com.elraro.net.data;

import java.io.Serializable;

/**
 * An AP with the IP settings to use on it; a null IP info means DHCP.
 */
public class SkyWifiAPStaticItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private SkyWifiAPItem wifiAPItem;
	private SkyIpInfo ipInfo;

	public SkyWifiAPStaticItem() {
	}

	public SkyWifiAPItem getWifiAPItem() {
		return wifiAPItem;
	}

	public void setWifiAPItem(SkyWifiAPItem wifiAPItem) {
		this.wifiAPItem = wifiAPItem;
	}

	public SkyIpInfo getIpInfo() {
		return ipInfo;
	}

	public void setIpInfo(SkyIpInfo ipInfo) {
		this.ipInfo = ipInfo;
	}

	@Override
	public String toString() {
		return "SkyWifiAPStaticItem[" + wifiAPItem + ", " + ipInfo + "]";
	}
}
