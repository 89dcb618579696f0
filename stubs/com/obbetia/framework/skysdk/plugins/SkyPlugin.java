// Stand-in for the TV OS SDK (skysdk): the base of a plug-in that the OS loads. init(Context,
// ISkyPlugin) keeps the context and the host callback, then calls init().
package com.obbetia.framework.skysdk.plugins;

import android.content.Context;

public abstract class SkyPlugin {
	public interface ISkyPlugin {
		SkyPluginParam onPluginCallback(SkyPlugin plugin, String key, SkyPluginParam param);
	}

	protected Context mContext = null;
	private ISkyPlugin mCallback = null;

	public void init(Context context, ISkyPlugin callback) throws SkyPluginException {
		mContext = context;
		mCallback = callback;
		init();
	}

	protected abstract void init() throws SkyPluginException;

	public abstract void release() throws SkyPluginException;

	public abstract SkyPluginParam setConfig(String key, SkyPluginParam param) throws SkyPluginException;

	public abstract SkyPluginParam getConfig(String key, SkyPluginParam param) throws SkyPluginException;

	public String getName() {
		return getClass().getName();
	}

	public int getVersion() {
		return 1;
	}

	protected SkyPluginParam callback(String key, SkyPluginParam param) {
		return mCallback == null ? null : mCallback.onPluginCallback(this, key, param);
	}
}
