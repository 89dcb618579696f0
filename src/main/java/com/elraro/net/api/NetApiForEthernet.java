package com.elraro.net.api;

import static com.elraro.net.command.TCNetworkCmd.*;

import com.obbetia.framework.skysdk.ipc.SkyApplication.SkyCmdConnectorListener;
import com.obbetia.framework.skysdk.util.SkyObjectByteSerialzie;
import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.define.NetworkDefs;

/**
 * Net API for the wired link. Connect results come as TC_NETWORK_BROADCAST_NET_ETH_EVENT.
 */
public class NetApiForEthernet extends NetApiBase {
	public NetApiForEthernet(SkyCmdConnectorListener listener) {
		super(listener);
	}

	/**
	 * return: the wired link's state; DISCONNECTED without a reply, never null
	 */
	public NetworkDefs.DevConnectStatus getConnectState() {
		NetworkDefs.DevConnectStatus state = execObject(TC_NETWORK_CMD_ETH_GET_CONNECT_STATE, new byte[0],
				NetworkDefs.DevConnectStatus.class);
		return state == null ? NetworkDefs.DevConnectStatus.DISCONNECTED : state;
	}

	/**
	 * Starts a DHCP connect; the result comes as an EthEvent.
	 */
	public boolean connectEthByDhcp() {
		return execBoolean(TC_NETWORK_CMD_ETH_CONNECT_BY_DHCP, new byte[0]);
	}

	/**
	 * Starts a connect with the given addresses; the result comes as an EthEvent.
	 */
	public boolean connectEthByStatic(SkyIpInfo ipInfo) {
		return execBoolean(TC_NETWORK_CMD_ETH_CONNECT_BY_STATIC, SkyObjectByteSerialzie.toBytes(ipInfo));
	}
}
