/*
 * Holds the stream-type codes 0 to 3 with the key and action names that go with them, and reports
 * from a system property whether Dolby DD is supported.
 */
package com.elraro.tv.utils;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

public class DolbyConfig {

    public final static String DOLBYVISION_KEY   = "StreamType";

    public final static String DOLBYVISION_FILTER = "com.broadcast.tv.action.StreamType";

    public static final int UNKNOWN_STREAM_TYPE = 0;

    /**
     * standard dynamic range
     */
    public static final int SDR = 1;

    /**
     * high dynamic rang
     */
    public static final int HDR10 = 2;

    /**
     * dolby hdr
     */
    public static final int DolbyHDR = 3;

    /**
     * True only when DOLBY_DD_SUPPORT is exactly "true"; a missing property or any other text,
     * such as "TRUE", gives false.
     */
    public static boolean isDolbyDDSupport(){
        String isDolbyDDSupportStr = SkyGeneralProperties.getProperty("DOLBY_DD_SUPPORT");
        if (isDolbyDDSupportStr != null && isDolbyDDSupportStr.equals("true")) {
            return true;
        }
        return false;
    }
}
