/*
 * Answers whether signal-plug auto-switching is enabled, from a system property, and runs a
 * one-shot 60-second power-on delay that sets powerOnDelayComplete to true. Other code reads that
 * volatile flag to tell whether the delay has passed since the last startPowerOnDelayTimer call.
 */
package com.elraro.tv.utils;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.tv.define.SkyTvVarDefine;

import java.io.File;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SkyTvSignalPlugStateChangeUtils {

    /**
     * 60 * 1000 ms, that is 60 seconds.
     */
    private static final int PlugStateChangeEnTIME = 60 * 1000;

    private static ScheduledThreadPoolExecutor PowerOnDelayTimer;

    public static volatile boolean powerOnDelayComplete = false;

    public static boolean isPlugAutoSwitchEnable() {

        if (checkPlugAutoSwitchDisableConfig()) {
            return false;
        }
        return true;
    }

    /**
     * Restarting clears the flag and shuts the previous scheduler down with shutdownNow, which
     * cancels its pending task, so only the newest start can set the flag, 60 s after that call.
     */
    public static void startPowerOnDelayTimer() {
        SkyTVDebug.debug("startPowerOnDelayTimer start");
        powerOnDelayComplete = false;
        cleanPowerOnDelayTimer();
        PowerOnDelayTimer = new ScheduledThreadPoolExecutor(1);
        PowerOnDelayTimer.schedule(new Runnable() {
            @Override
            public void run() {
                powerOnDelayComplete = true;
            }
        }, PlugStateChangeEnTIME, TimeUnit.MILLISECONDS);
    }

    private static boolean checkPlugAutoSwitchDisableConfig() {
        String plugAutoSwitchDisableConfig = SkyGeneralProperties.getProperty("PLUGSTATE_CHANGE_DISABLE");
        if (plugAutoSwitchDisableConfig != null && plugAutoSwitchDisableConfig.equals("true")) {
            return true;
        }
        return false;
    }

    /**
     * True when searchGuideFile is absent from the search guide directory.
     */
    private static boolean isFactoryResetDone() {
        String searchGuideFilePath = SkyTvVarDefine.SEARCH_GUIDE_FILE__PATH + "searchGuideFile";
        File fileTemp = new File(searchGuideFilePath);
        if (!fileTemp.exists()) {
            return true;
        }
        return false;
    }

    private static void cleanPowerOnDelayTimer() {
        if (PowerOnDelayTimer != null) {
            PowerOnDelayTimer.shutdownNow();
            PowerOnDelayTimer = null;
            SkyTVDebug.debug("cleanPlugStateChangeEnTimer");
        }
    }

}
