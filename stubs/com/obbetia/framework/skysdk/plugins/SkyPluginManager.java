// Stand-in for the TV OS SDK (skysdk): loads the plug-ins of one kind. On the device they come
// from a jar at filepath(); this host loads no jars, so the plug-in class is looked up on the
// class path by pluginClassName().
package com.obbetia.framework.skysdk.plugins;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class SkyPluginManager implements SkyPlugin.ISkyPlugin {
	protected Context mContext;

	protected SkyPluginManager(Context context) {
		mContext = context;
	}

	public void load() {
		List<SkyPlugin> plugins = new ArrayList<SkyPlugin>();
		Class<?> clazz = null;
		try {
			clazz = Class.forName(pluginClassName());
		} catch (ClassNotFoundException e) {
			// no plug-in of this kind on this host: nothing to load
		}
		if (clazz != null) {
			try {
				SkyPlugin plugin = (SkyPlugin) clazz.newInstance();
				plugin.init(mContext, this);
				plugins.add(plugin);
			} catch (Exception e) {
				onPluginLoadedException(filepath(), e);
			}
		}
		onPluginAllLoaded(plugins);
	}

	public abstract SkyPluginParam onPluginCallback(SkyPlugin plugin, String key, SkyPluginParam param);

	public abstract boolean ready();

	protected abstract String pluginClassName();

	protected abstract String filepath();

	protected abstract void onPluginLoadedException(String file, Exception e);

	protected abstract void onPluginReleasedException(SkyPlugin plugin, SkyPluginException e);

	protected abstract void onPluginAllLoaded(List<SkyPlugin> plugins);

	protected abstract void onPluginAllReleased();
}
