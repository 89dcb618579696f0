/*
 * Enums of the platform network layer for IP assignment, link and enable state, net type and PPPoE
 * dial state. Several share names with NetworkDefs but are distinct types, so conversion goes by
 * name.
 */
package com.elraro.plugins.platform.net.defines;

/**
 * network platform definition
 */
public class TCNetworkDefs {
    public static enum TCIpAssignment {
        DHCP,
        STATIC
    }

    public static enum TCDevConnectStatus {
        CONNECTED,
        CONNECTING,
        DISCONNECTED
    }

    public static enum TCDevEnableState {
        ENABLED,
        DISABLED
    }

    public static enum TCNetType {
        ETHERNET,
        WIFI,
        PPPOE
    }

    public static enum TCPPPoEState {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
        AUTH_FAILED
    }
}
