package com.elraro.net.api;

import static com.elraro.net.command.TCNetworkCmd.*;

import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyRouteConfig;

/**
 * Net API for the state of the active link (Wi-Fi or Ethernet) and the saved route configs.
 */
public class NetApiForCommon extends NetApiBase {
	public NetApiForCommon(SkyCmdConnectorListener listener) {
		super(listener);
	}

	/**
	 * return: true only when Wi-Fi or Ethernet is the active, connected link
	 */
	public boolean isConnect() {
		return execBoolean(TC_NETWORK_CMD_IS_CONNECT, new byte[0]);
	}

	public boolean isNetworkCompatible() {
		return execBoolean(TC_NETWORK_CMD_IS_NETWORK_COMPATIBLE, new byte[0]);
	}

	/**
	 * return: the IP mode of the active link, SkyIpAssignment DHCP or STATIC as text; null when not
	 * connected
	 */
	public String getConnectMode() {
		return execString(TC_NETWORK_CMD_GET_CONNECT_MODE, new byte[0]);
	}

	/**
	 * return: "wifi" or "ethernet"; null when not connected
	 */
	public String getNetType() {
		return execString(TC_NETWORK_CMD_GET_NET_TYPE, new byte[0]);
	}

	/**
	 * return: the addresses of the active link, or null
	 */
	public SkyIpInfo getIpInfo() {
		return execObject(TC_NETWORK_CMD_GET_IP_INFO, new byte[0], SkyIpInfo.class);
	}

	/**
	 * The query carries routeName (the SSID) and capabilities.
	 * return: the stored config, or null when none is stored
	 */
	public SkyRouteConfig getRouteConfig(SkyRouteConfig config) {
		return execObject(TC_NETWORK_CMD_GET_ROUTE_CONFIG, SkyObjectByteSerialzie.toBytes(config),
				SkyRouteConfig.class);
	}

	/**
	 * Stores the config under its routeName.
	 */
	public boolean setRouteConfig(SkyRouteConfig config) {
		return execBoolean(TC_NETWORK_CMD_SET_ROUTE_CONFIG, SkyObjectByteSerialzie.toBytes(config));
	}
}
