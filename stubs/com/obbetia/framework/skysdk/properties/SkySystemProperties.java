// Stand-in for the TV OS SDK (skysdk): the OS's system properties, from android.os.SystemProperties.
package com.obbetia.framework.skysdk.properties;

import android.os.SystemProperties;

public class SkySystemProperties {
	public static String getProperty(String key) {
		return SystemProperties.get(key);
	}
}
