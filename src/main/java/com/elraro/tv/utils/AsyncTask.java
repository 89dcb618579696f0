/*
 * Runs submitted Runnables on a shared pool of two worker threads, created on the first
 * runOnThread call. Tasks that arrive while both threads are busy wait in the unbounded queue in
 * submission order; core and maximum sizes match, so the keep-alive never retires the threads.
 */
package com.elraro.tv.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncTask {


    private static final int THREAD_COUNT = 2;
    private static ThreadPoolExecutor executor = null;

    private static BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

    public static synchronized void runOnThread(Runnable r) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(THREAD_COUNT, THREAD_COUNT, 999, TimeUnit.DAYS, queue, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "AsyncTask" + System.currentTimeMillis());
                }
            });
        }
        executor.execute(r);
    }
}
