/*
 * Keeps one process-wide flag recording whether a floating UI is present, reached through a lazily
 * created instance; every set and get logs the value. The flag is static, so all instances share
 * it, and it starts false.
 */
package com.elraro.tv.utils;

import com.obbetia.framework.skysdk.logger.SkyLogger;

public class SkyFloatUIExistUtil {

    private static boolean mIsExistFloatUIFlag = false;
    private static SkyFloatUIExistUtil mInstance = null;

    public static SkyFloatUIExistUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SkyFloatUIExistUtil();
        }
        return mInstance;
    }

    public void setFloatUIExistFlag(boolean existflag) {
        SkyLogger.d("lwr", ">>>setFloatUIExistFlag :" + existflag);
        mIsExistFloatUIFlag = existflag;
    }

    public boolean getFloatUIExistFlag() {
        SkyLogger.d("lwr", ">>> getFloatUIExistFlag: " + mIsExistFloatUIFlag);
        return mIsExistFloatUIFlag;
    }
}
