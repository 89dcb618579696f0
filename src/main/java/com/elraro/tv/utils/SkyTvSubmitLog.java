/*
 * Hands app log submissions to a lazily created background thread pool, so callers never run
 * SkyServerLogger.submitAppLog themselves. submitAppLog wraps the call in a task, and runOnThread
 * creates the shared executor on first use and then queues the task.
 */
package com.elraro.tv.utils;

import android.content.Context;

import com.obbetia.framework.skysdk.logger.SkyServerLogger;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SkyTvSubmitLog {
	private static final int THREAD_COUNT = 10;
	private static ThreadPoolExecutor executor = null;
	private static BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

    public static void submitAppLog(final Context context, final String productID, final SkyServerLogger.LOGTYPE logtype, final String logtypename, final int level, 
    		final Map<String, String> logmessage, final boolean submitimmeditely) {
    	runOnThread(new Runnable() {
    		@Override
    		public void run() {
    			// Any exception from the logger is caught and printed, so a failing submission
    			// ends only its own task.
    			try {
    				SkyTVDebug.debug("SkyTvSubmitLog", "submitAppLog >>>>>> " + logmessage);
    				SkyServerLogger.submitAppLog(context, productID, logtype, logtypename, level, logmessage, submitimmeditely);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	});
    }

    /**
     * Synchronized so that concurrent first calls create only one executor; with zero core
     * threads, an idle worker waits 999 days before it ends.
     */
    private static synchronized void runOnThread(Runnable r) {
		if (executor == null) {
			executor = new ThreadPoolExecutor(0, THREAD_COUNT, 999, TimeUnit.DAYS, queue, new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						return new Thread(r, "submitAppLog" + System.currentTimeMillis());
					}
				});
		}
		executor.execute(r);
	}
}
