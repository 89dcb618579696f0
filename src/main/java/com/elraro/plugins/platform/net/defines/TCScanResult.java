package com.elraro.plugins.platform.net.defines;

public class TCScanResult
{

    /**
     * SSID
     */
    public String SSID;

    /**
     * Bssid
     */
    public String BSSID;

    /**
     * describes the authentication, key management, and encryption schemes
     * supported
     */
    public String capabilities;

    /**
     * the received signal strength (rssi), in dBm.
     */
    public int level;

    /**
     * the frequency in MHz of the channel over which the client is
     * communicating with the access point.
     */
    public int frequency;

    /**
     * timestamp in microseconds (since boot) when this result was last seen.
     */
    public long timestamp;

    public TCScanResult(String SSID, String BSSID, String capabilities, int level, int frequency, long fsf) {
        this.SSID = SSID;
        this.BSSID = BSSID;
        this.capabilities = capabilities;
        this.level = level;
        this.frequency = frequency;
        this.timestamp = fsf;
    }

}
