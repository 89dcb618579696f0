/*
 * Reads two boolean switches from system properties: whether DTV subtitles are disabled and
 * whether the DTV surface view should set its display. Each is true only for the exact text
 * "true"; an absent property reads as false.
 */
package com.elraro.tv.utils;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

public class DtvConfig {
    public static boolean isDtvSubtitleDisable() {
        String plugAutoSwitchDisableConfig = SkyGeneralProperties.getProperty("DTV_SUBTITLE_DISABLE");
        if (plugAutoSwitchDisableConfig != null && plugAutoSwitchDisableConfig.equals("true")) {
            return true;
        }
        return false;
    }

    public static boolean isDtvSurfaceViewSetDisplay() {
        String isDtvSurfaceViewSetDisplay = SkyGeneralProperties.getProperty("DTV_VIEW_SETDISPLAY");
        if (isDtvSurfaceViewSetDisplay != null && isDtvSurfaceViewSetDisplay.equals("true")) {
            return true;
        }
        return false;
    }
}
