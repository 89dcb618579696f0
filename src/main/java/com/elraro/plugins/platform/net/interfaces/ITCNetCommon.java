/*
 * Contract shared by each network device base: read address settings and MAC, set the MAC, query
 * assignment mode, connection state and enable state, check or clear the saved config, get or set
 * an access point name, and switch the device on or off. Setters report success as a boolean.
 */
package com.elraro.plugins.platform.net.interfaces;

import com.elraro.plugins.platform.net.defines.TCNetworkDefs;

public interface ITCNetCommon
{
    public String getIpAddress();
    public String getGateway();
    public String getNetMask();
    public String getDns();    
    public String getDns2();
    public String getMac();
    public boolean setMac(String mac);
    public TCNetworkDefs.TCIpAssignment getConnectMode();
    public TCNetworkDefs.TCDevConnectStatus getConnectState();
    public TCNetworkDefs.TCDevEnableState getEnableState();
    public boolean isConfigured();   
    public boolean clearSavedConfig();
    public boolean setApName(String apName);
    public String getApName();
    public boolean setEnableState(boolean bEnable);
}
