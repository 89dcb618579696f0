/*
 * Abstract PPPoE base joining the shared device contract with ITCPPPOE; adds no members.
 */
package com.elraro.plugins.platform.net;

import com.elraro.plugins.platform.net.interfaces.ITCPPPOE;

public abstract class TCBasePppoe extends TCNetworkDevice implements ITCPPPOE 
{

}
