/*
 * Bundles the loaded external APK and the command listener handed to an open-EPG plug-in, and
 * prepares UiUtils with the host context as soon as it is built.
 */
package com.elraro.tv.framework.epg.open.app;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.framework.epg.open.app.ui.UiUtils;
import com.elraro.tv.framework.externalapk.ExternalApkLoader;

public class SkyOpenEPGContext {

	public ExternalApkLoader.ExternalApk apk = null;
	public SkyApplication.SkyCmdConnectorListener listener = null;
	private int launcher_width = 0;
	public SkyOpenEPGContext(ExternalApkLoader.ExternalApk apk, SkyApplication.SkyCmdConnectorListener listener) {
		super();
		// This runs before the fields are assigned, so a null apk fails here.
		UiUtils.create(apk.hostContext);
		this.apk = apk;
		this.listener = listener;
	}

	/**
	 * @hide
	 */
	public void setLauncherWidth(int width) {
		this.launcher_width = width;
	}

	/**
	 * @hide
	 */
	public int getLauncherWidth() {
		// Computed from a fixed 205 divided by UiUtils.getResolutionDiv() and cut to an int; a
		// divisor of 1.5 gives 136.
		return (int) (205f / UiUtils.getResolutionDiv());
	}

	public void setAppTitleHeight(int height) {
	}

	public int getAppTitleHeight() {
		return 140;
	}
}
