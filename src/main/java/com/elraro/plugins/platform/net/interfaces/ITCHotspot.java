/*
 * Hotspot control contract: check support, start with an SSID and password, close it, query its
 * state and SSID, and turn broadcast actions with their Intent into int event codes.
 */
package com.elraro.plugins.platform.net.interfaces;

import android.content.Intent;

import java.util.List;

public interface ITCHotspot 
{
    public boolean isSupportHotSpot();

    public boolean startHotSpot(String p_hotspotSSID, String p_hotspotPWD);

    public boolean closeHotSpot();

    public int getHotspotState();
    
    public String getHotspotSSID();
    
    public List<String> getHotspotBroadcastAction();    
    
    public int getHotspotBroadcastAcionCarryEvent(String action, Intent intent);
}
