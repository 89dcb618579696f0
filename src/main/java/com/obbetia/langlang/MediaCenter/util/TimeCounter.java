/*
 * Hides a dialog or a view after a countdown driven by a Handler that reposts a one-second tick
 * until the count reaches the timeout. All state is static, so the newest TimeCounter overwrites
 * the timeout and the target it is given and cancels any earlier pending ticks.
 */
package com.obbetia.langlang.MediaCenter.util;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自动消失的dialog或视图
 * 超时秒数由构造参数指定
 */

public class TimeCounter {
	private final static String TAG = "TimeCounter";
	private static int mTimerCount = 0;
	private static Handler mTimerHandler = null;
	private static Dialog mDialog = null;
	private static int mSecOfTimeOut = 30;
	private static LinearLayout mView = null;

	private Runnable timeoutThread = new Runnable() {
		@Override
		public void run() {
			
			try {
				// With a timeout of 30, the first tick runs at once with count 0, so hiding
				// happens about 30 seconds later; an exception ends the chain because no tick is
				// reposted.
				if (mTimerCount == mSecOfTimeOut) {
					
					if (mDialog != null && mDialog.isShowing()) {
						
						mTimerCount = 0;
						mDialog.dismiss();
						
					} else if (mView.getVisibility() == View.VISIBLE) {
						
						mView.setVisibility(View.GONE);
					}
				
				} else {
					Log.i(TAG, " timeoutThread " + " mTimerCount ++" + " mTimerCount = " + mTimerCount + " mSecOfTimeOut = " + mSecOfTimeOut);
					mTimerCount++;
					mTimerHandler.postDelayed(timeoutThread, 1000);
				}
			} catch (Throwable t) {
				// do not need to do something

			}

		}
	};

	public TimeCounter(Dialog dialog, int SecOfTimeOut) {
		mDialog = dialog;
		mSecOfTimeOut = SecOfTimeOut;
		if (mTimerHandler != null) {
			mTimerHandler.removeCallbacksAndMessages(null);
		}
		mTimerHandler = new Handler();
		mTimerCount = 0;
		mTimerHandler.post(timeoutThread);
	}

	public TimeCounter(LinearLayout view, int SecOfTimeOut) {
		Log.i(TAG, "TimeCounter");
		mSecOfTimeOut = SecOfTimeOut;
		mView = view;
		if (mTimerHandler != null) {
			mTimerHandler.removeCallbacksAndMessages(null);
		}
		mTimerHandler = new Handler();
		mTimerCount = 0;
		mTimerHandler.post(timeoutThread);
	}

	public void removeTimer() {
		
		mTimerHandler.removeCallbacks(timeoutThread);
		mTimerCount = 0;
		Log.v(TAG, " removeTimer !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}
	
	/**
	 * Restarts the countdown without reposting, so it only has an effect while the tick chain is
	 * still running.
	 */
	public void resetTimer(){

		mTimerCount = 0;
		Log.v(TAG, " resetTimer !!!!!!!!!!!!!!!!!!!");
	
	}

}
