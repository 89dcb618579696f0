/*
 * Declares what an open-EPG app must supply: init with a manager IApp, setters and getters for a
 * fragment manager and its container id, isCreated, the create, start, resume, pause, stop and
 * destroy callbacks, and two scene objects, one for preview and one for content.
 */
package com.elraro.tv.framework.epg.open.app.i;

import android.support.v4.app.FragmentManager;

import com.elraro.tv.framework.epg.open.app.SkyOpenEPGManager;
import com.elraro.tv.framework.epg.open.app.SkyOpenEPGPlusAppScene;

/** An open-EPG app: its lifecycle, its preview and content scenes, its fragments' place. */
public interface ISkyOpenEPGPlusApp {
	public abstract void init(SkyOpenEPGManager.IApp app);

	public abstract void setFragmentManager(FragmentManager fManager);

	public abstract void setFragmentManagerContainerID(int containerID);

	public abstract boolean isCreated();

	public abstract void onCreate();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStart();

	public abstract void onStop();

	public abstract void onDestroy();

	public abstract SkyOpenEPGPlusAppScene getAppPreviewScene();

	public abstract SkyOpenEPGPlusAppScene getAppContentScene();

	public abstract FragmentManager getFragmentManager();

	public abstract int getFragmentContainerID();
}
