package com.elraro.tv.framework.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The EPG's worker thread with its own looper (as ChannelEditThread): tasks are EpgRunnables sent
 * as messages. isEpgThreadIng turns true once tHandler is set.
 */
public class EpgThread {
	private static EpgThread instance = null;

	public static synchronized EpgThread getInstance() {
		if (instance == null)
			instance = new EpgThread();
		return instance;
	}

	public volatile boolean isEpgThreadIng = false;
	public volatile Handler tHandler = null;

	private EpgThread() {
		new Thread("EpgThread") {
			public void run() {
				Looper.prepare();
				tHandler = new Handler(Looper.myLooper()) {
					@Override
					public void handleMessage(Message msg) {
						Runnable run = (Runnable) msg.obj;
						run.run();
					}
				};
				isEpgThreadIng = true;
				Looper.loop();
			}
		}.start();
	}

	/** Queues the task on the thread; what tags the message. */
	public void runOnThread(Runnable run, int what) {
		Message msg = new Message();
		msg.obj = run;
		msg.what = what;
		tHandler.sendMessage(msg);
	}
}
