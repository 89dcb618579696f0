/*
 * Ethernet control contract: read the saved config, check the cable, connect with a
 * TCEthernetDevInfo or disconnect, and turn a broadcast action and its Intent into an int event
 * code, with getEthernetBroadcastAction listing those actions.
 */
package com.elraro.plugins.platform.net.interfaces;

import android.content.Intent;

import com.elraro.plugins.platform.net.defines.TCEthernetDevInfo;

import java.util.List;

public interface ITCEthernet
{
    // config wise, the same name with interface
    public TCEthernetDevInfo getSavedConfig();
    
    public boolean isCableConnected();    
    public boolean connectNetwork(TCEthernetDevInfo ethernetInfo);
    public boolean disconnect();
    public List<String> getEthernetBroadcastAction();    
    public int getEthernetBroadcastAcionCarryEvent(String action, Intent intent);

}
