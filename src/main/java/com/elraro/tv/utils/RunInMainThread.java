/*
 * Hands work to the Android main thread through two Handlers bound to the main looper.
 * runInMainThread runs the callback inline when already on the main thread and posts it otherwise,
 * runInMainThreadSync always posts and then waits until the handler marks the job done, and
 * runOnUiThread always posts a plain Runnable.
 */
package com.elraro.tv.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RunInMainThread {
	public static RunInMainThread getInstance(){
		return instance;
	}
	
	private static RunInMainThread instance = new RunInMainThread();
	
	private static Handler runInMainThreadHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			
			RunInMainThreadParams params = (RunInMainThreadParams) msg.obj;
			try {
				params.i.run(params.params);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set even when the callback throws, so a caller waiting in runInMainThreadSync is
			// released either way.
			params.isDone = true;
		}

	};
	
	public final void runInMainThread(IRunInMainThread i, Object params){
		if(Looper.myLooper() == Looper.getMainLooper()){
			i.run(params);
		} else {
			Message msg = new Message();
			msg.obj = new RunInMainThreadParams(i, params);
			runInMainThreadHandler.sendMessage(msg);
		}
	}
	
	public final void runInMainThreadSync(IRunInMainThread i, Object params){
		RunInMainThreadParams m = new RunInMainThreadParams(i, params);
		Message msg = new Message();
		msg.obj = m;
		runInMainThreadHandler.sendMessage(msg);
		// Polls every millisecond; isDone is volatile, so the main thread's write becomes visible
		// here. The loop ends only after the main looper has run the message, and an interrupt is
		// printed and the wait goes on.
		while(!m.isDone){
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static Handler uiHandler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {
			Runnable r = (Runnable)msg.obj;
			r.run();
		}
		
	};
	
	public static void runOnUiThread(Runnable r){
		Message msg = new Message();
		msg.obj = r;
		uiHandler.sendMessage(msg);
	}
	
	private RunInMainThread(){}
	
	public class RunInMainThreadParams {
		public IRunInMainThread i = null;
		public Object params = null;
		public volatile boolean isDone = false;
		
		public RunInMainThreadParams(IRunInMainThread i, Object params){
			this.i = i;
			this.params = params;
		}
	}
	
	public interface IRunInMainThread {
		public void run(Object params);
	}
	
	
}
