/*
 * Base for a plug-in's entry object. The manager stores the context here and registers an EPG-info
 * listener, which is kept in a static field shared by every plug-in instance. Subclasses supply
 * the app list.
 */
package com.elraro.tv.framework.epg.open.app;

import com.elraro.tv.framework.epg.open.app.i.ISkyOpenEPGPlus;
import com.elraro.tv.framework.epg.open.app.i.ISkyOpenEPGPlusEpgInfo;

import java.util.List;

public abstract class SkyOpenEPGPlus implements ISkyOpenEPGPlus {
	/**
	 * SkyOpenEPGManager.init loads only installed packages whose name starts with this prefix.
	 */
	public static final String APK_PKG_NAME_PREFIX = "com.elraro.tv.openepg.";
	public static final String CLASS_NAME = "com.elraro.tv.openepg.SkyOpenEPGPlusManager";
	public SkyOpenEPGContext context = null;
	public static ISkyOpenEPGPlusEpgInfo skyOpenEPGPlusEpgInfoListener = null;

	@Override
	public void init(SkyOpenEPGContext context) {
		this.context = context;
		// Because this clears the static listener for every plug-in, init(ISkyOpenEPGPlusEpgInfo)
		// must come after it. A later plug-in's context init clears it again for all of them.
		skyOpenEPGPlusEpgInfoListener = null;
	}

	public void init(ISkyOpenEPGPlusEpgInfo skyOpenEPGPlusEpgInfoListener) {
		SkyOpenEPGPlus.skyOpenEPGPlusEpgInfoListener = skyOpenEPGPlusEpgInfoListener;
	}

	@Override
	public abstract List<SkyOpenEPGPlusApp> getAppList();
}
