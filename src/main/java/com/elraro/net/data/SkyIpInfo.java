/*
 * Carries a link's address, netmask, gateway, two DNS servers and MAC as strings, and crosses to
 * the net service in serialized form.
 */
package com.elraro.net.data;

import java.io.Serializable;

/**
 * Addresses of a link, as dotted strings.
 */
public class SkyIpInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String ip;
	public String netmask;
	public String gateway;
	public String dns0;
	public String dns1;
	public String mac;

	public SkyIpInfo() {
	}

	@Override
	public String toString() {
		// Lists every field, with nulls printed as "null".
		return "SkyIpInfo[ip=" + ip + ", netmask=" + netmask + ", gateway=" + gateway + ", dns0=" + dns0
				+ ", dns1=" + dns1 + ", mac=" + mac + "]";
	}
}
