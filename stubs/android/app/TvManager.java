// Stand-in for the TV vendor's TvManager, which the OS serves as getSystemService("tv_manager").
// It keeps the panel backlight (0-100) and the factory single-key flag (setFacSingleKey, as the
// device's factory setting) in memory. register() puts it in the framework's service registry; the
// OS stand-in (SkyApplication) calls it at start.
package android.app;

import java.lang.reflect.Method;

public class TvManager {
	private int backlight = 50;
	private boolean facSingleKey = false;

	public int getBacklight() {
		return backlight;
	}

	public void setBacklight(int value) {
		backlight = Math.max(0, Math.min(100, value));
	}

	/** Whether the factory single-key mode is on; off until setFacSingleKey turns it on. */
	public boolean getFacSingleKey() {
		return facSingleKey;
	}

	/** Device model: turns the factory single-key mode on or off. */
	public void setFacSingleKey(boolean on) {
		facSingleKey = on;
	}

	public static void register() {
		try {
			Method m = SystemServiceRegistry.class.getDeclaredMethod("registerService", String.class, Class.class,
					SystemServiceRegistry.ServiceFetcher.class);
			m.setAccessible(true);
			// An anonymous fetcher, so that the host's registry resets it like the framework's own.
			m.invoke(null, "tv_manager", TvManager.class, new SystemServiceRegistry.StaticServiceFetcher<TvManager>() {
				@Override
				public TvManager createService() {
					return new TvManager();
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
