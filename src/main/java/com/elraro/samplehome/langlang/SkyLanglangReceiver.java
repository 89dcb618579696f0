/*
 * Handles three kinds of broadcast in one receiver. A JPush custom message is stored through
 * SkyMsgManager and announced with a "com.langlang.message.update" broadcast, then old messages
 * are pruned in the background. Mount and removal broadcasts for an sdcard path show a toast, and
 * a removed package is dropped from the "langlang_installed_course" preferences. The checks run
 * one after another, so every intent is tested against all three.
 */
package com.elraro.samplehome.langlang;

import android.app.TvManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import java.util.Map;

public class SkyLanglangReceiver extends BroadcastReceiver {
	private Context mContext;
	private static final String FileName = "LanglangMessage";

	@Override
	public void onReceive(final Context context, Intent intent) {
		mContext = context;
		if (intent.getAction().equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
			Bundle bundle = intent.getExtras();
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Log.v("JPUSH", " message = " + message);
			SkyMsgManager.getInstance(context).storeMsg(message);
			// Sent only after storing, so listeners that reload messages see the new one.
			Intent i = new Intent("com.langlang.message.update");
			context.sendBroadcast(i);
			// Pruning runs on its own thread, so onReceive returns without waiting for it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					SkyMsgManager.getInstance(context).removeOldMsg();
					Log.v("JPUSH", "check and rm old msg");
				}
			}).start();
		}

		// Monitor external storage devices
		TvManager mTvManager = (TvManager) mContext.getSystemService("tv_manager");
		if (mTvManager != null && intent != null && intent.getStringExtra("path") != null) {
			// Storage toasts appear only when getFacSingleKey is true and the path mentions
			// sdcard.
			if (mTvManager.getFacSingleKey() && intent.getStringExtra("path").contains("sdcard")) {

				if ("TC_SYSTEM_BROADCAST_MEDIA_REMOVED".equals(intent.getAction())) {
					Toast.makeText(context,"检测到外接存储设备拔出",Toast.LENGTH_SHORT).show();
				}

				if ("TC_SYSTEM_BROADCAST_MEDIA_MOUNTED".equals(intent.getAction())) {
					Toast.makeText(context,"检测到外接存储设备插入",Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (intent != null&& intent.getAction().equals(
			"android.intent.action.PACKAGE_REMOVED")) {
			String packageName = intent.getData().getSchemeSpecificPart();
			Log.d("langlang", "android.intent.action.PACKAGE_REMOVED packageName = " + packageName);
			// EXTRA_REPLACING is true while a package is being updated, so a course that is only
			// reinstalled keeps its entry.
			if (packageName != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
				SharedPreferences sharedPreferences = mContext.getSharedPreferences("langlang_installed_course", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				Map<String, ?> map = sharedPreferences.getAll();
				if (map != null && !map.isEmpty()) {
					if(map.keySet().contains(packageName)) {
						editor.remove(packageName);
						editor.commit();
					}
				}
			}
		}
	}
}
