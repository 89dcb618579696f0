/*
 * Contract for a CA component: init receives its loaded package, and getAppList returns its UI
 * entries.
 */
package com.elraro.tv.framework.digital.ca;

import com.elraro.tv.framework.externalapk.ExternalApkLoader;

import java.util.List;

public interface ISkyDigitalCA {
	public void init(ExternalApkLoader.ExternalApk context);
	public List<SkyTvCAUI> getAppList();
}
