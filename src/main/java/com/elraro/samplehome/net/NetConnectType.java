/*
 * Enumerates the two ways a TV network connection gets its address.
 */
package com.elraro.samplehome.net;

public enum NetConnectType {
	// 0 -- DHCP; 1 -- STATIC
  SKY_CFG_TV_NET_CONNECT_TYPE_DHCP,
  SKY_CFG_TV_NET_CONNECT_TYPE_STATIC
}
