/*
 * Runs IAsyncTask callbacks one at a time on a single background looper thread, started by the
 * first getInstance call. Each runAsyncTask call waits until run has prepared the looper, then
 * posts a message whose what is the tag to a Handler on that looper. Tagged tasks share one
 * Handler per tag, so their pending messages can be replaced or cleared; untagged tasks get a
 * fresh Handler each time.
 */
package com.elraro.tv.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public class SkyTvLogicAsyncTask extends Thread {
	private static SkyTvLogicAsyncTask instance = null;
	private Boolean lock = true;
	private Looper looper = null;
	private HashMap<Integer, AsyncTaskHandler> asyncTaskMap = new HashMap<Integer, AsyncTaskHandler>();
	/**
	 * Set inside the lock right after notify, so a caller arriving after the looper is ready skips
	 * the wait instead of blocking on a notify that already happened.
	 */
	private boolean bNotify = false;
	private static final int DEFAULT_MSG_WHAT = -1;	// default msg value

	/**
	 * init in async task
	 *
	 *
	 */
	public enum ASYNC_TASK_TAG {
		INIT_TVLOGIC
	};

	private class AsyncTaskHandlerMessage {
		public Object params = null;
		public IAsyncTask task = null;

		public AsyncTaskHandlerMessage(IAsyncTask task, Object params) {
			this.task = task;
			this.params = params;
		}
	}

	private class AsyncTaskHandler extends Handler {

		public AsyncTaskHandler() {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			AsyncTaskHandlerMessage m = (AsyncTaskHandlerMessage) msg.obj;
			SkyTVDebug.debug("SkyTvLogicAsyncTask handle " + what);
			m.task.doAsyncTask(m.params);
		}

	}

	public static abstract class IAsyncTask {
		public abstract void doAsyncTask(Object params);

		public void onAsyncTaskBeOverride(Object params) {
			// default nothing
		}
	}

	public static synchronized SkyTvLogicAsyncTask getInstance() {
		if (instance == null) {
			instance = new SkyTvLogicAsyncTask();
			instance.start();
		}
		return instance;
	}

	private SkyTvLogicAsyncTask() {
		super("TvLogicAsyncTaskThread");
	}

	@Override
	public void run() {
		Looper.prepare();
		looper = Looper.myLooper();
		synchronized (lock) {
			lock.notify();
			bNotify = true;
		}
		Looper.loop();
	}

	public void runAsyncTask(IAsyncTask task) {
		runAsyncTask(task, null);
	}

	public void runAsyncTask(IAsyncTask task, Object params) {
		runAsyncTask(DEFAULT_MSG_WHAT, task, params);
	}

	public void runAsyncTask(int tag, IAsyncTask task, Object params) {
		runAsyncTask(tag, task, params, 0);
	}

	public void runAsyncTask(int tag, IAsyncTask task, Object params, long delay) {
		runAsyncTask(tag, task, params, delay, false);
	}

	public void runAsyncTask(int tag, IAsyncTask task, Object params, long delay, boolean override) {
		try {
			synchronized (lock) {
				if (looper == null && !bNotify) {
					lock.wait();
				}
			}
			AsyncTaskHandler handler = null;
			if (tag != DEFAULT_MSG_WHAT) {
				synchronized (asyncTaskMap) {
					handler = asyncTaskMap.get(tag);
					if (handler == null) {
						handler = new AsyncTaskHandler();
						asyncTaskMap.put(tag, handler);
					}
				}
				// With override, pending messages for this tag are dropped first: two calls with
				// tag 5, delay 1000 and override true made half a second apart leave only the
				// second task, which runs one second after its own call.
				if (override && handler.hasMessages(tag)) {
					handler.removeMessages(tag);
				}
			} else {
				// Untagged tasks are never stored in the map, so clearTask cannot remove them.
				handler = new AsyncTaskHandler();
			}
			Message msg = new Message();
			msg.what = tag;
			msg.obj = new AsyncTaskHandlerMessage(task, params);
			handler.sendMessageDelayed(msg, delay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void clearTask(int tag) {
		AsyncTaskHandler handler;
		synchronized (asyncTaskMap) {
			handler = asyncTaskMap.get(tag);
		}
		if (handler != null) {
			handler.removeMessages(tag);
		}
	}

}
