package com.elraro.tv.framework.plugin.defaults.ntvplugins.utils;

import com.obbetia.framework.skysdk.android.SkyDBUtil;

/** The plugin config's SQLite file: the OS SDK's SkyDBUtil. */
public class DBUtil extends SkyDBUtil {
	public DBUtil(String dbFile) {
		super(dbFile);
	}
}
