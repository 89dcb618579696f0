/*
 * Plain holder for a Wi-Fi connection: the Ethernet holder's address fields without the interface
 * name, plus network SSID, BSSID, password and capabilities; every field starts null.
 */
package com.elraro.plugins.platform.net.defines;

public class TCWifiDevInfo
{
    public String ipAddress = null;
    public String gateway = null;
    public String netMask = null;
    public String dns = null;
    public String dns2 = null;
    public String mac = null;
    public TCNetworkDefs.TCIpAssignment connectMode = null;
    
    public String ssid = null;
    public String bssid = null;
    public String pwd = null;
    public String capabilities = null;
}
