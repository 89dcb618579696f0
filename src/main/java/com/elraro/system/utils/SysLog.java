/*
 * Writes info and warning messages to the Android log under the fixed tag "TCSystem".
 */
package com.elraro.system.utils;

import android.util.Log;

public class SysLog {
    private static final String TAG = "TCSystem";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
