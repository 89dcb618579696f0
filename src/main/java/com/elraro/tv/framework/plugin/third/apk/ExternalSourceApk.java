/*
 * Adapts a plugin that plays through a third-party APK to the TvPlugin contract. The public
 * prepare, run and release entry points are final, and each delegates to a matching abstract do*
 * hook that a subclass implements, passing its result back unchanged. Display-mode, player-view,
 * resolution and factory-reset members call pluginNoImplement with the concrete class and then
 * return fixed fallbacks. Enable state goes through synchronized final wrappers over the
 * overridable getEnable and setEnable hooks. getEnableID builds a per-source key from the
 * subclass's Source.
 */
package com.elraro.tv.framework.plugin.third.apk;

import android.view.View;
import android.widget.FrameLayout;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.elraro.tv.define.SkyTvConfigDefs;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.interfaces.IResetToFactoryMode;

import java.util.ArrayList;
import java.util.List;

public abstract class ExternalSourceApk extends TvPlugin implements
		IResetToFactoryMode {

	private static final String EXTERNAL_SOURCE_ENABLE_KEY = "EXTERNAL_SOURCE_ENABLE_KEY_";

	/**
	 * Static, so one listener is shared by every instance of every subclass; it starts out null.
	 */
	public static SkyApplication.SkyCmdConnectorListener cmdConnectorListener = null;

	/**
	 * Held per instance and set only through setExternalSourceApkListener; it is null until that
	 * call.
	 */
	private IExternalSourceApk listener = null;

	public final void setExternalSourceApkListener(IExternalSourceApk l) {
		this.listener = l;
	}

	/**
	 * 
	 * @Title: prepare
	 * @Description: 通知第三方Apk准备数据流(不是显示)
	 */
	protected abstract String doPrepare();

	@Override
	public final String prepare() {
		// doPrepare must not return null, because equals is called on its result; the same string
		// goes back to the caller.
		String ret = doPrepare();
		if (!ret.equals("TVPLUGIN_RET_OK")) {
		}
		return ret;
	}

	/**
	 * 
	 * @Title: run
	 * @Description: 使用第三方Apk播放
	 */
	protected abstract String doRun(Source source);

	@Override
	public final String run(Source source) {
		// Same contract as prepare: the doRun hook must return a non-null string, which is handed
		// back as is.
		String ret = doRun(source);
		if (!ret.equals("TVPLUGIN_RET_OK")) {
		}
		return ret;
	}

	protected abstract String doRun(Source source, Channel channel);

	@Override
	public final String run(Source source, Channel channel) {
		String ret = doRun(source, channel);
		if (!ret.equals("TVPLUGIN_RET_OK")) {
		}
		return ret;
	}
	
	protected abstract String doRun(Channel channel);

	@Override
	public final String run(Channel channel) {
		String ret = doRun(channel);
		if (!ret.equals("TVPLUGIN_RET_OK")) {
		}
		return ret;
	}

	protected abstract String doRelease();

	/**
	 * 
	 * @Title: release
	 * @Description: 通知第三方Apk释放数据流/关闭播放
	 */
	@Override
	public final void release() {
		// release is void, so anything doRelease returns is dropped.
		doRelease();
	}

	// 设置显示模式
	@Override
	public boolean setDisplayMode(
			SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE displayMode) {
		pluginNoImplement(getClass());
		return false;
	}

	@Override
	public SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getDisplayMode() {
		pluginNoImplement(getClass());
		return SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_16_9;
	}

	public abstract Source getSource();

	// 获取画面显示
	@Override
	public View getPlayerView() {
		pluginNoImplement(getClass());
		// Builds a new empty FrameLayout on mContext on each call, so callers get a different view
		// every time.
		return new FrameLayout(mContext);
	}

	// 获取所有支持的显示模式
	@Override
	public List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> getDisplayModes() {
		pluginNoImplement(getClass());
		// The fallback list holds 16:9 and then 4:3, in that order.
		List<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE> ret = new ArrayList<SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE>();
		ret.add(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_16_9);
		ret.add(SkyTvConfigDefs.SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_4_3);
		return ret;
	}

	@Override
	public String getResolution() {
		pluginNoImplement(getClass());
		return "";
	}

	@Override
	public void resetToFactoryMode() {
		pluginNoImplement(getClass());
	}

	@Override
	public void resetToFactoryModeRestorePreSetChannel() {
		pluginNoImplement(getClass());
	}

	/**
	 * The default hooks report the source as always enabled, and setEnable ignores its argument; a
	 * subclass overrides both to keep real state.
	 */
	protected boolean getEnable() {
		return true;
	}

	protected void setEnable(boolean val) {
	}

	/**
	 * Synchronized on this instance, so enable and enableSource calls on the same plugin run
	 * through the hooks one at a time.
	 */
	public final synchronized boolean enable() {
		return getEnable();
	}

	public final synchronized void enableSource(boolean val) {
		setEnable(val);
	}

	public static String getEnableID(ExternalSourceApk source) {
		// getSource() must return a non-null Source. For a source whose id is 5, this returns
		// EXTERNAL_SOURCE_ENABLE_KEY_5.
		return EXTERNAL_SOURCE_ENABLE_KEY + source.getSource().id;
	}
}
