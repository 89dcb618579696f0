/*
 * Runs a package install requested through a started-service intent. The "pkgPath" extra is passed
 * to "pm install -r" on a background thread, which waits for pm to exit and collects its error
 * output for logging only. Whatever the install result, the thread then opens
 * SkyLauncherUpgradeActivity in a new task.
 */
package com.elraro.samplehome.langlang;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SkyUpgradeService extends Service {
	private static final String TAG = SkyUpgradeService.class.getSimpleName();

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "SkyUpgradeService-onBind");
		return null;
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "SkyUpgradeService-onCreate");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(TAG, "SkyUpgradeService-onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "SkyUpgradeService-onStartCommand开始");
		if (intent == null) {
			// 系统重启服务时不带intent，没有要安装的apk
			return START_NOT_STICKY;
		}
		final String pkgPath;
		Log.d(TAG, "------installAPKFromUSB方法开始执行-------");
		pkgPath = intent.getStringExtra("pkgPath");
		Log.d(TAG, "安装的apk文件的路径是" + pkgPath);
		// This string is built only for the log line; the actual call passes the arguments as a
		// separate array.
		String command = "pm install -r " + pkgPath;
		Log.d(TAG, "command = " + command);
		// 安装要等pm结束，放到子线程里，不阻塞主线程
		new Thread() {
			@Override
			public void run() {
				Process p = null;
				BufferedReader errorStream = null;
				try {
					// 路径作为单独参数传入，避免被拆分成额外的命令参数
					p = Runtime.getRuntime().exec(new String[] {"pm", "install", "-r", pkgPath});
					Log.d(TAG, "进程process为:" + p.toString());
					// Blocks this worker thread until pm exits. Its stderr is read afterwards, and
					// the lines are joined with no separator between them.
					p.waitFor();
					// 获取返回结果
					errorStream = new BufferedReader(
							new InputStreamReader(p.getErrorStream()));
					Log.d(TAG, "错误日志为:" + errorStream.toString());
					String s;
					String errorMsg = "";
					while ((s = errorStream.readLine()) != null) {
						errorMsg += s;
					}
					Log.d(TAG, "install msg is " + errorMsg);
				} catch (Exception e) {
					// Any failure, including a null pkgPath inside the argument array, is only
					// logged. The upgrade activity is still started afterwards.
					Log.e(TAG, e.getMessage(), e);
				} finally {
					// The reader and the process are released whether or not the install threw.
					try {
						if (errorStream != null) {
							errorStream.close();
						}

					} catch (IOException e) {
						Log.e(TAG, e.getMessage(), e);
					}
					if (p != null) {
						p.destroy();
					}
				}
				Intent i = new Intent();
				i.setClass(SkyUpgradeService.this, SkyLauncherUpgradeActivity.class);
				// NEW_TASK is required because the activity is started from a service context
				// rather than from an activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				Log.d(TAG, "SkyUpgradeService-onStartCommand结束");
			}
		}.start();
		// Returns at once while the install continues on the worker thread.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "SkyUpgradeService-onDestroy");
		super.onDestroy();
	}

}
