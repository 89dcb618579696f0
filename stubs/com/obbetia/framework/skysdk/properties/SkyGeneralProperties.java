// Stand-in for the TV OS SDK (skysdk): the OS's general settings, read from the system properties
// ("sky.general.<key>"); null when absent.
package com.obbetia.framework.skysdk.properties;

import android.os.SystemProperties;

public class SkyGeneralProperties {
	public enum GeneralPropKey {
		ROPLATFORMPLUGINDIR
	}

	public static String getProperty(String key) {
		String value = SystemProperties.get("sky.general." + key, "");
		return value.length() == 0 ? null : value;
	}

	public static String getProperty(GeneralPropKey key) {
		return getProperty(key.toString());
	}
}
