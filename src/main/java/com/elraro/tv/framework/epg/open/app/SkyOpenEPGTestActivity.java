/*
 * Host activity that runs one plug-in app standalone. It creates the app through getTestPlusApp
 * and serves as both the app's IApp and its command listener. It passes in the support fragment
 * manager, shows the app's content view, and relays lifecycle and key events to the app. Most host
 * callbacks do nothing here.
 */
package com.elraro.tv.framework.epg.open.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyContext;
import com.elraro.tv.framework.externalapk.ExternalApkLoader;

public abstract class SkyOpenEPGTestActivity extends FragmentActivity implements SkyOpenEPGManager.IApp, SkyApplication.SkyCmdConnectorListener {

	private SkyOpenEPGPlusApp app = null;

	private SkyOpenEPGContext context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SkyContext.setCmdConnectorListener(this);
		// getTestPlusApp must return non-null, because every lifecycle and key method below uses
		// app directly.
		app = getTestPlusApp();
		app.init(this);
		app.setFragmentManager(getSupportFragmentManager());
		app.setFragmentManagerContainerID(getFragmentManagerContainerID());
		// The guard skips onCreate when the app returned was already created.
		if (!app.isCreated())
			app.onCreate();
		// The wrapped PlusAppContainer, built on its first request, becomes the whole activity
		// layout.
		setContentView(app.getAppContentView());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// app.onStart clears the app's isResume flag; it is set again when the activity's onResume
		// calls app.onResume.
		app.onStart();
		app.requestFocus();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		app.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		app.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		app.onStop();
	}

	/**
	 * The default 0 is what the app receives as its fragment container id; subclasses override it
	 * to give a layout id.
	 */
	protected int getFragmentManagerContainerID() {
		return 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.onDestroy();
	}

	protected abstract SkyOpenEPGPlusApp getTestPlusApp();

	/**
	 * Built on the first call around an ExternalApk made from this activity, with the activity as
	 * listener; later calls return the same object. Building it also sets up UiUtils with the
	 * activity.
	 */
	protected final SkyOpenEPGContext getContext() {
		if (context == null) {
			ExternalApkLoader.ExternalApk apk = new ExternalApkLoader.ExternalApk(this);
			context = new SkyOpenEPGContext(apk, this);
		}
		return context;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The app sees each key first, and the activity's default handling runs only when the app
		// returns false.
		return app.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return app.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	/**
	 * This host ignores the app's scene, finish, shutdown and change callbacks, and answers the
	 * command requests with null.
	 */
	@Override
	public void showFullAppScene(SkyOpenEPGPlusAppScene scene) {

	}

	@Override
	public void hideFullAppScene(SkyOpenEPGPlusAppScene scene) {

	}

	@Override
	public void finish(SkyOpenEPGPlusApp app) {

	}

	@Override
	public void shutdown() {

	}

	public void onCmdConnectorInit() {

	}

	@Override
	public String getCmdClassName() {
		return this.getClass().getName();
	}

	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	@Override
	public void onAppEnableChange(SkyOpenEPGPlusApp app, boolean enable) {

	}

	@Override
	public void onAppInfoChange(SkyOpenEPGPlusApp app) {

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
