package com.elraro.tv.framework.epg.open.app.i;

import com.elraro.tv.framework.epg.open.app.SkyOpenEPGContext;
import com.elraro.tv.framework.epg.open.app.SkyOpenEPGPlusApp;

import java.util.List;

/** The entry object of an open-EPG plug-in APK: its apps. */
public interface ISkyOpenEPGPlus {
	public abstract void init(SkyOpenEPGContext context);

	public abstract List<SkyOpenEPGPlusApp> getAppList();
}
