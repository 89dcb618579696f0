/*
 * Wraps Android logging for the TV framework, under the tag "SkyTv" unless a tag is passed in.
 */
package com.elraro.tv.utils;

import android.util.Log;

/** Logging of the TV framework. */
public class SkyTVDebug {
	private static final String TAG = "SkyTv";

	public static void debug(String msg) {
		// String.valueOf logs a null message as the text "null".
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	/**
	 * Logs the current call stack at debug level without throwing anything.
	 */
	public static void showStackTrace() {
		Log.d(TAG, Log.getStackTraceString(new Throwable("stack")));
	}
}
