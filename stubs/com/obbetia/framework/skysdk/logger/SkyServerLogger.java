// Stand-in for the TV OS SDK (skysdk): submits application logs to the OS log server. This host
// has no log server; the record goes to the local log.
package com.obbetia.framework.skysdk.logger;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class SkyServerLogger {
	public enum LOGTYPE {
		DEFAULT
	}

	public static void submitAppLog(Context context, String productID, LOGTYPE logtype, String typeName, int level,
			Map<String, String> message, boolean now) {
		Log.i("SkyServerLogger", productID + " " + typeName + " " + message);
	}
}
