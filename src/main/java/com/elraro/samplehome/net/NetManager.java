/*
 * Wraps three network API objects (common, Wi-Fi and Ethernet), all built in the constructor from
 * one connector listener. Most methods pass a single call straight through. Only a few add logic:
 * getIpInfo puts in a placeholder record when the common API returns none, getIpAddress depends on
 * that, isEthernetAvaiable also counts connecting as available, and fixSSID removes surrounding
 * quotes. Build the object before any query, because every method uses the API fields set there.
 */
package com.elraro.samplehome.net;

import android.content.Context;
import android.util.Log;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyContext;
import com.elraro.net.api.NetApiForCommon;
import com.elraro.net.api.NetApiForEthernet;
import com.elraro.net.api.NetApiForWifi;
import com.elraro.net.data.SkyHotSpotData;
import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyRouteConfig;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;
import com.elraro.net.define.NetworkDefs;

public class NetManager {
    private final String TAG = "NetManager";
    NetApiForCommon commonApi;
    NetApiForWifi wifiApi;
    NetApiForEthernet ethernetApi;

    /**
     * All three APIs share this listener, so they all report to the same connector callbacks.
     */
    public NetManager(SkyApplication.SkyCmdConnectorListener listener) {
        commonApi = new NetApiForCommon(listener);
        wifiApi = new NetApiForWifi(listener);
        ethernetApi = new NetApiForEthernet(listener);
    }

    public boolean isNetConnected() {
        return commonApi.isConnect();
    }

    public boolean isNetworkCompatible() {
        return commonApi.isNetworkCompatible();
    }

    /**
     * Returns true while the link is CONNECTED or still CONNECTING, so a cable that is still
     * negotiating already counts as available; getConnectState is called again for each
     * comparison.
     */
    public boolean isEthernetAvaiable() {
        Log.d(TAG,"" + ethernetApi.getConnectState());
        if (ethernetApi.getConnectState().equals(NetworkDefs.DevConnectStatus.CONNECTED) ||
                ethernetApi.getConnectState().equals(NetworkDefs.DevConnectStatus.CONNECTING))
            return true;
        return false;
    }

    public String getConnectIpMode() {
        return commonApi.getConnectMode();
    }

    public String getConnectType() {
        return commonApi.getNetType();
    }

    public String getWifiSSID(){
        return wifiApi.getWifiConnectSSID();
    }

    /**
     * Looks up the last saved password with the caller's context, whereas getSavedPasswordBySSID
     * uses SkyContext.context.
     */
    public String getPwdBySSID(Context context, final String ssid) {
        return wifiApi.getLastPwdBySSID(context,ssid);
    }

    public String getIpAddress() {
        // Uses getIpInfo(), so the placeholder address is returned when the IP info is null.
        return getIpInfo().ip;
    }

    public void startWifiScan() {
        wifiApi.startScanWifiInfoList();
    }

    public String getSavedPasswordBySSID(final String ssid) {
        String password = wifiApi.getLastPwdBySSID(SkyContext.context,ssid);
        Log.d(TAG, "getLastPwdBySSID : " + ssid);
        return password;
    }

    public int getRssi(String ssid) {
        return wifiApi.getWifiRssi();
    }

    /**
     * Removes one pair of surrounding double quotes, so a quoted "Home" becomes Home, and Home or
     * a value with a quote at one end only is returned as is; a null ssid throws
     * NullPointerException.
     */
    public String fixSSID(String ssid) {
        String tmpSSID = ssid;
        if (tmpSSID.startsWith("\"") && tmpSSID.endsWith("\"")) {
            tmpSSID = tmpSSID.substring(1, tmpSSID.length() - 1);
        }
        return tmpSSID;
    }

    /**
     * Connects through the Wi-Fi API's DHCP path, using the settings carried in wifiAPItem.
     */
    public void connectWifiByPwd(SkyWifiAPItem wifiAPItem) {
        Log.d(TAG, "connectWifiByPwd : " + wifiAPItem);
        wifiApi.connectWifiByDhcp(wifiAPItem);
    }

    public void connectWifiByStatic(SkyWifiAPStaticItem wifiAPStaticItem) {
        wifiApi.connectWifiByStatic(wifiAPStaticItem);
    }

    /**
     * Forgets the saved access point for this SSID through the Wi-Fi API.
     */
    public void ingoreWifi(String ssid) {
        wifiApi.forgetAp(ssid);
    }

    public SkyIpInfo getIpInfo() {
        SkyIpInfo ipInfo;
        if (commonApi.getIpInfo() == null) {
            ipInfo = new SkyIpInfo();
            ipInfo.ip = "0.0.0.0";
            ipInfo.gateway = "0.0.0.0";
            ipInfo.netmask = "0.0.0.0";
            ipInfo.dns0 = "0.0.0.0";
        } else {
            ipInfo = commonApi.getIpInfo();
        }
        return ipInfo;
    }

    public void connectEthByDhcp() {
        ethernetApi.connectEthByDhcp();
    }

    public NetworkDefs.HotspotState getHotspotState(){
        return wifiApi.getHotspotState();
    }

    public void startWifiHotSpot(SkyHotSpotData hotSpotData){
        wifiApi.startWifiHotSpot(hotSpotData);
    }

    public void closeWifiHotSpot(){
        wifiApi.closeWifiHotSpot();
    }

    public boolean isSupportWifiHotSpot(){
        return wifiApi.isSupportWiFiHotspot();
    }

    public boolean isSupportWPS(){
        return wifiApi.isSupportWPS();
    }

    public void connectEthByStatic(SkyIpInfo ipInfo) {
        ethernetApi.connectEthByStatic(ipInfo);
    }

    /**
     * Logs null safely, because the item can be null and callers must check for it.
     */
    public SkyWifiAPItem getCurrConnApInfo() {
        SkyWifiAPItem connectedApItem = wifiApi.getCurrConnApInfo();
        Log.d(TAG, "getCurrConnApInfo : " + (connectedApItem == null ? "null" : connectedApItem.ssid));
        return connectedApItem;
    }

    public boolean isApHadConfig(SkyWifiAPItem item) {
        return wifiApi.isApHadConfig(item);
    }

    /**
     * Builds a query that holds only the SSID as routeName and the capabilities string, passes it
     * to commonApi.getRouteConfig and returns that call's result.
     */
    public SkyRouteConfig getRouteConfig(String ssid, String capablities){
        Log.d(TAG, "getRouteConfig : " + "ssid=" + ssid + ", capablities=" +  capablities);
        SkyRouteConfig routeConfig = new SkyRouteConfig();
        routeConfig.routeName =  ssid;
        routeConfig.capabilities = capablities;
        return commonApi.getRouteConfig(routeConfig);
    }

    public boolean setRouteConfig(SkyRouteConfig routeConfig) {
        return commonApi.setRouteConfig(routeConfig);
    }

    public boolean saveConfig(SkyWifiAPStaticItem item){
        return wifiApi.saveConfig(item);
    }
}
