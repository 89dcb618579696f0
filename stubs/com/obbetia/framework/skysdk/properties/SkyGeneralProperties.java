// Stand-in for the TV OS SDK (skysdk): the OS's general settings, read from the system properties
// ("sky.general.<key>"); where none is set, the OS's own value (its video and audio file suffixes),
// else null.
package com.obbetia.framework.skysdk.properties;

import android.os.SystemProperties;

import java.util.HashMap;
import java.util.Map;

public class SkyGeneralProperties {
	public enum GeneralPropKey {
		ROPLATFORMPLUGINDIR
	}

	private static final Map<String, String> OS_VALUES = new HashMap<String, String>();
	static {
		OS_VALUES.put("VIDEO_SUFFIX", "mp4|mkv|avi|ts|tp|trp|m2ts|mts|mov|flv|f4v|wmv|asf|rm|rmvb|mpg|mpeg|m4v|3gp|vob|dat|webm");
		OS_VALUES.put("AUDIO_SUFFIX", "mp3|wma|wav|aac|m4a|flac|ape|ogg|amr|mid|midi|ac3|dts|ra");
	}

	public static String getProperty(String key) {
		String value = SystemProperties.get("sky.general." + key, "");
		return value.length() == 0 ? OS_VALUES.get(key) : value;
	}

	public static String getProperty(GeneralPropKey key) {
		return getProperty(key.toString());
	}
}
