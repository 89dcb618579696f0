package com.elraro.tv.framework.plugin.third.apk;

import com.elraro.tv.framework.plugin.IThirdPluginState;

/**
 * Hooks around the lifecycle of a source served by an external APK: the same as those of a
 * third-party source (IThirdPluginState).
 */
public interface IExternalSourceApk extends IThirdPluginState {
}
