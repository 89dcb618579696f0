/*
 * Plain holder for an Ethernet interface's address settings, MAC, interface name and IP assignment
 * mode; every field starts null.
 */
package com.elraro.plugins.platform.net.defines;

public class TCEthernetDevInfo
{
    public String ipAddress = null;
    public String gateway = null;
    public String netMask = null;
    public String dns = null;
    public String dns2 = null;
    public String mac = null;
    public String ifName = null;
    public TCNetworkDefs.TCIpAssignment connectMode = null;
}
