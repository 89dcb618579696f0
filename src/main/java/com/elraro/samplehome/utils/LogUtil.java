package com.elraro.samplehome.utils;

import android.util.Log;

/**
 * Debug log helper of the launcher.
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
