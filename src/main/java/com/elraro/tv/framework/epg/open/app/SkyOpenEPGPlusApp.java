/*
 * Base class for a plug-in app that is also its own scene. It records the host's IApp, fragment
 * manager and container id, and tracks lifecycle flags. IApp calls such as finish or
 * showFullAppScene are forwarded to the host once one is set. Identity is a random UUID per
 * instance, which equals compares; subclasses supply icons, name and content view.
 */
package com.elraro.tv.framework.epg.open.app;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.epg.open.app.i.ISkyOpenEPGPlusApp;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.UUID;

public abstract class SkyOpenEPGPlusApp extends SkyOpenEPGPlusAppScene implements ISkyOpenEPGPlusApp, SkyOpenEPGManager.IApp {

	/**
	 * A new UUID is made for each instance, so two objects are equal only if one's ID was assigned
	 * from the other's.
	 */
	public String ID = UUID.randomUUID().toString();
	/**
	 * The host's callbacks. This stays null until init, and each forwarding method below checks
	 * it, so calls made before init are dropped.
	 */
	private SkyOpenEPGManager.IApp app = null;
	private FragmentManager fManager = null;
	private int containerID = 0;
	private boolean isCreated = false;
	
	/**
	 * onStart sets isStart and clears isResume, and onResume sets isResume. onPause clears both,
	 * onStop clears only isResume, and onDestroy clears all three. For example, onCreate, onStart,
	 * onResume, then onPause leaves isCreated true and the other two false.
	 */
	private boolean isResume = false;
	private boolean isStart = false;
	
	public SkyOpenEPGPlusApp(SkyOpenEPGContext context) {
		super(context);
	}

	@Override
	public final void init(SkyOpenEPGManager.IApp app) {
		this.app = app;
	}

	@Override
	public final void setFragmentManager(FragmentManager fManager) {
		this.fManager = fManager;
	}

	@Override
	public final void setFragmentManagerContainerID(int containerID) {
		this.containerID = containerID;
	}

	@Override
	public final boolean isCreated() {
		return isCreated;
	}
	
	public final boolean isStart() {
		return isStart;
	}
	
	public final boolean isResume() {
		return isResume;
	}

	@Override
	public void onCreate() {
		isCreated = true;
		SkyTVDebug.debug("openepg_kernel", "plusapp onCreate isResume:"+isResume);
	}

	@Override
	public void onResume() {
		isResume = true;
		SkyTVDebug.debug("openepg_kernel", "plusapp onResume isResume:"+isResume);
	}

	@Override
	public void onPause() {
		isResume = false;
		isStart = false;
		SkyTVDebug.debug("openepg_kernel", "plusapp onPause isResume:"+isResume);
	}

	@Override
	public void onStart() {
		isResume = false;
		isStart = true;
		SkyTVDebug.debug("openepg_kernel", "plusapp onStart isResume:"+isResume);
	}

	@Override
	public void onStop() {
		isResume = false;
		SkyTVDebug.debug("openepg_kernel", "plusapp onStop isResume:"+isResume);
	}

	@Override
	public void onDestroy() {
		isCreated = false;
		isResume = false;
		isStart = false;
		SkyTVDebug.debug("openepg_kernel", "plusapp onDestroy isResume:"+isResume);
	}

	/**
	 * Returning false lets SkyOpenEPGTestActivity fall back to the activity's own key handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void showFullAppScene(SkyOpenEPGPlusAppScene scene) {
		if (app != null)
			app.showFullAppScene(scene);
	}

	@Override
	public void hideFullAppScene(SkyOpenEPGPlusAppScene scene) {
		if (app != null)
			app.hideFullAppScene(scene);
	}

	/**
	 * This method is final and takes the app to finish as its argument, so a subclass ends itself
	 * by calling finish(this).
	 */
	@Override
	public final void finish(SkyOpenEPGPlusApp app) {
		if (this.app != null)
			this.app.finish(app);
	}

	@Override
	public void shutdown() {
		if (app != null)
			app.shutdown();
	}

	@Override
	public void onAppEnableChange(SkyOpenEPGPlusApp app, boolean enable) {
		if (this.app != null)
			this.app.onAppEnableChange(app, enable);
	}

	@Override
	public void onAppInfoChange(SkyOpenEPGPlusApp app) {
		if (this.app != null)
			this.app.onAppInfoChange(app);
	}

	/**
	 * By default the app is its own preview scene, and subclasses may return another. The content
	 * scene method is final and always returns this.
	 */
	@Override
	public SkyOpenEPGPlusAppScene getAppPreviewScene() {
		return this;
	}

	@Override
	public final SkyOpenEPGPlusAppScene getAppContentScene() {
		return this;
	}

	/**
	 * By default every command is answered with null.
	 */
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		return null;
	}

	/**
	 * By default the app is enabled for every source.
	 */
	public boolean enable(Source s) {
		return true;
	}

	public String getAppKey() {
		return "";
	}

	@Override
	public boolean equals(Object o) {
		boolean ret = false;
		// A null argument or any object that is not a SkyOpenEPGPlusApp throws inside the try, so
		// a stack trace is printed and the result is false.
		try {
			ret = this.ID.equals(((SkyOpenEPGPlusApp) o).ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public final FragmentManager getFragmentManager() {
		return fManager;
	}

	@Override
	public final int getFragmentContainerID() {
		return containerID;
	}

	public int rank() {
		return -9999;
	}

	public abstract Bitmap getIconSel();

	public abstract Bitmap getIconUnsel();

	public abstract Bitmap getIconlosefoucs();
}
