package com.elraro.tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.elraro.tv.framework.api.SkyTvApiListenerDispatcher;
import com.obbetia.framework.skysdk.ipc.SkyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowSurfaceView;

/** A TV client for the tests: records the events it gets and hands them to the dispatcher. */
public class TvTestClient implements SkyApplication.SkyCmdConnectorListener {
	public final List<String> events = new ArrayList<String>();

	public String getCmdClassName() { return "tvtest"; }
	public byte[] onHandler(String from, String cmd, byte[] body) {
		events.add(cmd);
		return SkyTvApiListenerDispatcher.dispatch(from, cmd, body);
	}
	public void onResult(String from, String cmd, byte[] body) { }
	public byte[] requestPause(String from, String cmd, byte[] body) { return null; }
	public byte[] requestResume(String from, String cmd, byte[] body) { return null; }
	public byte[] requestRelease(String from, String cmd, byte[] body) { return null; }
	public byte[] requestStartToVisible(String from, String cmd, byte[] body) { return null; }
	public byte[] requestStartToForground(String from, String cmd, byte[] body) { return null; }
	public void onCmdConnectorInit() { }

	/**
	 * Runs the main looper, the clock going on with it, until the condition holds (at most about
	 * 10 s).
	 */
	public static boolean waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
			if (condition.call())
				return true;
			Thread.sleep(10);
		}
		return false;
	}

	/** Brings up the surfaces under a player view, as the window does on a device (once each). */
	public static void surfaceUp(View view) {
		if (view instanceof SurfaceView) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
			if (view.getTag() == null) {
				view.setTag("up");
				for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks()))
					c.surfaceCreated(holder);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++)
				surfaceUp(g.getChildAt(i));
		}
	}

	private static final String[] SINGLETONS = {
			"com.elraro.tv.utils.SkyTvConfig",
			"com.elraro.tv.framework.plugin.defaults.ntvplugins.utils.SkyTvPluginConfig",
			"com.elraro.tv.framework.plugin.defaults.ntvplugins.source.ATV",
			"com.elraro.tv.framework.plugin.defaults.ntvplugins.source.ATV$ATVLocalEpg",
			"com.elraro.tv.framework.plugin.defaults.iplive.IPLive",
			"com.elraro.tv.framework.base.SkyTvSourceCache",
			"com.elraro.tv.api.system.SkyTvSystemAndroidListener",
			"com.elraro.tv.framework.epg.ChannelEditManager",
			"com.elraro.tv.framework.epg.EpgBookManager",
			"com.elraro.tv.framework.epg.EpgBookDataBaseCtrl",
			"com.elraro.tv.framework.ui.uidata.epg.ChannelCollectManager",
			"com.elraro.tv.framework.ui.uidata.epg.ChannelCollectDbHandler",
			"com.elraro.tv.framework.digital.ca.SkyTvUILoader",
			"com.elraro.tv.framework.epg.open.app.SkyOpenEPGManager" };

	/**
	 * The TV service is a process of its own on a device; a test's application is a new one. Drops
	 * the framework's process-wide objects so the start builds them anew.
	 */
	public static void newTvProcess() throws Exception {
		for (String name : SINGLETONS) {
			Class<?> c = Class.forName(name);
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)
						&& !f.getType().isPrimitive()) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}
}
