/*
 * PPPoE contract: query its state, switch PPPoE on or off, dial with user, password and acName,
 * hang up, and read the gateway, DNS servers, IP address and net mask of the PPPoE link.
 */
package com.elraro.plugins.platform.net.interfaces;

import com.elraro.plugins.platform.net.defines.TCNetworkDefs;

public interface ITCPPPOE
{
    TCNetworkDefs.TCPPPoEState getPppoeState();
    
    boolean setPppoeEnable(boolean enable);
    boolean getPppoeEnable();
    boolean connectPppoe(String user, String password, String acName);
    boolean disConnectPppoe();
    String getPPPOEGateway();
    
    String getPPPOEDns();
    String getPPPOEDns2();
    String getPPPOEIpAddress();
    String getPPPOENetMask();
}
