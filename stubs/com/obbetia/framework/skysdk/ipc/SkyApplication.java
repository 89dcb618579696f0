// Stand-in for the TV OS SDK (skysdk): the application base class of the OS. It keeps the
// instance, opens the command channel for each connector listener (onCmdConnectorInit, once, on
// the main thread) and hands commands for elraro://<package>/... to the in-process stand-in of
// that OS service (SkyOSService). A command for a package with no stand-in answers null.
package com.obbetia.framework.skysdk.ipc;

import android.app.Application;
import android.app.TvManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SkyApplication extends Application {
	public interface SkyCmdConnectorListener {
		String getCmdClassName();

		byte[] onHandler(String fromtarget, String cmd, byte[] body);

		void onResult(String fromtarget, String cmd, byte[] body);

		byte[] requestPause(String fromtarget, String cmd, byte[] body);

		byte[] requestResume(String fromtarget, String cmd, byte[] body);

		byte[] requestRelease(String fromtarget, String cmd, byte[] body);

		byte[] requestStartToVisible(String fromtarget, String cmd, byte[] body);

		byte[] requestStartToForground(String fromtarget, String cmd, byte[] body);

		void onCmdConnectorInit();
	}

	private static SkyApplication application = null;
	private static final Map<String, SkyOSService> services = new HashMap<String, SkyOSService>();
	private static final Set<SkyCmdConnectorListener> connected = Collections
			.newSetFromMap(new WeakHashMap<SkyCmdConnectorListener, Boolean>());

	public static SkyApplication getApplication() {
		return application;
	}

	@Override
	public void onCreate() {
		application = this;
		SkyContext.context = this;
		services.clear();
		registerService(com.obbetia.os.SystemService.PACKAGE, new com.obbetia.os.SystemService(this));
		registerService(com.obbetia.os.UserService.PACKAGE, new com.obbetia.os.UserService());
		registerService(com.obbetia.os.TvService.PACKAGE, new com.obbetia.os.TvService(this));
		registerService(com.obbetia.os.PlayerService.ONLINE_PACKAGE, new com.obbetia.os.PlayerService());
		registerService(com.obbetia.os.PlayerService.LOCAL_PACKAGE, new com.obbetia.os.PlayerService());
		registerService(com.obbetia.os.DEService.PACKAGE, new com.obbetia.os.DEService());
		registerService(com.obbetia.os.StbService.PACKAGE, new com.obbetia.os.StbService());
		TvManager.register();
		registerService(com.obbetia.os.NetService.PACKAGE, new com.obbetia.os.NetService(this));
		synchronized (connected) {
			connected.clear();
		}
		super.onCreate();
	}

	/** Puts the stand-in of the OS service that serves the given package. */
	public static void registerService(String packageName, SkyOSService service) {
		services.put(packageName, service);
	}

	/** Opens the command channel of a listener: onCmdConnectorInit runs once, on the main thread. */
	static void connect(final SkyCmdConnectorListener listener) {
		synchronized (connected) {
			if (!connected.add(listener))
				return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCmdConnectorInit();
			}
		});
	}

	/** Hands an OS event to a listener's onHandler on the main thread, as the channel does. */
	public static void notify(final SkyCmdConnectorListener listener, final String from, final String cmd,
			final byte[] body) {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onHandler(from, cmd, body);
			}
		});
	}

	public byte[] execCommand(SkyCmdConnectorListener listener, SkyCmdURI uri, byte[] body) {
		SkyOSService service = services.get(uri.getPackageName());
		return service == null ? null : service.onCommand(listener, uri, body);
	}

	public void sendCommand(SkyCmdConnectorListener listener, SkyCmdURI uri, byte[] body) {
		execCommand(listener, uri, body);
	}
}
