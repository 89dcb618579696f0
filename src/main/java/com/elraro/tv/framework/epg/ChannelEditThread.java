package com.elraro.tv.framework.epg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elraro.tv.framework.ui.util.EpgRunnable;

/**
 * One worker thread with its own looper, shared by every instance through static fields; only the
 * first constructor call creates and starts it.
 */
public class ChannelEditThread {

    public static volatile Handler tHandler = null;
    private static Thread thread = null;

    public ChannelEditThread() {
        synchronized (ChannelEditThread.class) {
            if (thread == null) {
                thread = new Thread() {
                    public void run() {
                        Looper.prepare();
                        Handler handler = new Handler(Looper.myLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                EpgRunnable run = (EpgRunnable) msg.obj;
                                run.run();
                            }
                        };
                        synchronized (ChannelEditThread.class) {
                            tHandler = handler;
                            ChannelEditThread.class.notifyAll();
                        }
                        Looper.loop();
                    }
                };
                thread.start();
            }
            boolean interrupted = false;
            while (tHandler == null) {
                try {
                    ChannelEditThread.class.wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Queues the task to run on the worker thread; the what value tags the message.
     */
    public void runOnThread(Runnable run, int what) {
        Message msg = new Message();
        msg.obj = run;
        msg.what = what;
        tHandler.sendMessage(msg);
    }

    /**
     * The delay is in milliseconds, as for Handler.sendMessageDelayed.
     */
    public void runOnThreadWithDelay(Runnable run, int what, int delay) {
        Message msg = new Message();
        msg.obj = run;
        msg.what = what;
        tHandler.sendMessageDelayed(msg, delay);
    }
}
