package com.elraro.tv.framework.plugin;

import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;

/**
 * Hooks around the lifecycle of a third-party source. Each returns "TVPLUGIN_RET_OK" to let the
 * step go on, anything else to stop it with that result.
 */
public interface IThirdPluginState {
	public abstract String beforePrepare(Source source);

	public abstract String afterPrepare(Source source);

	public abstract String beforeRun(Source source, Channel channel);

	public abstract String afterRun(Source source, Channel channel);

	public abstract String beforeRelease(Source source);

	public abstract String afterRelease(Source source);
}
