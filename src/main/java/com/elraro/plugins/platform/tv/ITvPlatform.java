/*
 * Hands out the common, ATV, AV, DTMB and VGA interfaces, and has an init method that takes an
 * Android Context.
 */
package com.elraro.plugins.platform.tv;

import android.content.Context;

public interface ITvPlatform {
    void init(Context context);
    ITCTvCommon getITCTvCommon();
    ITCTvAtv getITcTvAtv();
    ITCTvAv getITCTvAv();
    ITCTvDTMB getITCTvDTMB();
    ITCTvVga getITCTvVga();
}
