/*
 * Finds open-EPG plug-ins among the installed packages by package-name prefix and loads each one
 * through ExternalApkLoader. It initialises each loaded object as a SkyOpenEPGPlus and keeps every
 * plug-in that succeeds in a list the host reads back. IApp is the set of host calls a plug-in app
 * makes: info and enable changes, finishing, showing or hiding a full-screen scene, and shutdown.
 */
package com.elraro.tv.framework.epg.open.app;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.framework.epg.open.app.i.ISkyOpenEPGPlusEpgInfo;
import com.elraro.tv.framework.externalapk.ExternalApkLoader;

import java.util.ArrayList;
import java.util.List;

public class SkyOpenEPGManager {
	private static SkyOpenEPGManager instance = null;
	private List<SkyOpenEPGPlus> epgPlus = new ArrayList<SkyOpenEPGPlus>();

	/**
	 * Created on the first call, without synchronisation.
	 */
	public static SkyOpenEPGManager getInstance() {
		if (instance == null)
			instance = new SkyOpenEPGManager();
		return instance;
	}

	private SkyOpenEPGManager() {
	}

	/**
	 * Plug-ins are appended to epgPlus and the list is not cleared first, so each call adds the
	 * plug-ins it finds again.
	 */
	public void init(Context context, SkyApplication.SkyCmdConnectorListener listener,ISkyOpenEPGPlusEpgInfo skyOpenEPGPlusEpgInfoListener) {
		List<ExternalApkLoader.ExternalApk> apks = new ArrayList<ExternalApkLoader.ExternalApk>();
		
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo p = packages.get(i);
			String packageName = p.packageName;
			// Only packages whose name starts with the prefix are loaded, each asked for
			// SkyOpenEPGPlus.CLASS_NAME; a null result skips the package.
			if (packageName.startsWith(SkyOpenEPGPlus.APK_PKG_NAME_PREFIX)) {
				ExternalApkLoader.ExternalApk eapk = ExternalApkLoader.getInstance().load(
						context, packageName, SkyOpenEPGPlus.CLASS_NAME);
				if (eapk != null) {
					apks.add(eapk);
				}
			}
		}
		for (ExternalApkLoader.ExternalApk apk : apks) {
			// A failed cast or init skips only that plug-in, which is not added; the plug-ins
			// already added stay.
			try{
				SkyOpenEPGPlus epg = (SkyOpenEPGPlus) apk.obj;
				// The context init comes first because SkyOpenEPGPlus's version clears the shared
				// static info listener, and the optional second init then sets it.
				epg.init(new SkyOpenEPGContext(apk, listener));
				
				if(skyOpenEPGPlusEpgInfoListener != null){
					epg.init(skyOpenEPGPlusEpgInfoListener);
				}
				
				epgPlus.add(epg);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public List<SkyOpenEPGPlus> getEPGPlusList() {
		return epgPlus;
	}

	public interface IApp {
		/**
		 * 应用动态发生改变时通知使用此方法
		 * 
		 * @param app
		 */
		public void onAppInfoChange(SkyOpenEPGPlusApp app);

		/**
		 * 应用enable信息发生变化
		 * 
		 * @param app
		 * @param enable
		 *            true or false
		 */
		public void onAppEnableChange(SkyOpenEPGPlusApp app, boolean enable);

		/**
		 * app结束时使用此方法
		 * 
		 * @param app
		 */
		public void finish(SkyOpenEPGPlusApp app);

		/**
		 * 显示全屏项目界面，通常发生在应用的内容界面加载完成时使用此方法
		 */
		public void showFullAppScene(SkyOpenEPGPlusAppScene scene);

		/**
		 * 隐藏全屏项目界面，使用显示全屏项目界面时配算使用，如果展示内容是一个按内容大小显示的界面，不使用showFullAppScene时，就不使用些方法
		 */
		public void hideFullAppScene(SkyOpenEPGPlusAppScene scene);

		/**
		 * 关闭电视时使用此方法
		 */
		public void shutdown();
	}

}
