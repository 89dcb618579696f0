package com.elraro.tv.framework.epg;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.elraro.tv.utils.SkyTVDebug;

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

	private EPGManagerAsyncLoader() {
		HandlerThread thread = new HandlerThread("EPGManagerAsyncLoader");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	public void startAsyncLoader(String key, IAsyncLoader l) {
		startAsyncLoader(key, l, 0);
	}

	public void startAsyncLoader(final String key, final IAsyncLoader l, int delayMs) {
		handler.removeCallbacksAndMessages(key);
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				try {
					l.onAsyncLoading();
				} catch (Exception e) {
					SkyTVDebug.error("EPGManagerAsyncLoader " + key + ": " + e);
				}
			}
		}, key, SystemClock.uptimeMillis() + delayMs);
	}

	public void stopAsyncLoader(String key) {
		handler.removeCallbacksAndMessages(key);
	}
}
