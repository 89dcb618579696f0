package com.elraro.tv.framework.epg.open.app.ui;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** One background thread for the list rows' simulated keys; cancelAll drops what still waits. */
public class ThreadPool {
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue<Runnable>());

	public static void cancelAll() {
		executor.getQueue().clear();
	}

	public static void addTask(Runnable r) {
		executor.execute(r);
	}
}
