// Stand-in for the TV OS SDK (skysdk): the SDK's short logger, handing on to android.util.Log.
package com.obbetia.framework.skysdk.logger;

import android.util.Log;

public class Logger {
	public static void e(String msg) {
		Log.e("Logger", String.valueOf(msg));
	}
}
