/*
 * Reports whether the STR_PLUGINSRC_RELEASE_EN system property is exactly "true"; a missing
 * property or any other text gives false.
 */
package com.elraro.tv.utils;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

public class SkyTvQuickStandbyConfig {
    public static boolean needEnableATvRelease() {
        String needEnableATvRelease = SkyGeneralProperties.getProperty("STR_PLUGINSRC_RELEASE_EN");
        if (needEnableATvRelease != null && needEnableATvRelease.equals("true")) {
            return true;
        }
        return false;
    }
}
