/*
 * Abstract Ethernet base joining the shared device contract with ITCEthernet; adds no members.
 */
package com.elraro.plugins.platform.net;

import com.elraro.plugins.platform.net.interfaces.ITCEthernet;

public abstract class TCBaseEthernet extends TCNetworkDevice implements ITCEthernet
{

}
