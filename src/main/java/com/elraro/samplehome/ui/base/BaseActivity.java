/*
 * Adds each screen to MyApplication when it is created and calls popActivity when it is destroyed.
 * It also sets the screen as SkyContext's command-connector listener. Every listener callback here
 * does nothing or returns null, so subclasses override only what they need, as UserInfoActivity
 * does with onHandler.
 */
package com.elraro.samplehome.ui.base;

import android.app.Activity;
import android.os.Bundle;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyContext;
import com.elraro.samplehome.MyApplication;

/**
 * Base of every launcher screen: an Activity joined to the OS command channel. onCmdConnectorInit
 * runs once, on the main thread, after onCreate; OS events arrive through onHandler.
 */
public class BaseActivity extends Activity implements SkyApplication.SkyCmdConnectorListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.addActivity(this);
		SkyContext.setCmdConnectorListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with addActivity in onCreate, so subclasses that override either method must
		// call super for both to run.
		MyApplication.popActivity();
	}

	@Override
	public void onCmdConnectorInit() {
	}

	@Override
	public String getCmdClassName() {
		// The runtime class name is used, so each subclass reports its own name, such as
		// com.elraro.samplehome.langlang.UserInfoActivity.
		return this.getClass().getName();
	}

	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public void onResult(String fromtarget, String cmd, byte[] body) {
	}

	@Override
	public byte[] requestPause(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestResume(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestRelease(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestStartToVisible(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public byte[] requestStartToForground(String fromtarget, String cmd, byte[] body) {
		return null;
	}
}
