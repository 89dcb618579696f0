package com.elraro.tv.framework.epg.open.app.i;

import android.view.View;

/** One scene of an open-EPG app: its title, its view. */
public interface ISkyOpenEPGPlusAppScene {
	public abstract boolean enableShowTitle();

	public abstract String getName();

	public abstract View getContentView();

	public abstract void requestFocus();

	public abstract View getAppContentView();
}
