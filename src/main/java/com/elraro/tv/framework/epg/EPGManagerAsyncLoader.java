package com.elraro.tv.framework.epg;

import android.os.Handler;
import android.os.HandlerThread;

import com.elraro.tv.utils.SkyTVDebug;

import java.util.HashMap;
import java.util.Map;

/**
 * One background thread for the EPG managers' async loads. A load is kept under a key: a new load
 * under a key that is still waiting replaces it, stop drops it.
 */
public class EPGManagerAsyncLoader {
	public static interface IAsyncLoader {
		public abstract void onAsyncLoading() throws Exception;
	}

	private static EPGManagerAsyncLoader instance = null;

	public static synchronized EPGManagerAsyncLoader getInstance() {
		if (instance == null)
			instance = new EPGManagerAsyncLoader();
		return instance;
	}

	private final Handler handler;
	/** The load waiting under each key. */
	private final Map<String, Runnable> pending = new HashMap<String, Runnable>();

	private EPGManagerAsyncLoader() {
		HandlerThread thread = new HandlerThread("EPGManagerAsyncLoader");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	public void startAsyncLoader(String key, IAsyncLoader l) {
		startAsyncLoader(key, l, 0);
	}

	public void startAsyncLoader(final String key, final IAsyncLoader l, int delayMs) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				synchronized (pending) {
					if (pending.get(key) != this)
						return;
					pending.remove(key);
				}
				try {
					l.onAsyncLoading();
				} catch (Exception e) {
					SkyTVDebug.error("EPGManagerAsyncLoader " + key + ": " + e);
				}
			}
		};
		synchronized (pending) {
			Runnable old = pending.put(key, r);
			if (old != null)
				handler.removeCallbacks(old);
		}
		handler.postDelayed(r, delayMs);
	}

	public void stopAsyncLoader(String key) {
		synchronized (pending) {
			Runnable old = pending.remove(key);
			if (old != null)
				handler.removeCallbacks(old);
		}
	}
}
