/*
 * Abstract base for TV source plugins built on SkyPlugin. Subclasses implement prepare, the three
 * run overloads and getPlayerView, and may override hooks whose defaults return null, false or an
 * unknown audio stream type. Listener fields stay null until their setters are called. An EPG
 * manager is created at most once, and only when the subclass reports hasEPG. A static helper logs
 * a call reaching a default implementation and can raise the TvPluginNoImplement flag.
 */
package com.elraro.tv.framework.plugin;

import android.view.KeyEvent;
import android.view.View;

import com.obbetia.framework.skysdk.plugins.SkyPlugin;
import com.obbetia.framework.skysdk.plugins.SkyPluginException;
import com.obbetia.framework.skysdk.plugins.SkyPluginParam;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.EPGManager;
import com.elraro.tv.framework.epg.LocalEPG;
import com.elraro.tv.framework.plugin.interfaces.IPlatformPlugin;
import com.elraro.tv.framework.plugin.interfaces.ISourceCommon;
import com.elraro.tv.utils.SkyTVDebug;

public abstract class TvPlugin extends SkyPlugin implements ISourceCommon {
	private static final String PLUGIN_NO_IMPLEMENT = "<PLUGIN_NO_IMPLEMENT>";
	public static final String TVPLUGIN_RET_OK = "TVPLUGIN_RET_OK";

	//Plugin无实现未定义参数的判断
	public static boolean needSetTvPluginNoImplement = false;

	public static final void pluginNoImplement(Class<?> clazz) {
		if(needSetTvPluginNoImplement){
			TvPluginNoImplement.setTvPluginNoImplement(true);
		}
		// Index 0 is getStackTrace itself and index 1 is pluginNoImplement, so index 2 is its
		// caller; calling this through another helper would log the wrong method name.
		String strMethod = Thread.currentThread().getStackTrace()[2]
				.getMethodName();
		SkyTVDebug.error(PLUGIN_NO_IMPLEMENT + clazz.getName() + " >>>> "
				+ strMethod);
	}

	protected LocalEPG getLocalEPGHandler() {
		return null;
	}

	protected boolean hasEPG() {
		return false;
	}

	/**
	 * Stays null until createEPGManager succeeds, so getEPGManager can return null and callers
	 * need a null check.
	 */
	private EPGManager epg = null;

	/**
	 * Synchronized so two threads cannot both see epg as null and build two managers; returns true
	 * only on the call that creates it.
	 */
	public final synchronized boolean createEPGManager(Source source) {
		if (hasEPG() == false || epg != null) {
			return false;
		}
		LocalEPG localEPG = getLocalEPGHandler();
		// Without a local EPG handler, the single-argument EPGManager constructor is used.
		if (localEPG == null) {
			epg = new EPGManager(source);
		} else {
			epg = new EPGManager(source, localEPG);
		}
		return true;
	}

	public EPGManager getEPGManager() {
		return this.epg;
	}

	public ISignalFormatChangeListener signalFormatChangeListener = null;

	public IPlatformPlugin.ISourceSignalStateListener sourcePlugStateListener = null;

	/**
	 * Both config hooks return null by default, so a caller gets no parameter back unless a
	 * subclass overrides them.
	 */
	@Override
	public SkyPluginParam setConfig(String cmd, SkyPluginParam param)
			throws SkyPluginException {
		return null;
	}

	@Override
	public SkyPluginParam getConfig(String cmd, SkyPluginParam param)
			throws SkyPluginException {
		return null;
	}

	/**
	 * 1.设置场景切换通知监听器
	 * 
	 * @param signalFormatChangeListener
	 */
	public void setsignalFormatChangelistener(
			ISignalFormatChangeListener signalFormatChangeListener) {
		this.signalFormatChangeListener = signalFormatChangeListener;
	}

	public IInfoListener infoLister = null;

	public void setInfolistener(IInfoListener il) {
		infoLister = il;
	}

	public void setOnSourcePlugStateListener(
			IPlatformPlugin.ISourceSignalStateListener sourceSignalStateListener) {
		sourcePlugStateListener = sourceSignalStateListener;
	}

	public IFocusInfoGetListener focusInfoGetListener = null;

	public void setFocusInfoGetListener(IFocusInfoGetListener lis) {
		focusInfoGetListener = lis;
	}

	public abstract String prepare();
   /**
    * 启动播放信号源
    * @param source
	*@return
    */
	public abstract String run(Source source);

	/**
	 * 播放频道
	 * @param channel
	 */
	public abstract String run(Channel channel);
	
	public abstract String run(Source source, Channel channel);
	
	public abstract View getPlayerView();

	public String getDisplayName() {
		return null;
	}

	/**
	 * Defaults return null and false to signal that nothing was handled.
	 */
	public byte[] onHandler(String sender, String className, byte[] params) {
		return null;
	}
	
	public boolean onResult(String sender, String className, byte[] result) {
		return false;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	public void onWindowFocusChanged(boolean hasFocus) {}

	/**
	 * Reports an unknown stream type unless a subclass overrides this.
	 */
	@Override
	public SkyTvDefine.AUDIOSTREAM_TYPE getAudioStreamType(){
		return SkyTvDefine.AUDIOSTREAM_TYPE.AV_AUD_STREAM_TYPE_UNKOWN;
	}
}
