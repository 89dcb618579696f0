package com.elraro.net.data;

import java.io.Serializable;

/**
 * IP settings saved for one AP (routeName is its SSID).
 */
public class SkyRouteConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	public String routeName;
	public String capabilities;
	public String ip;
	public String gateway;
	public String dns;
	public String netmask;
	/** NetworkDefs.SkyIpAssignment STATIC or DHCP, as toString(). */
	public String ip_assignment;

	public SkyRouteConfig() {
	}
}
