/*
 * Runs submitted tasks one at a time on one background HandlerThread that every instance shares.
 * The first constructor call, under the class lock, starts the thread and builds the static
 * handler, and later instances reuse both. The two run methods wrap a Runnable in a Message, and
 * the handler casts each message's obj to EpgRunnable before running it, so posted tasks need to
 * be of that type.
 */
package com.elraro.tv.framework.epg;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.elraro.tv.framework.ui.util.EpgRunnable;

public class ChannelEditThread {

    /**
     * Volatile and static, so any thread sees the handler once the first constructor has set it.
     * It is null until then, so the run methods need at least one instance built first.
     */
    public static volatile Handler tHandler = null;
    private static HandlerThread thread = null;

    public ChannelEditThread() {
        synchronized (ChannelEditThread.class) {
            if (thread == null) {
                thread = new HandlerThread("ChannelEditThread");
                thread.start();
                // getLooper waits until the thread's looper is ready, so tHandler is set on return.
                tHandler = new Handler(thread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        EpgRunnable run = (EpgRunnable) msg.obj;
                        run.run();
                    }
                };
            }
        }
    }

    public void runOnThread(Runnable run, int what) {
        Message msg = new Message();
        msg.obj = run;
        msg.what = what;
        tHandler.sendMessage(msg);
    }

    /**
     * The delay is in milliseconds, as sendMessageDelayed expects.
     */
    public void runOnThreadWithDelay(Runnable run, int what, int delay) {
        Message msg = new Message();
        msg.obj = run;
        msg.what = what;
        tHandler.sendMessageDelayed(msg, delay);
    }
}
