/*
 * Distinguishes the two connection kinds: Wi-Fi and Ethernet.
 */
package com.elraro.samplehome.bean;

public enum ConnectType {
    TYPE_WIFI ,TYPE_ETHERNET
}
