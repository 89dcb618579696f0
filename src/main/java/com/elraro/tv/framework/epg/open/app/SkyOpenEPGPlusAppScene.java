/*
 * Base for a plug-in scene. It builds its wrapped content view once, on demand, and can post
 * Runnables either to the Android main looper or to one background HandlerThread. Both handlers
 * are static: the first scene constructed creates them and every later scene shares them. Each
 * message carries a Runnable that the handler runs.
 */
package com.elraro.tv.framework.epg.open.app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.elraro.tv.framework.epg.open.app.i.ISkyOpenEPGPlusAppScene;

public abstract class SkyOpenEPGPlusAppScene implements ISkyOpenEPGPlusAppScene {

	private PlusAppContainer appView = null; 

	public SkyOpenEPGContext mContext = null;
	private static Handler uiHandler = null;
	private static Handler tHandler = null;
	private static HandlerThread thread = null;
	/**
	 * Only the first constructor call starts the worker thread and creates the handlers; later
	 * instances reuse them.
	 */
	public SkyOpenEPGPlusAppScene(SkyOpenEPGContext context) {
		this.mContext = context;
		// shared worker thread whose looper runs Runnables posted via runOnThread
		if(thread == null){
			thread = new HandlerThread("SkyOpenEPGPlusAppScene");
			thread.start();
			// getLooper waits until the thread's looper is ready, so tHandler is set on return.
			tHandler = new Handler(thread.getLooper()){
				public void handleMessage(Message msg) {
					Runnable run = (Runnable)msg.obj;
					run.run();
				}
			};
		}
		if(uiHandler == null){
			uiHandler =  new Handler(Looper.getMainLooper()){
				public void handleMessage(Message msg) {
			        Runnable r = (Runnable)msg.obj;
			        r.run();
			    }
		    };
		}
	}
	
	/**
	 * Runnables posted from any thread run on the main thread in the order they were sent.
	 */
	protected void runOnUiThread(Runnable r) {
		Message msg = new Message();
        msg.obj = r;
        uiHandler.sendMessage(msg);
	}
	
	/**
	 * All scenes share one worker thread, so tasks from every scene run one at a time, in posting
	 * order.
	 */
	protected void runOnThread(Runnable r) {
		Message msg = new Message();
        msg.obj = r;
        tHandler.sendMessage(msg);
	}

	@Override
	public boolean enableShowTitle() {
		return true;
	}

	@Override
	public abstract String getName();

	@Override
	public abstract View getContentView();

	@Override
	public void requestFocus() {
	}

	/**
	 * Synchronized, so concurrent callers all get one container. getContentView is asked again on
	 * each call until it returns non-null. After that the same PlusAppContainer, built with the
	 * plug-in APK's context, is returned.
	 */
	@Override
	public final synchronized View getAppContentView() {
		if (appView == null) {
			View view = this.getContentView();
			if (view == null)
				return null;
			appView = new PlusAppContainer(this.mContext.apk.apkContext);
			appView.init(this.enableShowTitle(), this.getName(), view);
		}
		return appView;
	}
}
